/*
 * Draws one tab per emoji category, each showing the category's thumbnail from the assets, with a
 * marker on the selected tab. A tap stores the new index, tells the listener, then redraws every
 * tab so the marker moves. selectedIndex is the only state, and it starts at 0, the first
 * category.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.EmojiCategories;

public class TabEmojiAdapter extends RecyclerView.Adapter<TabEmojiAdapter.TabViewHolder> {
    public Context context;
    public onClickTab listener;
    /**
     * Index of the marked tab. It stays within the range of EmojiCategories.names because it is
     * only ever set to 0 or to a bound position.
     */
    public int selectedIndex = 0;

    public interface onClickTab {
        void onClickTab(int position);
    }

    public TabEmojiAdapter(Context context, onClickTab listener) {
        this.context = context;
        this.listener = listener;
        this.selectedIndex = 0;
    }

    @Override
    public int getItemCount() {
        return EmojiCategories.names.length;
    }

    @Override
    public TabViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new TabViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_tab, parent, false));
    }

    @Override
    public void onBindViewHolder(TabViewHolder holder, int position) {
        // INVISIBLE hides the marker but keeps its space so tabs do not shift.
        if (position == this.selectedIndex) {
            holder.selectedImage.setVisibility(View.VISIBLE);
        } else {
            holder.selectedImage.setVisibility(View.INVISIBLE);
        }
        // Thumbnails are stored at emoji/thumb/<category name>.png, one for each entry in
        // EmojiCategories.names.
        Glide.with(this.context).load(Uri.parse("file:///android_asset/emoji/thumb/" + EmojiCategories.names[position] + ".png")).into(holder.tabImage);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedIndex = position;
                listener.onClickTab(selectedIndex);
                // A full redraw is needed because the old tab must hide its marker too. With tab 0
                // selected, tapping tab 3 sends 3 to the listener and then rebinds tab 0 as
                // INVISIBLE and tab 3 as VISIBLE.
                TabEmojiAdapter.this.notifyDataSetChanged();
            }
        });
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageView selectedImage;
        public ImageView tabImage;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.tabImage = (ImageView) itemView.findViewById(R.id.itemTab);
            this.selectedImage = (ImageView) itemView.findViewById(R.id.imgSelected);
        }
    }
}
