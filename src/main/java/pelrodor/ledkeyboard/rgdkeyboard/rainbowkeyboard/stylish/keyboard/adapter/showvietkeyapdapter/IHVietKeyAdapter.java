/*
 * Shows accented forms of the letter i in a RecyclerView as upper-case text previews, and reports
 * which form was touched. The constructor fills items. getItemCount sizes the list from items,
 * onCreateViewHolder inflates one preview row per holder, and onBindViewHolder writes the text for
 * a position. Each holder's touch handler looks up its item by adapter position and passes it to
 * the listener field, so that field must be set before any preview is touched.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.StringUtils;
import unnamed.IKeyItem;

public class IHVietKeyAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<IKeyItem> items = new ArrayList<>();
    public OnClickItemITextPreViewListner listener;

    public class PreviewHolder extends RecyclerView.ViewHolder {
        public TextView textPreview;

        public PreviewHolder(View view) {
            super(view);
            textPreview = view.findViewById(R.id.D_textPreView_list);
            // Touch events are handled, not clicks, so the listener can run several times per tap,
            // once for each down, move and up event. Returning false leaves each event unconsumed
            // for the view.
            textPreview.setOnTouchListener((v, m) -> {
                // The holder's adapter position and its result indexes items, so it must stay
                // within 0..size-1 or get throws.
                listener.onClickItemI(items.get(getAdapterPosition()));

                return false;
            });
        }

    }

    public interface OnClickItemITextPreViewListner {
        void onClickItemI(IKeyItem IVN);

    }

    public IHVietKeyAdapter(Context context) {
        this.context = context;
        StringUtils.addIKeyItem("i", items);
        StringUtils.addIKeyItem("ỉ", items);
        StringUtils.addIKeyItem("ì", items);
        StringUtils.addIKeyItem("í", items);
        StringUtils.addIKeyItem("ị", items);
        StringUtils.addIKeyItem("ĩ", items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewHolder(LayoutInflater.from(context).inflate(R.layout.item_dtext_preview_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewHolder holder1 = (PreviewHolder)holder;
        // Upper-casing uses the device's default locale, so "ĩ" shows as "Ĩ", while plain "i"
        // becomes dotted "İ" under a Turkish locale.
        holder1.textPreview.setText(items.get(position).text.toUpperCase());
    }

    @Override
    public int getItemCount() {
        if (items != null){
            return items.size();
        }
        return 0;
    }
}
