/*
 * Shows stored emoji history entries in a grid, loading each entry's image from the assets with
 * Glide and reporting taps with the entry's name and path. Entries come from a RealmResultsBase
 * that the creator must assign to historyItems before the adapter is attached, because
 * getItemCount calls size on it.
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

import unnamed.EmojiHistoryItem;
import unnamed.RealmResultsBase;

public class HistoryEmojiAdapter extends RecyclerView.Adapter<HistoryEmojiAdapter.HistoryViewHolder> {
    public Context context;
    public RealmResultsBase<EmojiHistoryItem> historyItems;
    public onClickEmojiHistory listener;

    public interface onClickEmojiHistory {
        void onClickEmojiHistory(int position, String name, String path);
    }

    public HistoryEmojiAdapter(Context context, onClickEmojiHistory listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // An empty history gives an empty grid.
        return this.historyItems.size();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        return new HistoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.item_emoji, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        Glide.with(this.context).load(Uri.parse("file:///android_asset/" + this.historyItems.get(position).getPath())).into(holder.image);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name and path are read from the results at tap time, using the position
                // captured when the cell was bound.
                HistoryEmojiAdapter.this.listener.onClickEmojiHistory(position, historyItems.get(position).getName(), historyItems.get(position).getPath());
            }
        });
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.emoji);
        }
    }
}
