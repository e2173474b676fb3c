package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

import unnamed.EmojiHistoryItem;
import unnamed.RealmResultsBase;

/**
 * Forwards clicks from both the emoji grid and the history list to one clickEmoji listener,
 * tagging each click with its source.
 */
public class EmojiPagerAdapter extends PagerAdapter implements EmojiAdapter.onClickEmoji, HistoryEmojiAdapter.onClickEmojiHistory {
    public Context context;
    public EmojiAdapter emojiAdapter;
    public HistoryEmojiAdapter historyAdapter;
    public RealmResultsBase<EmojiHistoryItem> historyItems;
    public LayoutInflater inflater;
    public ArrayList<String> items = new ArrayList<>();
    public clickEmoji listener;
    public RecyclerView recyclerView;
    public TextView titleView;

    public interface clickEmoji {
        void onClickEmoji(int i, String name, String path);
    }

    public EmojiPagerAdapter(Context context) {
        // listener is not set here, so it must be assigned before any emoji is clicked.
        this.context = context;
    }

    // 1 marks a click in the emoji grid, 0 a click in the history
    @Override
    public void onClickEmoji(int position, String name, String path) {
        this.listener.onClickEmoji(1, name, path);
    }

    @Override
    public void onClickEmojiHistory(int position, String name, String path) {
        this.listener.onClickEmoji(0, name, path);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
