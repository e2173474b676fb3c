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
import unnamed.OKeyItem;

/**
 * Adapter listing eighteen forms of "o" in their stored case; the listener field must be set
 * before any preview is touched, or the touch throws.
 */
public class OVietKeyAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<OKeyItem> items = new ArrayList<>();
    public OnClickItemOTextPreViewListner listener;

    public class PreviewHolder extends RecyclerView.ViewHolder {
        public TextView textPreview;

        public PreviewHolder(View view) {
            super(view);
            textPreview = view.findViewById(R.id.D_textPreView_list);
            textPreview.setOnTouchListener((v, m) -> {
                // The holder's adapter position and its result indexes items, so it must stay
                // within 0..17 for the eighteen entries or get throws.
                listener.onClickItemO(items.get(getAdapterPosition()));

                // Returning false leaves the touch unconsumed, so the view still sees it, and the
                // listener can fire for several events of one touch.
                return false;
            });
        }
    }

    public interface OnClickItemOTextPreViewListner {
        void onClickItemO(OKeyItem OTN);
    }

    /**
     * Order of the calls below fixes each variant's position; adding or reordering entries shifts
     * the index the touch handler reports.
     */
    public OVietKeyAdapter(Context context) {
        this.context = context;
        StringUtils.addOKeyItem("o", items);
        StringUtils.addOKeyItem("ò", items);
        StringUtils.addOKeyItem("ó", items);
        StringUtils.addOKeyItem("ọ", items);
        StringUtils.addOKeyItem("õ", items);
        StringUtils.addOKeyItem("ỏ", items);
        StringUtils.addOKeyItem("ô", items);
        StringUtils.addOKeyItem("ồ", items);
        StringUtils.addOKeyItem("ố", items);
        StringUtils.addOKeyItem("ộ", items);
        StringUtils.addOKeyItem("ỗ", items);
        StringUtils.addOKeyItem("ổ", items);
        StringUtils.addOKeyItem("ơ", items);
        StringUtils.addOKeyItem("ớ", items);
        StringUtils.addOKeyItem("ờ", items);
        StringUtils.addOKeyItem("ở", items);
        StringUtils.addOKeyItem("ợ", items);
        StringUtils.addOKeyItem("ỡ", items);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewHolder(LayoutInflater.from(context).inflate(R.layout.item_dtext_preview_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PreviewHolder holder1 = (PreviewHolder) holder;
        // Text is shown as stored, unlike the upper-case "H" adapter with the same eighteen
        // entries.
        holder1.textPreview.setText(items.get(position).text);

    }

    @Override
    public int getItemCount() {
        // items is never assigned null here, so the zero branch only matters if outside code
        // replaces the field.
        if (items !=null){
            return items.size();
        }
        return 0;
    }
}
