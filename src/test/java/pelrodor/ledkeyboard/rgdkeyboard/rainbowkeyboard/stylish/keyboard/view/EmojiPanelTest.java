/*
 * Drives the emoji panel through a shown keyboard built by KeyboardHarness: the emoji key opens
 * it, tabs and swipes move the pager, taps commit emoji and record history, the panel's delete
 * removes whole emoji once or repeatedly while held, and the custom image grid shares a picture to
 * the app being typed into or, failing that, types its path. setUp writes two PNGs and a text file
 * to the custom image folder before the harness starts. tapKey, tab and tapEmoji each click and
 * then idle the looper, and page finds a pager page by its adapter rather than by child index.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.net.Uri;
import android.os.Binder;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputBinding;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.EmojiAdapter;
import unnamed.EmojiCategories;
import unnamed.EmojiHistoryItem;
import unnamed.ThemeRepository;

/** The emoji panel and the custom emoji grid (jobs 14 and 15), driven through the shown keyboard. */
@RunWith(RobolectricTestRunner.class)
public class EmojiPanelTest {
    /**
     * The uid carried by the client's input binding; the share tests map it to a package through
     * the shadow package manager.
     */
    private static final int CLIENT_UID = 10123;
    private MyKeyBoard ime;
    private EditText field;
    /**
     * The folder the custom grid reads: the external cache dir followed by the nameFolder string.
     */
    private String folder;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // Cleared so emoji history stored by an earlier test does not show up in history().
        ThemeRepository.instance = null;
        folder = app.getExternalCacheDir().getAbsolutePath() + app.getString(R.string.nameFolder);
        new File(folder).mkdirs();
        // notes.txt holds PNG bytes too, yet the grid lists only a.png and b.png, so its list goes
        // by file name, not content.
        for (String name : new String[]{"a.png", "b.png", "notes.txt"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The files are written before the harness so they are already there when the keyboard
        // starts.
        KeyboardHarness keyboard = new KeyboardHarness("");
        ime = keyboard.ime;
        field = keyboard.field;
    }

    /** The app being typed into as a client with its own uid, the one a share is aimed at. */
    private void bindClient() {
        ((InputMethodService.InputMethodImpl) ime.onCreateInputMethodInterface()).bindInput(
                new InputBinding(field.onCreateInputConnection(new EditorInfo()), new Binder(), CLIENT_UID, 0));
    }

    private static void touch(View view, int action, float x, float y, long downTime) {
        // Each event carries the gesture's down time and the current uptime, as a real event
        // stream would.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    private void tapKey(int code) {
        // Only the current layout is searched; a code that is not on it fails the test instead of
        // being reached another way.
        for (Keyboard.Key key : ime.currentKeyboard.getKeys()) {
            if (key.codes[0] == code) {
                long down = SystemClock.uptimeMillis();
                // Down and up go to the key's centre back to back, which makes a tap with no hold.
                touch(ime.keyboardView, MotionEvent.ACTION_DOWN, key.x + key.width / 2f, key.y + key.height / 2f, down);
                touch(ime.keyboardView, MotionEvent.ACTION_UP, key.x + key.width / 2f, key.y + key.height / 2f, down);
                // Idling runs the work the key posted, such as showing the panel.
                KeyboardHarness.idle();
                return;
            }
        }
        throw new AssertionError("no key " + code);
    }

    /** The grid of the pager page showing the given category. */
    private RecyclerView page(int category) {
        // Only pages the pager has built are its children, so a category's page must already be
        // built, which the tests ensure by selecting its tab first.
        for (int i = 0; i < ime.emojiViewPager.getChildCount(); i++) {
            RecyclerView grid = ime.emojiViewPager.getChildAt(i).findViewById(R.id.rcvEmoji);
            RecyclerView.Adapter<?> adapter = grid.getAdapter();
            // Category 0 is the history page, matched by its adapter instance; every other page is
            // matched by its EmojiAdapter category.
            if (category == 0 ? adapter == ime.emojiPagerAdapter.historyAdapter
                    : adapter instanceof EmojiAdapter && ((EmojiAdapter) adapter).category == category) {
                return grid;
            }
        }
        throw new AssertionError("page " + category + " not shown");
    }

    private void tab(int category) {
        ime.tabRecycler.findViewHolderForAdapterPosition(category).itemView.performClick();
        KeyboardHarness.idle();
    }

    private void tapEmoji(int category, String name) throws InterruptedException {
        RecyclerView grid = page(category);
        // The position comes from the adapter's own name list, so the test does not depend on the
        // order of the assets.
        int position = ((EmojiAdapter) grid.getAdapter()).emojiNames.indexOf(name);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        KeyboardHarness.idle();
        Thread.sleep(5); // history is ordered by the tap's time in ms
    }

    private List<String> history() {
        List<String> names = new ArrayList<>();
        // Reads the stored history in the order the repository returns it, which the tests expect
        // to be newest first.
        for (EmojiHistoryItem item : ThemeRepository.get(ime).getHistory()) {
            names.add(item.getName());
        }
        return names;
    }

    @Test
    public void emojiKeyOpensThePanelAndTheBackTextReturnsToTheKeys() {
        tapKey(-10);
        assertEquals(View.VISIBLE, ime.emojiLayout.getVisibility());
        assertEquals(View.GONE, ime.keyboardLayout.getVisibility());
        assertEquals(EmojiCategories.names.length, ime.tabRecycler.getAdapter().getItemCount());
        assertEquals(EmojiCategories.names.length, ime.emojiPagerAdapter.getCount());
        // page 1 lists its category's asset folder
        assertEquals(4, page(1).getAdapter().getItemCount());

        // The back text hides the panel and shows the key layout again.
        ime.backTextView.performClick();
        assertEquals(View.GONE, ime.emojiLayout.getVisibility());
        assertEquals(View.VISIBLE, ime.keyboardLayout.getVisibility());
    }

    @Test
    public void aSwipeMovesTheTabAndATabClickMovesThePager() {
        tapKey(-10);
        // drag from right to left: the next page
        ViewGroup pager = ime.emojiViewPager;
        float y = pager.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The drag starts at 90 per cent of the width and moves left a tenth at a time to 20 per
        // cent, with 10 ms of clock between moves.
        touch(pager, MotionEvent.ACTION_DOWN, pager.getWidth() * 0.9f, y, down);
        for (float x = 0.8f; x >= 0.2f; x -= 0.1f) {
            KeyboardHarness.later(10);
            touch(pager, MotionEvent.ACTION_MOVE, pager.getWidth() * x, y, down);
        }
        touch(pager, MotionEvent.ACTION_UP, pager.getWidth() * 0.2f, y, down);
        KeyboardHarness.idle();
        // A leftward swipe lands on page 1, and the tab adapter follows: selectedIndex and the
        // selection marker move to tab 1 and leave tab 0.
        assertEquals(1, ime.emojiViewPager.getCurrentItem());
        assertEquals(1, ime.tabAdapter.selectedIndex);
        assertEquals(View.VISIBLE, ime.tabRecycler.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.INVISIBLE, ime.tabRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.imgSelected).getVisibility());

        // The reverse direction: clicking tab 4 moves the pager to page 4.
        tab(4);
        assertEquals(4, ime.emojiViewPager.getCurrentItem());
        assertEquals(4, ime.tabAdapter.selectedIndex);
    }

