/*
 * Presents forms of the letter u, including ư with its tone marks, in a RecyclerView in the case
 * they were added. Construction fills items. The adapter callbacks read items by position to size
 * the list and bind each row. Touching a row sends that row's item to the listener field, so a
 * caller must assign listener before the list is touched.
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
import unnamed.UKeyItem;

public class UVietKeyAdapter extends RecyclerView.Adapter {


    public Context context;
    public ArrayList<UKeyItem> items = new ArrayList<>();
    public OnClickItemUTextPreView listener;

    public class PreviewHolder extends RecyclerView.ViewHolder {
        public TextView textPreview;

        public PreviewHolder(View view) {
            super(view);
            textPreview = view.findViewById(R.id.D_textPreView_list);
            // The handler runs for each touch event, including down, move and up, rather than once
            // per click. Returning false does not consume the event.
            textPreview.setOnTouchListener((v, m) -> {
                // The holder's adapter position and its result indexes items, so it must stay
                // within 0..11 for the twelve entries or get throws.
                listener.onClickItemU(items.get(getAdapterPosition()));

                return false;
            });
        }

    }

    public interface OnClickItemUTextPreView {
        void onClickItemU(UKeyItem UN);

    }

    public UVietKeyAdapter(Context context) {
        this.context = context;
        // These calls are the only place items is filled; their order sets the row order, so "ư"
        // appears eleventh.
        StringUtils.addUKeyItem("u", items);
        StringUtils.addUKeyItem("ú", items);
        StringUtils.addUKeyItem("ù", items);
        StringUtils.addUKeyItem("ủ", items);
        StringUtils.addUKeyItem("ụ", items);
        StringUtils.addUKeyItem("ũ", items);
        StringUtils.addUKeyItem("ừ", items);
        StringUtils.addUKeyItem("ứ", items);
        StringUtils.addUKeyItem("ự", items);
        StringUtils.addUKeyItem("ữ", items);
        StringUtils.addUKeyItem("ư", items);
        StringUtils.addUKeyItem("ử", items);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against parent without attaching gives the row the list's layout params;
        // RecyclerView adds the row when it lays it out.
        return new PreviewHolder(LayoutInflater.from(context).inflate(R.layout.item_dtext_preview_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is safe only because onCreateViewHolder returns nothing but PreviewHolder.
        PreviewHolder holder1 = (PreviewHolder)holder;

        // No case change is applied here, so "ứ" appears exactly as stored.
        holder1.textPreview.setText(items.get(position).text);
    }

    @Override
    public int getItemCount() {
        // Guards against items being reassigned to null through the public field; the count is
        // then 0.
        if (items != null){
            return items.size();
        }
        return 0;
    }
}
