/*
 * Lists accented forms of the letter y as text previews in their stored case and reports which one
 * was touched. The constructor fills items once. The RecyclerView callbacks size the list from
 * items and bind each row by position. Each row's touch handler fetches the item at its adapter
 * position and hands it to the listener field, which has to be assigned first.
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
import unnamed.YKeyItem;

public class YVietKeyAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<YKeyItem> items = new ArrayList<>();
    public OnClickItemYTextPreViewListner listener;
    
    /**
     * An inner class, so touches read the adapter's items and listener at that moment rather than
     * copies made when the holder was built.
     */
    public class PreviewHolder extends RecyclerView.ViewHolder {
        public TextView textPreview;
        
        public PreviewHolder(View view) {
            super(view);
            textPreview = view.findViewById(R.id.D_textPreView_list);
            // The handler fires on each touch event, so one tap can reach the listener several
            // times; returning false keeps the view's default handling.
            textPreview.setOnTouchListener((v, m) -> {
                // The holder's adapter position and its result indexes items, so it must stay
                // within 0..5 for the six entries or get throws.
                listener.onClickItemY(items.get(getAdapterPosition()));
                
                return false;
            });
        }
        
    }

    public interface OnClickItemYTextPreViewListner {
        void onClickItemY(YKeyItem YN);

    }

    public YVietKeyAdapter(Context context) {
        this.context = context;
        // The call order fixes positions: "y" is row 0 and "ỷ" is row 5.
        StringUtils.addYKeyItem("y", items);
        StringUtils.addYKeyItem("ý", items);
        StringUtils.addYKeyItem("ỳ", items);
        StringUtils.addYKeyItem("ỵ", items);
        StringUtils.addYKeyItem("ỹ", items);
        StringUtils.addYKeyItem("ỷ", items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with parent for its layout params but not attached; RecyclerView
        // attaches it.
        return new PreviewHolder(LayoutInflater.from(context).inflate(R.layout.item_dtext_preview_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewHolder holder1 = (PreviewHolder)holder;

        // The text is shown without case conversion.
        holder1.textPreview.setText(items.get(position).text);
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the public items field has been set to null.
        if (items != null){
            return items.size();
        }
        return 0;
    }
}