    @Test
    public void aTapCommitsTheEmojiAndEntersTheHistoryOnceNewestFirst() throws Exception {
        tapKey(-10);
        tab(1);
        tapEmoji(1, "emoji_1f600.png");
        // A tap commits the emoji as text into the field.
        assertEquals("\uD83D\uDE00", field.getText().toString());

        tab(5);
        tapEmoji(5, "flag_1f1fb_1f1f3.png");
        // The flag is appended after the first emoji.
        assertEquals("\uD83D\uDE00\uD83C\uDDFB\uD83C\uDDF3", field.getText().toString());
        tab(1);
        // Tapping the first emoji again moves it to the front of the history instead of adding a
        // second entry.
        tapEmoji(1, "emoji_1f600.png");
        // Two entries, newest first: the repeated emoji leads although it was first tapped before
        // the flag.
        List<String> expected = List.of("emoji_1f600.png", "flag_1f1fb_1f1f3.png");
        assertEquals(expected, history());

        // page 0 shows the history, newest first; a tap there commits without a new entry
        tab(0);
        RecyclerView historyPage = page(0);
        assertEquals(2, historyPage.getAdapter().getItemCount());
        field.setText("");
        // Position 1 is the older entry, the flag; tapping it commits it again while the history
        // stays as it was.
        historyPage.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("\uD83C\uDDFB\uD83C\uDDF3", field.getText().toString());
        assertEquals(expected, history());
    }

    @Test
    public void thePanelDeleteDeletesOnceOnATapAndRepeatsWhileHeld() {
        field.setText("abcdefghij");
        field.setSelection(10);
        tapKey(-10);
        View delete = ime.deleteImage;
        long down = SystemClock.uptimeMillis();
        // A quick down then up is a tap, deleting only the last character.
        touch(delete, MotionEvent.ACTION_DOWN, 5, 5, down);
        touch(delete, MotionEvent.ACTION_UP, 5, 5, down);
        // A full second after the tap shows that a tap does not go on to repeat.
        KeyboardHarness.later(1000);
        assertEquals("abcdefghi", field.getText().toString());

        down = SystemClock.uptimeMillis();
        touch(delete, MotionEvent.ACTION_DOWN, 5, 5, down);
        // Held for 400 ms, nothing has been deleted yet.
        KeyboardHarness.later(400);
        assertEquals("abcdefghi", field.getText().toString());
        KeyboardHarness.later(350); // repeats at 500, 600 and 700 ms
        // Three repeats have taken abcdefghi down to abcdef.
        assertEquals("abcdef", field.getText().toString());
        // The text after release is read rather than fixed in advance; the following 1000 ms must
        // leave it unchanged, showing the repeat stopped.
        touch(delete, MotionEvent.ACTION_UP, 5, 5, down);
        KeyboardHarness.idle();
        String released = field.getText().toString();
        KeyboardHarness.later(1000);
        assertEquals(released, field.getText().toString());
        // A held touch that is cancelled stops repeating too.
        down = SystemClock.uptimeMillis();
        touch(delete, MotionEvent.ACTION_DOWN, 5, 5, down);
        KeyboardHarness.later(550);
        touch(delete, MotionEvent.ACTION_CANCEL, 5, 5, down);
        String cancelled = released.substring(0, released.length() - 1); // the repeat at 500 ms
        // Cancel, unlike a release, adds no delete of its own, so only the 500 ms repeat has
        // removed a character.
        assertEquals(cancelled, field.getText().toString());
        KeyboardHarness.later(1000);
        assertEquals(cancelled, field.getText().toString());
    }

