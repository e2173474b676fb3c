/*
 * Lists user emoji images stored as files, preceded by a fixed icon cell, and reports each tap
 * with the tapped cell's file path. setEmojiPaths swaps in a new list and redraws the whole grid.
 * Cells at position 1 and up map to emojiPaths one slot lower, so the list index is always
 * position minus one.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

public class EmojiCustomAdapter extends RecyclerView.Adapter<EmojiCustomAdapter.CustomEmojiViewHolder> {
    public ArrayList<String> emojiPaths = new ArrayList<>();
    /**
     * Written on every bind and on every click of a file cell, so it holds the path of the cell
     * handled most recently rather than a lasting selection.
     */
    public String selectedPath = "";
    public Context context;
    public onClickEmojiCustom listener;

    public interface onClickEmojiCustom {
        void onClickItemEmojiCustom(int position, String path);
    }

    public EmojiCustomAdapter(Context context, onClickEmojiCustom listener) {
        this.context = context;
        this.listener = listener;
    }

    // One extra cell at position 0 for the custom emoji icon
    @Override
    public int getItemCount() {
        return this.emojiPaths.size() + 1;
    }

    @Override
    public CustomEmojiViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new CustomEmojiViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_emoji_custom, parent, false));
    }

    @Override
    public void onBindViewHolder(CustomEmojiViewHolder holder, int position) {
        if (position == 0) {
            holder.image.setImageResource(R.drawable.ic_custom_emoji);
            // setPadding takes pixels, so the icon is drawn 50 pixels in from each edge.
            holder.image.setPadding(50, 50, 50, 50);
        } else {
            // With three paths the count is four, and position 2 reads emojiPaths.get(1).
            selectedPath = emojiPaths.get(position - 1);
            holder.image.setImageBitmap(BitmapFactory.decodeFile(selectedPath));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped cell's own path, not the one bound last.
                if (position != 0) selectedPath = emojiPaths.get(position - 1);
                listener.onClickItemEmojiCustom(position, selectedPath);
            }
        });
    }

    public class CustomEmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public CustomEmojiViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.emoji);
        }
    }

    /**
     * The list is kept by reference, not copied, so later changes to it show up when the grid next
     * redraws.
     */
    public void setEmojiPaths(ArrayList<String> emojiPaths) {
        this.emojiPaths = emojiPaths;
        notifyDataSetChanged();
    }
}
