/*
 * Shows the letter "a" and its accented forms, converted to uppercase, in a RecyclerView that uses
 * the item_ltext_preview_list row. The list is filled once in the constructor through
 * StringUtils.addATextItem, and each bind reads the entry at the row's position. A touch on a
 * row's text passes that row's ATextItem and its adapter position to listener.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter;

import android.annotation.SuppressLint;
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
import unnamed.ATextItem;

public class AHVietKeyApdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Filled only in the constructor; both bind and touch handling index it by adapter position.
     */
    public ArrayList<ATextItem> items;
    public Context context;

    /**
     * Receives the touched item together with its position in items.
     */
    public interface OnClickItemATextPreViewLisner {
        void onClickItemAText(ATextItem item, int pos);
    }

    public OnClickItemATextPreViewLisner listener;

    /**
     * Each call passes one letter and the shared list to the helper, so the order of the calls
     * sets the order of the rows.
     */
    public AHVietKeyApdapter(Context context) {
        this.context = context;
        this.items = new ArrayList();
        StringUtils.addATextItem("a", this.items);
        StringUtils.addATextItem("à", this.items);
        StringUtils.addATextItem("á", this.items);
        StringUtils.addATextItem("ả", this.items);
        StringUtils.addATextItem("ã", this.items);
        StringUtils.addATextItem("ạ", this.items);
        StringUtils.addATextItem("ă", this.items);
        StringUtils.addATextItem("ằ", this.items);
        StringUtils.addATextItem("ắ", this.items);
        StringUtils.addATextItem("ẳ", this.items);
        StringUtils.addATextItem("ẵ", this.items);
        StringUtils.addATextItem("ặ", this.items);
        StringUtils.addATextItem("â", this.items);
        StringUtils.addATextItem("ầ", this.items);
        StringUtils.addATextItem("ấ", this.items);
        StringUtils.addATextItem("ẩ", this.items);
        StringUtils.addATextItem("ẫ", this.items);
        StringUtils.addATextItem("ậ", this.items);

    }


    @Override
    public int getItemCount() {
        // Returns 0 if the public list has been replaced by null.
        return this.items != null ? this.items.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is one view type, so i is ignored; the row is inflated unattached so RecyclerView
        // can add it.
        return new AHVietKeyHolder(LayoutInflater.from(this.context).inflate(R.layout.item_ltext_preview_list, viewGroup, false));
    }

    /**
     * toUpperCase() uses the default locale, so "ặ" is shown as "Ặ". The stored text stays
     * lowercase, and the listener receives the item with that text.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        ((AHVietKeyHolder) viewHolder).textView.setText(this.items.get(position).text.toUpperCase());// Hien thi len

    }

    public class AHVietKeyHolder extends RecyclerView.ViewHolder {

        public TextView textView;

        /**
         * Silences the lint warning about a touch listener that does not call performClick.
         */
        @SuppressLint({"ClickableViewAccessibility"})
        public AHVietKeyHolder(View itemView) {
            super(itemView);
            // The text view, not the whole row, carries the touch listener, so only touches on the
            // text reach listener.
            this.textView = (TextView) itemView.findViewById(R.id.textPreView_list);

            this.textView.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // listener must be set before the first touch. The position comes from the adapter position at
                    // touch time, not from the bind.
                    AHVietKeyApdapter.this.listener.onClickItemAText(AHVietKeyApdapter.this.items.get(getAdapterPosition()), getAdapterPosition());

                    // Returning false leaves the event unconsumed, so the TextView's own touch
                    // handling still runs after the listener.
                    return false;
                }
            });
        }
    }

}
