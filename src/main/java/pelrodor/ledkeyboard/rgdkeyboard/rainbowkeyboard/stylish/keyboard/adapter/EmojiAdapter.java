/*
 * Shows one category's emoji images in a RecyclerView grid, loading each file from the app's
 * assets with Glide and reporting taps to the listener. The caller fills emojiNames with the file
 * names of one asset folder and sets category to pick that folder. Both must be set before the
 * grid is drawn, because every bind rebuilds the asset path from them.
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

import java.util.ArrayList;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.EmojiCategories;

public class EmojiAdapter extends RecyclerView.Adapter<EmojiAdapter.EmojiViewHolder> {
    public ArrayList<String> emojiNames = new ArrayList<>();
    /**
     * Index into EmojiCategories.names that selects the asset folder, so category 2 with the name
     * a.png reads emoji/<names[2]>/a.png.
     */
    public int category = 0;
    public Context context;
    public onClickEmoji listener;

    public interface onClickEmoji {
        void onClickEmoji(int position, String name, String path);
    }

    public EmojiAdapter(Context context, onClickEmoji listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.emojiNames.size();
    }

    @Override
    public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new EmojiViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(EmojiViewHolder holder, int position) {
        Glide.with(this.context).load(Uri.parse("file:///android_asset/emoji/" + EmojiCategories.names[this.category] + "/" + this.emojiNames.get(position))).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EmojiAdapter.this.listener.onClickEmoji(position, emojiNames.get(position), "emoji/" + EmojiCategories.names[EmojiAdapter.this.category] + "/" + emojiNames.get(position));
            }
        });
    }

    public class EmojiViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.emoji);
        }
    }
}
