/*
 * Fills a list of "e" letters in the constructor through StringUtils.addETextItem and binds each
 * one into the D_textPreView_list view of an item_dtext_preview_list row. Bind converts the text
 * to uppercase, and a touch on the text passes the row's ETextItem to listener. Row order is the
 * order of the helper calls.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.StringUtils;
import unnamed.ETextItem;

/**
 * Shows the 12 "e" variants in uppercase, using the same row layout as the "đ" adapters. The
 * listener gets the item but no position.
 */
public class EHVietKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only in the constructor; bind and touch handling both index it by adapter position.
     */
    public ArrayList<ETextItem> items;
    public Context context;

    /**
     * Receives only the touched item; the caller gets no index.
     */
    public interface OnClickItemETextPreViewListner {
        void onClickItemE(ETextItem item);
    }

    public OnClickItemETextPreViewListner listener;

    /**
     * Each call passes one letter and the shared list to the helper, so moving a call moves that
     * letter's row.
     */
    public EHVietKeyAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        StringUtils.addETextItem("e", this.items);
        StringUtils.addETextItem("è", this.items);
        StringUtils.addETextItem("é", this.items);
        StringUtils.addETextItem("ẽ", this.items);
        StringUtils.addETextItem("ẹ", this.items);
        StringUtils.addETextItem("ẻ", this.items);
        StringUtils.addETextItem("ê", this.items);
        StringUtils.addETextItem("ề", this.items);
        StringUtils.addETextItem("ế", this.items);
        StringUtils.addETextItem("ệ", this.items);
        StringUtils.addETextItem("ễ", this.items);
        StringUtils.addETextItem("ể", this.items);

    }


    @Override
    public int getItemCount() {
        // Returns 0 if the public list has been replaced by null.
        if (this.items != null) {
            return this.items.size();
        }
        return 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The view type i is ignored because there is only one row layout.
        return new EHVietKeyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_dtext_preview_list, viewGroup, false));
    }

    /**
     * The default-locale toUpperCase shows "ể" as "Ể"; the item keeps its lowercase text, so the
     * listener receives the lowercase form.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((EHVietKeyHolder) viewHolder).textView.setText(this.items.get(i).text.toUpperCase());
    }

    public class EHVietKeyHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public EHVietKeyHolder(View itemView) {
            super(itemView);
            // Only this text view is looked up, and it alone carries the touch listener.
            this.textView = (TextView) itemView.findViewById(R.id.D_textPreView_list);

            this.textView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // listener must be set before any touch. The item is looked up by adapter position when the
                    // touch happens.
                    EHVietKeyAdapter.this.listener.onClickItemE(EHVietKeyAdapter.this.items.get(getAdapterPosition()));

                    // Returning false leaves the event unconsumed, so the TextView's own touch
                    // handling still runs.
                    return false;
                }
            });
        }
    }
}
