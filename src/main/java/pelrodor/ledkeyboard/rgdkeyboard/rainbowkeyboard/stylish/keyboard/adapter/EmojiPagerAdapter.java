/*
 * Builds the emoji keyboard's pages for a ViewPager. Page 0 shows the stored history through
 * HistoryEmojiAdapter, each later page shows one category through EmojiAdapter, and the page count
 * matches the category names. The pager registers itself as the listener of every grid it creates
 * and forwards each tap to its own listener, tagged with where the tap came from. The listener
 * field must be set before any emoji is tapped.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.EmojiCategories;
import unnamed.EmojiHistoryItem;
import unnamed.RealmResultsBase;
import unnamed.ThemeRepository;

public class EmojiPagerAdapter extends PagerAdapter implements EmojiAdapter.onClickEmoji, HistoryEmojiAdapter.onClickEmojiHistory {
    public Context context;
    /**
     * These view, adapter and item fields are overwritten by each instantiateItem call, so they
     * refer to the page created most recently, not to the page on screen.
     */
    public EmojiAdapter emojiAdapter;
    public HistoryEmojiAdapter historyAdapter;
    public RealmResultsBase<EmojiHistoryItem> historyItems;
    public LayoutInflater inflater;
    public ArrayList<String> items = new ArrayList<>();
    public clickEmoji listener;
    public RecyclerView recyclerView;
    public TextView titleView;

    public interface clickEmoji {
        void onClickEmoji(int source, String name, String path);
    }

    public EmojiPagerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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

    // One page per category, like the tabs.
    @Override
    public int getCount() {
        return EmojiCategories.names.length;
    }

    /**
     * Page 0 lists the stored history, every other page the images of its category's asset folder.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = this.inflater.inflate(R.layout.item_emoji_page, container, false);
        this.recyclerView = page.findViewById(R.id.rcvEmoji);
        this.titleView = page.findViewById(R.id.tvTitle);
        this.titleView.setText(EmojiCategories.names[position]);
        // Every page uses eight emoji per row.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this.context, 8));
        if (position == 0) {
            // Page 0 still takes its title from EmojiCategories.names[0], but no asset folder is
            // listed for it.
            this.historyItems = ThemeRepository.get(this.context).getHistory();
            this.historyAdapter = new HistoryEmojiAdapter(this.context, this);
            this.historyAdapter.historyItems = this.historyItems;
            this.recyclerView.setAdapter(this.historyAdapter);
        } else {
            this.emojiAdapter = new EmojiAdapter(this.context, this);
            this.emojiAdapter.category = position;
            try {
                // The asset folder's file names become the grid items, so page 3 lists the files
                // in emoji/<names[3]>.
                this.items = new ArrayList<>(Arrays.asList(this.context.getAssets().list("emoji/" + EmojiCategories.names[position])));
            } catch (IOException e) {
                // A folder that cannot be listed yields an empty page rather than an error.
                this.items = new ArrayList<>();
            }
            this.emojiAdapter.emojiNames = this.items;
            this.recyclerView.setAdapter(this.emojiAdapter);
        }
        // The page view is added to the container and is also returned as the page's key, which
        // destroyItem and isViewFromObject rely on.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
