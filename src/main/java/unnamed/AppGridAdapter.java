/*
 * BaseAdapter for a grid fed by three parallel lists of app data: the cell count follows the names
 * list, getItem returns the link at the position, and getView reuses or inflates an item_app cell,
 * then sets its name and starts a Glide load of the icon URL.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

/** Grid of other apps: each cell shows an app's icon and name. */
public class AppGridAdapter extends BaseAdapter {

    public final Context context;
    /**
     * The three lists are read at the same index, so appLinks and iconUrls must be at least as
     * long as appNames, or getItem and getView throw.
     */
    public final ArrayList<String> appLinks;
    public final ArrayList<String> iconUrls;
    public final ArrayList<String> appNames;

    public AppGridAdapter(Context context, ArrayList<String> appLinks, ArrayList<String> iconUrls, ArrayList<String> appNames) {
        this.context = context;
        this.appLinks = appLinks;
        this.iconUrls = iconUrls;
        this.appNames = appNames;
    }

    @Override
    public int getCount() {
        return appNames.size();
    }

    @Override
    public Object getItem(int position) {
        return appLinks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is; both its name and icon are set again below,
        // so no earlier app's data stays in the cell.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        ((TextView) view.findViewById(R.id.app_name)).setText(appNames.get(position));
        Glide.with(context).load(iconUrls.get(position)).into((ImageView) view.findViewById(R.id.app_icon));
        return view;
    }
}
