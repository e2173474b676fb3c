/*
 * RecyclerView adapter over three parallel lists (links, icon URLs, names) read at one index.
 * Holders keep the icon and name views, and each bind sets the text, starts a Glide load and
 * attaches a click listener built from this adapter and the position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Adapter.AppList_Adapter_splash_hor$1;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

/**
 * Home's horizontal strip of other apps: each row shows an app's icon and name and opens its link
 * when tapped.
 */
public class AppList_Adapter_splash_hor extends RecyclerView.Adapter<AppList_Adapter_splash_hor.AppHolder> {

    public final Context context;
    /**
     * Read at the same index as iconUrls and appNames; getItemCount follows appNames, so the other
     * two lists must be no shorter.
     */
    public final ArrayList<String> appLinks;
    public final ArrayList<String> iconUrls;
    public final ArrayList<String> appNames;

    public AppList_Adapter_splash_hor(Context context, ArrayList<String> appLinks, ArrayList<String> iconUrls, ArrayList<String> appNames) {
        this.context = context;
        this.appLinks = appLinks;
        this.iconUrls = iconUrls;
        this.appNames = appNames;
    }

    /**
     * Looks the icon and name views up once per inflated row, so a bind does not search the row's
     * views again.
     */
    public static class AppHolder extends RecyclerView.ViewHolder {

        public final ImageView icon;
        public final TextView name;

        public AppHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.app_icon);
            name = itemView.findViewById(R.id.app_name);
        }
    }

    @Override
    public AppHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppHolder(LayoutInflater.from(context).inflate(R.layout.item_app, parent, false));
    }

    @Override
    public void onBindViewHolder(AppHolder holder, int position) {
        holder.name.setText(appNames.get(position));
        Glide.with(context).load(iconUrls.get(position)).into(holder.icon);
        // A new listener on each bind, so a recycled row's earlier click target is replaced by the
        // one for this position.
        holder.itemView.setOnClickListener(new AppList_Adapter_splash_hor$1(this, position));
    }

    @Override
    public int getItemCount() {
        return appNames.size();
    }
}