    @Test
    public void eachDeleteRemovesAWholeEmoji() {
        String smile = "\uD83D\uDE00";
        // Four emoji after two letters, with the cursor at the end.
        field.setText("ok" + smile + smile + smile + smile);
        field.setSelection(field.length());
        // The keyboard's own delete key removes one whole emoji, both of its UTF-16 units, not
        // half of it.
        tapKey(-5);
        assertEquals("ok" + smile + smile + smile, field.getText().toString());
        tapKey(-10);
        View delete = ime.deleteImage;
        long down = SystemClock.uptimeMillis();
        touch(delete, MotionEvent.ACTION_DOWN, 5, 5, down);
        touch(delete, MotionEvent.ACTION_UP, 5, 5, down);
        KeyboardHarness.idle();
        assertEquals("ok" + smile + smile, field.getText().toString());
        // Held: the repeat at 500 ms deletes one, and the release's click one more.
        down = SystemClock.uptimeMillis();
        touch(delete, MotionEvent.ACTION_DOWN, 5, 5, down);
        KeyboardHarness.later(550);
        assertEquals("ok" + smile, field.getText().toString());
        touch(delete, MotionEvent.ACTION_UP, 5, 5, down);
        KeyboardHarness.idle();
        assertEquals("ok", field.getText().toString());
    }

    private void tapCustomImage(int position) {
        // The client is bound first so the share has a uid to look up a package for.
        bindClient();
        tapKey(-10);
        // Opens the custom image grid from inside the emoji panel.
        ime.customEmojiButton.performClick();
        KeyboardHarness.idle();
        // Position 0 is the icon cell, so a.png is at 1 and b.png at 2.
        ime.customEmojiRecycler.findViewHolderForAdapterPosition(position).itemView.performClick();
        KeyboardHarness.idle();
    }

    @Test
    public void aCustomImageIsSharedToTheAppBeingTypedInto() throws Exception {
        // Maps the client uid to a package whose one activity accepts image sends through
        // ACTION_SEND with the default category.
        shadowOf(app.getPackageManager()).setPackagesForUid(CLIENT_UID, "com.example.chat");
        ComponentName share = new ComponentName("com.example.chat", "com.example.chat.ShareActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
        // With activity checking on, starting an intent that no activity resolves throws, as it
        // would on a device.
        shadowOf(app).checkActivities(true);

        assertEquals(3, ime.customEmojiAdapter.getItemCount()); // the icon cell and the two images
        tapCustomImage(2);

        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // The intent is aimed at the package mapped to the client's uid, with the tapped file as
        // its stream.
        assertEquals("com.example.chat", sent.getPackage());
        assertEquals(Uri.fromFile(new File(folder, "b.png")), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        // A successful share types nothing and shows no toast.
        assertEquals("", field.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void aCustomImageNoAppTakesIsTypedAsItsPathWithTheFailureToast() {
        String fail = app.getString(R.string.share_image_fail);
        // no package for the client's uid
        tapCustomImage(1);
        // With no package for the uid the share has nowhere to go, so the path of a.png is
        // committed as text and the failure toast is shown.
        String a = new File(folder, "a.png").getAbsolutePath();
        assertEquals(a, field.getText().toString());
        assertEquals(fail, ShadowToast.getTextOfLatestToast());

        // a package without an activity that takes the image
        shadowOf(app.getPackageManager()).setPackagesForUid(CLIENT_UID, "com.example.notes");
        // Now the uid has a package, but no activity of it takes the image, so starting the share
        // fails and the same fallback runs.
        shadowOf(app).checkActivities(true);
        ShadowToast.reset();
        // The grid is still open from the first tap, so row 2 is clicked directly; b.png's path is
        // appended after a.png's.
        ime.customEmojiRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(a + new File(folder, "b.png").getAbsolutePath(), field.getText().toString());
        assertEquals(fail, ShadowToast.getTextOfLatestToast());
        // No intent was recorded for the attempt that failed.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
