/*
 * Shows the single letter "đ" in uppercase as the only row of a RecyclerView built from the
 * item_dtext_preview_list layout. Touching the text passes the DTextItem, without a position, to
 * listener, which must be set before the first touch.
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

import unnamed.DTextItem;

public class DHVietKeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Holds one DTextItem, so getItemCount returns 1 unless the public list is changed.
     */
    public ArrayList<DTextItem> items;
    public Context context;

    /**
     * Only the item is passed, unlike the "a" adapters, which also send a position.
     */
    public interface OnClickItemDTextPreViewListner {
        void onClickItemDText(DTextItem item);
    }

    public OnClickItemDTextPreViewListner listener;

    public DHVietKeyAdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        this.items.add(new DTextItem("đ"));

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
        return new DHVietKeyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_dtext_preview_list, viewGroup, false));
    }

    /**
     * With the default locale, toUpperCase shows "đ" as "Đ"; the item itself keeps its lowercase
     * text.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        ((DHVietKeyHolder) viewHolder).textView.setText(this.items.get(i).text.toUpperCase());// Hien thi len
    }

    public class DHVietKeyHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        public DHVietKeyHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.D_textPreView_list);

            this.textView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Looks up the item by the holder's adapter position at touch time; listener
                    // must be non-null.
                    DHVietKeyAdapter.this.listener.onClickItemDText(DHVietKeyAdapter.this.items.get(getAdapterPosition()));

                    // Returning false leaves the touch unconsumed for the TextView.
                    return false;
                }
            });
        }
    }
}
