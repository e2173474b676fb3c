/*
 * Runs an Android on-screen keyboard service that draws a themed lowercase, uppercase or symbols
 * layout, an emoji panel and a voice-input panel, and sends text to the focused app through the
 * current InputConnection. onCreateInputView builds the views, adapters, popups and listeners.
 * onShowInputRequested reapplies the shift state, theme, custom emoji and preferences once a
 * layout exists. onPress runs on touch down and starts the delete-repeat and accent-popup timers;
 * onKey and onRelease follow on release, committing text or switching layouts, then cancelling
 * timers and turning shift on at a sentence start. The Handlers, the popups and flags such as
 * shifted, symbolsMode and deleteRepeating carry state between these callbacks.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputBinding;
import android.view.inputmethod.InputConnection;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.App;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.EmojiCustomAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.EmojiPagerAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.HistoryEmojiAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.TabEmojiAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.AHVietKeyApdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.AVietKeyApdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.DHVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.DVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.EHVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.EVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.IHVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.IVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.OHVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.OVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.UHVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.UVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.YHVietKeyAdapter;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.adapter.showvietkeyapdapter.YVietKeyAdapter;

import unnamed.ATextItem;
import unnamed.AppPreferences;
import unnamed.DTextItem;
import unnamed.ETextItem;
import unnamed.EmojiHistoryItem;
import unnamed.IKeyItem;
import unnamed.KeyboardTheme;
import unnamed.KeyboardUtils;
import unnamed.OKeyItem;
import unnamed.RealmObjectUtils;
import unnamed.RealmResultsBase;
import unnamed.SpeechListener;
import unnamed.ThemeRepository;
import unnamed.UKeyItem;
import unnamed.YKeyItem;

public class MyKeyBoard extends InputMethodService
        implements KeyboardView.OnKeyboardActionListener, TabEmojiAdapter.onClickTab, ViewPager.OnPageChangeListener, EmojiPagerAdapter.clickEmoji, EmojiCustomAdapter.onClickEmojiCustom {
    /**
     * Besides recording the key, longPressTask sets it just after posting previewSetupTask, and
     * that task reads it to choose which accent set to show.
     */
    public int lastKeyCode = 0; // lưu phím cuối cùng được ấn
    /**
     * A held delete waits 500 ms and then repeats at this interval, which removes about ten code
     * points a second.
     */
    private static final long DELETE_DELAY = 100; // tốc độ xoá nhanh
    /**
     * Only the delete image's touch listener sets this, on ACTION_DOWN. Its UP/CANCEL branch acts
     * only while this is true, so a lift with no matching down leaves the repeat and shift state
     * alone.
     */
    public boolean deleteHeld;
    /**
     * Each Handler is created with the looper of the thread that builds the service, so its tasks
     * run on that thread in posting order. A task is cancelled only by removeCallbacks on the same
     * handler that posted it, so each runnable keeps to its own handler.
     */
    public Handler repeatHandler = new Handler();
    public Handler setupHandler = new Handler();
    public Handler popupHandler = new Handler();
    public Handler popupOneHandler = new Handler();// để xử lý và cấu hình preview
    public Handler longPressHandler = new Handler();// handle click lâu
    /**
     * A new Keyboard object is created on every layout switch. onPress and longPressTask search
     * its keys to place popups, and onShowInputRequested treats a non-null value as proof that the
     * input view was already built.
     */
    public Keyboard currentKeyboard;
    public DrawKeyboardView keyboardView;
    public LinearLayout keyboardLayout;
    /**
     * One-shot capital flag. It is turned on by the shift key or by the sentence-start check, and
     * onKey turns it off after one committed character on the letter layouts.
     */
    public boolean shifted = false;
    /**
     * True from the first run of deleteRepeatTask until release. While it is true, onKey's delete
     * branch does nothing, so letting go after a repeat does not remove one more character.
     */
    public boolean deleteRepeating = false;
    /**
     * Set only when the accent popup actually opens from a long press. The next onKey for a vowel
     * or 'd' sees it, clears it and commits nothing.
     */
    public boolean longPressFired = false;
    /**
     * previewSetupTask sets it and onRelease clears it. Its only use is as the second argument to
     * normalizeKeyCode.
     */
    public boolean upperCaseMode = false;
    /**
     * symbolsMode picks the symbols layouts over the letter ones. symbolsShiftMode picks between
     * the two symbol pages and is reset to false whenever the mode key is pressed.
     */
    public boolean symbolsMode = false;
    public boolean symbolsShiftMode = false;
    public MediaPlayer mediaPlayer;
    public ImageView backgroundImage, settingImage, hideImage, deleteImage;
    public RelativeLayout.LayoutParams backgroundLayoutParams;
    public LinearLayout viewPagerLayout, emojiLayout;
    public TextView backTextView;
    public LinearLayout.LayoutParams viewPagerLayoutParams;
    public RecyclerView tabRecycler;
    public ViewPager emojiViewPager;
    public EmojiPagerAdapter emojiPagerAdapter;
    public TabEmojiAdapter tabAdapter;
    public RecyclerView customEmojiRecycler;
    public EmojiCustomAdapter customEmojiAdapter;
    public DVietKeyAdapter dVietKeyAdapter;
    public DHVietKeyAdapter dHVietKeyAdapter;
    public YVietKeyAdapter yVietKeyAdapter;
    public YHVietKeyAdapter yHVietKeyAdapter;
    public IVietKeyAdapter iVietKeyAdapter;
    public IHVietKeyAdapter iHVietKeyAdapter;
    public UVietKeyAdapter uVietKeyAdapter;
    public UHVietKeyAdapter uHVietKeyAdapter;
    public AVietKeyApdapter aVietKeyAdapter;
    public AHVietKeyApdapter aHVietKeyAdapter;
    public OVietKeyAdapter oVietKeyAdapter;
    public OHVietKeyAdapter oHVietKeyAdapter;
    public EVietKeyAdapter eVietKeyAdapter;
    public EHVietKeyAdapter eHVietKeyAdapter;
    /**
     * These are loaded from preferences in onCreateInputView and again in onShowInputRequested.
     * The volumes go straight to MediaPlayer.setVolume and KeyboardUtils.playKeySound, and
     * vibrateMs is the vibration length in milliseconds.
     */
    public boolean pressSoundEnabled;
    public boolean pressSoundMusicEnabled;
    public boolean vibrateEnabled;
    public float soundVolume;
    public float soundMusicVolume;
    public long vibrateMs;
    public ImageView emojiImage, customEmojiButton;
    public LayoutInflater layoutInflater;
    public View popupView, popupViewOneText;
    public PopupWindow previewPopup;
    public PopupWindow previewPopupOne;
    public RecyclerView previewRecycler;
    public TextView previewTextView;
    public RelativeLayout.LayoutParams recordLayoutParams;
    public RelativeLayout getBitmapLayout, recordLayout, iconRecordLayout;
    public boolean popupEnabled;  // Biến kiểm tra xem nút nhấn có bật lên popup hay không
    public int pendingKeyCode;  // Biến lưu trữ phím nhấn hiện tại
    public ArrayList<String> customEmojiList;
    public ImageView animationRecord;
    /**
     * It is read from the same "is_show_popup" key as popupEnabled, so each load gives both the
     * same value. This flag gates the one-letter preview in onPress, and popupEnabled gates the
     * accent popup.
     */
    public boolean popupPreviewEnabled;
    /**
     * Index into themeList, read from the "current_theme" preference with 0 as the default.
     */
    public int currentTheme;
    public RealmResultsBase<KeyboardTheme> themeList;
    public RelativeLayout rootView;
    public AppPreferences prefs;

    /**
     * Deletes once and then reposts itself, so it keeps running every DELETE_DELAY ms until
     * onRelease or the delete image's touch listener removes it from repeatHandler. Both the
     * keyboard's delete key and the delete image in the emoji panel start this same task.
     */
    public Runnable deleteRepeatTask = new Runnable() {
        @Override
        public void run() {
            // Once the flag is set, onKey skips its own delete, so the key's release does not take
            // away one more character on top of the repeat.
            if (!deleteRepeating) deleteRepeating = true;
            // Lấy đối tượng InputConnection để thao tác với đoạn văn bản trên màn hình
            InputConnection ic = getCurrentInputConnection();
            // Kiểm tra xem có đoạn văn bản nào được chọn hay không
            if (ic.getSelectedText(InputConnection.GET_TEXT_WITH_STYLES) != null) ic.commitText("", 1);
            else {
                // With a selection, committing empty text removes the whole selection in one step.
                // Otherwise deleteSurroundingTextInCodePoints(1, 0) counts code points, so a
                // character stored as a surrogate pair is removed whole and not split in half.
                keyboardView.setPreviewEnabled(false);
                // Gọi hàm xoá các kí tự trước con trỏ
                ic.deleteSurroundingTextInCodePoints(1, 0);
            }
            // Lên lịch cho phép Runnable chảy sau đó 100ms
            repeatHandler.postDelayed(this, DELETE_DELAY);
        }
    };
    /**
     * Fills the accent popup for the key in lastKeyCode. longPressTask posts it, and onRelease
     * removes it if it has not run yet.
     */
    public Runnable previewSetupTask = new Runnable() {
        @Override
        public void run() {
            upperCaseMode = true;
            // A new item animator is set every time the popup opens.
            previewRecycler.setItemAnimator(new DefaultItemAnimator());
            // normalizeKeyCode returns its input unchanged, so setVietKey receives the
            // long-pressed 'a', 'd', 'e', 'i', 'o', 'u' or 'y'.
            int code = normalizeKeyCode(lastKeyCode, upperCaseMode);
            setVietKey(code);
        }
    };
    /**
     * Closes the accent popup. longPressTask removes any pending copy of this task from
     * popupHandler before it shows the popup again.
     */
    public Runnable dismissPreviewTask = new Runnable() {
        @Override
        public void run() {
            previewPopup.dismiss();
        }
    };
    /**
     * onRelease posts this with zero delay, so the one-letter preview closes after the current
     * touch handling ends. onPress removes a pending copy before it shows the preview for the next
     * key.
     */
    public Runnable dismissPreviewOneTask = new Runnable() {
        @Override
        public void run() {
            previewPopupOne.dismiss();
        }
    };
    /**
     * Runs 500 ms after onPress unless onRelease removes it first. For a vowel key or 'd' it opens
     * the accent popup above that key and marks the press as long, so onKey drops the key's letter.
     */
    public Runnable longPressTask = new Runnable() {
        @Override
        public void run() {
            int code = pendingKeyCode;
            if (code == 'a' || code == 'e' || code == 'y' || code == 'u' || code == 'i' || code == 'o' || code == 'd') {
                // Tìm key tương ứng trong danh sách key của currentKeyboard
                for (Keyboard.Key key : currentKeyboard.getKeys()) {
                    if (key.codes[0] == code) {
                        // A popup that is already showing is closed first, so showAtLocation can
                        // open it again over the key that was just held.
                        if (previewPopup.isShowing()) {
                            previewPopup.dismiss();
                            popupHandler.removeCallbacks(dismissPreviewTask);
                        }
                        // With popups turned off, nothing is shown and longPressFired stays false,
                        // so onKey still commits the plain letter on release. The accent list is
                        // still filled below.
                        if (popupEnabled) {
                            // The x position centres a popup 45 dp wide on the key. For example,
                            // with key.x 100, key.width 60 and dpToPx(45) giving 135, x = 100 + 30
                            // - 67 = 63. Integer division drops the half pixel.
                            previewPopup.showAtLocation(keyboardView, Gravity.NO_GRAVITY, key.x + key.width / 2 - KeyboardUtils.dpToPx(getApplicationContext(), 45) / 2, key.y);// hiển thị vị trí
                            longPressFired = true;
                        }
                        // The setup task is posted, not called, so it runs on a later turn of the
                        // looper. By then the assignment to lastKeyCode on the next line has
                        // already happened, and setVietKey sees this key's code.
                        setupHandler.postDelayed(previewSetupTask, 0);
                        lastKeyCode = code;
                    }
                }
            }
        }
    };
    /**
     * Every case returns its own input and the fallback returns keyCode, so the result equals
     * keyCode for any input and either value of upper. For example, ('a', true) gives 'a' and
     * ('q', false) gives 'q'.
     */
    public int normalizeKeyCode(int keyCode, boolean upper) {
        if (upper) {
            switch (keyCode) {
                case 'A':
                    return 'A';
                case 'a':
                    return 'a';
                case 'd':
                    return 'd';
                case 'i':
                    return 'i';
                case 'o':
                    return 'o';
                case 'u':
                    return 'u';
                case 'y':
                    return 'y';
                case 'e':
                    return 'e';
            }
        }
        return keyCode;
    }

    /**
     * Only onPageSelected does work. Scroll progress and scroll-state changes from the emoji pager
     * are ignored.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Keeps the tab strip in step when the pager is swiped: the tab at the new position is
     * highlighted and scrolled into view. onClickTab handles the other direction, from a tab tap
     * to the pager.
     */
    @Override
    public void onPageSelected(int position) {
        tabAdapter.selectedIndex = position;//Thiết lập vị trí đã được chọn của tab thành position
        //  nhận thông báo và cập nhật view của tab
        tabAdapter.notifyDataSetChanged();
        // cuộn đến vị trí trong recycler tabs
        tabRecycler.scrollToPosition(position);
        // Only landing on the first page triggers this. The whole pager adapter is refreshed half
        // a second later, after the swipe has settled.
        if (position == 0) {
            // tạo và đăng một đối tượng Runnable để cập nhật dữ liệu cho adapter
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // thông báo cho tất cả các đối tượng lắng nghe rằng dữ liệu của đối tượng đã thay đổi.
                    emojiPagerAdapter.notifyDataSetChanged();

                }
            }, 500);
        }
    }

    /**
     * The swipe callbacks and onText are part of OnKeyboardActionListener but do nothing here.
     * Only onPress, onKey and onRelease drive input.
     */
    @Override
    public void swipeDown() {

    }

    @Override
    public void swipeLeft() {
    }

    /**
     * Builds an ACTION_SEND image intent aimed at the app currently bound to this input method,
     * found through the uid in inputBinding. It returns null when that uid has no packages.
     * FLAG_ACTIVITY_NEW_TASK lets the intent start from the application context, which is not an
     * Activity. The stream extra is a file: URI made from imagePath.
     */
    @SuppressLint("WrongConstant")
    public Intent createShareIntent(Context context, InputBinding inputBinding, String imagePath) {
        String[] packagesForUid = context.getPackageManager().getPackagesForUid(inputBinding.getUid());
        if (packagesForUid == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setType("image/*");
        // When several packages share the uid, only the first one in the returned array is
        // targeted.
        intent.setPackage(packagesForUid[0]);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
        return intent;
    }

    @Override
    public void swipeRight() {

    }

    @Override
    public void onText(CharSequence charSequence) {
    }

    @Override
    public void swipeUp() {

    }

    /**
     * Character.toChars gives one char for a code point up to 0xFFFF and a surrogate pair above
     * that. For example, 0x1F44B becomes two chars, so emoji outside the basic plane are committed
     * whole.
     */
    public final String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    /**
     * A matching down and up event is sent so the editor sees a complete key press. onKey uses
     * this for Enter and does not commit a newline as text.
     */
    public final void sendKeyPress(int keyEventCode) {
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    @Override
    public void onClickEmoji(int source, String name, String path) {
        // The code points are the hex text between the first "_" and ".png". For "a_1f44b.png",
        // underscoreIndex is 1 and pngIndex is 7, giving "1f44b", and Integer.decode("0x1f44b") is
        // 128075, which is committed as one code point. For "a_1f44b_1f3fb.png" the two parts are
        // committed one after the other. With no "_", the hex part starts at index 0.
        int underscoreIndex = name.indexOf("_");
        int pngIndex = name.indexOf(".png");
        String hexPart = name.substring(underscoreIndex + 1, pngIndex);
        InputConnection ic = getCurrentInputConnection();
        // Only one extra "_" is handled. A third code point stays inside secondHex and decode
        // rejects it.
        if (hexPart.contains("_")) {
            int separatorIndex = hexPart.indexOf("_");
            String firstHex = hexPart.substring(0, separatorIndex);
            String secondHex = hexPart.substring(separatorIndex + 1, hexPart.length());
            ic.commitText(codePointToString(Integer.decode("0x" + firstHex).intValue()), 1);
            ic.commitText(codePointToString(Integer.decode("0x" + secondHex).intValue()), 1);
        } else {
            ic.commitText(codePointToString(Integer.decode("0x" + hexPart).intValue()), 1);
        }
        // source == 1 stores the click in history. Any other value only inserts the text.
        if (source == 1) {
            // Any older history entries with the same name are deleted, each inside its own Realm
            // transaction, before a new entry stamped with the current time is inserted. A
            // repeated emoji therefore gets a fresh time and no second entry.
            RealmResultsBase<EmojiHistoryItem> history = ThemeRepository.get(getApplicationContext()).getHistory();
            for (int index = 0; index < history.size(); index++) {
                if (history.get(index).getName().equals(name)) {
                    ThemeRepository repository = ThemeRepository.instance;
                    RealmObjectUtils item = history.get(index);
                    repository.realm.beginTransaction();
                    item.deleteFromRealm();
                    repository.realm.commitTransaction();
                }
            }
            ThemeRepository repository = ThemeRepository.instance;
            EmojiHistoryItem historyItem = new EmojiHistoryItem(Calendar.getInstance().getTimeInMillis(), name, path);
            repository.realm.beginTransaction();
            repository.realm.insert(historyItem);
            repository.realm.commitTransaction();
            // The history is read again from the repository and handed to both the pager adapter
            // and its history adapter. The refresh then shows the click straight away.
            emojiPagerAdapter.historyItems = ThemeRepository.get(getApplicationContext()).getHistory();
            HistoryEmojiAdapter historyEmojiAdapter = emojiPagerAdapter.historyAdapter;
            historyEmojiAdapter.historyItems = emojiPagerAdapter.historyItems;
            historyEmojiAdapter.notifyDataSetChanged();
        }
    }

    /**
     * A tap at position 0 does nothing. Any other tries to share the image file at path with
     * the app being typed into. If no package is found or no activity is there, it commits the
     * path as text and shows a toast.
     */
    @Override
    public void onClickItemEmojiCustom(int position, String path) {
        if (position != 0) {
            // createShareIntent is called once to test for null and again to build the intent that
            // is started. Both calls look up the same bound uid and path.
            if (createShareIntent(getApplicationContext(), getCurrentInputBinding(), path) != null) {
                try {
                    getApplicationContext().startActivity(createShareIntent(getApplicationContext(), getCurrentInputBinding(), path));
                } catch (ActivityNotFoundException e) {
                    Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.share_image_fail), Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 10);
                    getCurrentInputConnection().commitText(String.valueOf("" + path), 1);
                    toast.show();
                    e.printStackTrace();
                }
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.share_image_fail), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 10);
                getCurrentInputConnection().commitText(String.valueOf("" + path), 1);
                toast.show();
            }
        }
    }

    @Override
    public void onClickTab(int position) {
        // A tab tap moves the pager. The pager then calls onPageSelected, which highlights the
        // tab.
        emojiViewPager.setCurrentItem(position);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Builds the whole keyboard view each time the framework asks for it: new accent adapters,
     * both popups, the emoji and custom-emoji panels and all button listeners. It then picks the
     * starting layout from the text before the cursor, applies the saved theme and reads the
     * feedback preferences. The returned rootView becomes the input view.
     */
    @Override
    @SuppressLint({"ClickableViewAccessibility", "WrongConstant"})
    public View onCreateInputView() {
        // Khởi tạo các adapter
        aVietKeyAdapter = new AVietKeyApdapter(this);
        // Each vowel and 'd' has a lowercase adapter and an H-named one. setVietKey uses the
        // H-named adapter while shifted and upper-cases the chosen text.
        dVietKeyAdapter = new DVietKeyAdapter(this);
        eVietKeyAdapter = new EVietKeyAdapter(this);
        iVietKeyAdapter = new IVietKeyAdapter(this);
        oVietKeyAdapter = new OVietKeyAdapter(this);
        uVietKeyAdapter = new UVietKeyAdapter(this);
        yVietKeyAdapter = new YVietKeyAdapter(this);

        aHVietKeyAdapter = new AHVietKeyApdapter(this);
        dHVietKeyAdapter = new DHVietKeyAdapter(this);
        eHVietKeyAdapter = new EHVietKeyAdapter(this);
        iHVietKeyAdapter = new IHVietKeyAdapter(this);
        oHVietKeyAdapter = new OHVietKeyAdapter(this);
        uHVietKeyAdapter = new UHVietKeyAdapter(this);
        yHVietKeyAdapter = new YHVietKeyAdapter(this);
        // Starts empty so the custom adapter has a list at once. It is replaced by the paths
        // loaded further down.
        customEmojiList = new ArrayList<>();
        prefs = new AppPreferences(getApplicationContext());
        // Khởi tạo rootView và keyboardView
        rootView = (RelativeLayout) getLayoutInflater().inflate(R.layout.keyboard, null);
        //Tìm view có ID là "keyboard" trong rootView và ép kiểu của nó thành DrawKeyboardView
        this.keyboardView = (DrawKeyboardView) rootView.findViewById(R.id.keyboard);
        // Tìm view có ID là "layoutKeyBoard" trong rootView và ép kiểu của nó thành LinearLayout
        this.keyboardLayout = (LinearLayout) rootView.findViewById(R.id.layoutKeyBoard);
        this.settingImage = (ImageView) rootView.findViewById(R.id.imgSetting);
        this.hideImage = (ImageView) rootView.findViewById(R.id.imgHide);
        this.backgroundImage = (ImageView) rootView.findViewById(R.id.imgBackground);
        // Lấy layoutparams của backgroundImage
        this.backgroundLayoutParams = (RelativeLayout.LayoutParams) this.backgroundImage.getLayoutParams();
        this.getBitmapLayout = (RelativeLayout) rootView.findViewById(R.id.layoutGetBitMap);
        // Khởi tạo layoutInflater và inflate popup_window. để hiển thị lên màn hình người dùng
                this.layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
                this.popupView = this.layoutInflater.inflate(R.layout.popup_window, null);
                this.popupViewOneText = this.layoutInflater.inflate(R.layout.popup_window_one_text, null);
        // Sau đó tạo đối tượng PopupWindow và thiết lập kích thước
                this.previewPopup = new PopupWindow(this.popupView);
                this.previewPopupOne = new PopupWindow(this.popupViewOneText);
                this.previewPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                this.previewPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                this.previewPopupOne.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
                this.previewPopupOne.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
                this.previewTextView = (TextView) this.popupViewOneText.findViewById(R.id.textPreView_one);
                this.previewRecycler = (RecyclerView) this.popupView.findViewById(R.id.rl_preview);
                this.emojiLayout = (LinearLayout) rootView.findViewById(R.id.layoutEmoji);
                this.viewPagerLayout = (LinearLayout) rootView.findViewById(R.id.layoutViewPager);
                this.viewPagerLayoutParams = (LinearLayout.LayoutParams) this.viewPagerLayout.getLayoutParams();
                this.backTextView = (TextView) rootView.findViewById(R.id.tvBack);
                this.tabRecycler = (RecyclerView) rootView.findViewById(R.id.rcvTab);
                // The tab strip scrolls horizontally, and TabEmojiAdapter reports taps back
                // through onClickTab.
                this.tabRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.HORIZONTAL, false));
                this.tabAdapter = new TabEmojiAdapter(getApplicationContext(), this);
                this.tabRecycler.setAdapter(this.tabAdapter);
                this.emojiViewPager = (ViewPager) rootView.findViewById(R.id.viewPagerEmoji);
                this.emojiPagerAdapter = new EmojiPagerAdapter(getApplicationContext());
                this.emojiViewPager.setAdapter(this.emojiPagerAdapter);
                // Page changes come back to onPageSelected, and emoji taps in the pager come back
                // to onClickEmoji through the listener field.
                this.emojiViewPager.addOnPageChangeListener(this);
                this.emojiPagerAdapter.listener = this;
                this.deleteImage = (ImageView) rootView.findViewById(R.id.imgDelete);
                this.emojiImage = (ImageView) rootView.findViewById(R.id.imgEmoji);
                this.customEmojiButton = (ImageView) rootView.findViewById(R.id.imgCustomEmoji);
                this.customEmojiRecycler = (RecyclerView) rootView.findViewById(R.id.rcvCustomEmoji);
                this.customEmojiAdapter = new EmojiCustomAdapter(getApplicationContext(), this);
                // Custom images are laid out five to a row, and taps reach onClickItemEmojiCustom.
                this.customEmojiRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
                this.customEmojiRecycler.setAdapter(this.customEmojiAdapter);
                this.customEmojiAdapter.setEmojiPaths(this.customEmojiList);
        // Thiết lập các sự kiện lắng nghe trên các nút trong view
        this.backTextView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Leaving the emoji panel only swaps visibility. The layout and shift state stay
                // as they were before the panel opened.
                emojiLayout.setVisibility(View.GONE);
                keyboardLayout.setVisibility(View.VISIBLE);
            }
        });

        this.deleteImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Applies the same delete rule as deleteRepeatTask and onKey: a selection is
                // cleared whole, and otherwise one code point before the cursor is removed.
                InputConnection ic = getCurrentInputConnection();
                // Kiểm tra xem có đoạn văn bản nào được chọn hay không
                if (ic.getSelectedText(InputConnection.GET_TEXT_WITH_STYLES) != null) ic.commitText("", 1);
                else {
                    keyboardView.setPreviewEnabled(false);
                    // Gọi hàm xoá các kí tự trước con trỏ
                    ic.deleteSurroundingTextInCodePoints(1, 0);
                }

            }
        });

        // Holding delete starts repeating after 500 ms. On release, or when the touch is
        // cancelled, the repeat stops and the shift state is worked out again from the text before
        // the cursor. Returning false lets the click listener still fire, so a tap deletes once on
        // click.
        this.deleteImage.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    deleteHeld = true;
                    // Lên lịch cho phép Runnable chảy sau đó 500( in ms)
                    repeatHandler.postDelayed(deleteRepeatTask, 500);
                } else if ((motionEvent.getAction() == MotionEvent.ACTION_UP || motionEvent.getAction() == MotionEvent.ACTION_CANCEL) && deleteHeld) {

                    repeatHandler.removeCallbacks(deleteRepeatTask);
                    deleteRepeating = false;
                    deleteHeld = false;
                    InputConnection currentInputConnection = getCurrentInputConnection();
                    // Lấy 2 kí tự ngay trước con trỏ
                    if (currentInputConnection.getTextBeforeCursor(2, InputConnection.GET_TEXT_WITH_STYLES) != null) {
                        String textBeforeCursor = currentInputConnection.getTextBeforeCursor(2, InputConnection.GET_TEXT_WITH_STYLES).toString();
                        if (textBeforeCursor.equals(". ") || textBeforeCursor.equals("")) {
                            // nếu đúng thì trạng thái shift được bật lên
                            shifted = true;
                            setQwertyUpperKeyboard();
                        } else {
                            shifted = false; // biến shift lưu trạng thay thay đổi chữ in hoa
                            setQwertyKeyboard();
                        }
                    }
                }
                return false;
            }
        });
        this.settingImage.setOnClickListener(new View.OnClickListener() {
            // onClick(View view): phương thức này được gọi khi người dùng nhấn 1 ImageView
            // mở ứng ứng dụng gốc

            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // Opens this app's own launcher activity. FLAG_ACTIVITY_NEW_TASK is set because
                // the start comes from a service and not from an Activity.
                Intent start = getPackageManager().getLaunchIntentForPackage(App.appContext.getPackageName());   // tạo intent, có nhiệm vụ mở 1 ứng dụng
                start.addCategory(Intent.CATEGORY_LAUNCHER);// // trong đó App.appContext.getPackageName() là tên package của ứng dụng gốc.
                start.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// mở trong task mới
                startActivity(start);
            }
        });

        this.hideImage.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The window is hidden directly and the framework is also asked to hide this input
                // method, with no flags.
                hideWindow();
                requestHideSelf(0);
            }
        });

        this.emojiImage.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                // The two panel buttons are exclusive. The chosen one gets the highlight colour
                // and shows its list, and the other turns transparent and hides its list.
                emojiImage.setBackgroundColor(getResources().getColor(R.color.color_background_emoji_customemoji));
                customEmojiButton.setBackgroundColor(Color.TRANSPARENT);
                emojiViewPager.setVisibility(View.VISIBLE);
                tabRecycler.setVisibility(View.VISIBLE);
                customEmojiRecycler.setVisibility(View.GONE);

            }
        });
        this.customEmojiButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            public void onClick(View view) {
                emojiImage.setBackgroundColor(Color.TRANSPARENT);
                customEmojiButton.setBackgroundColor(getResources().getColor(R.color.color_background_emoji_customemoji));
                emojiViewPager.setVisibility(View.GONE);
                tabRecycler.setVisibility(View.GONE);
                customEmojiRecycler.setVisibility(View.VISIBLE);

            }
        });
        this.recordLayout = (RelativeLayout) rootView.findViewById(R.id.layoutRecord);
        this.iconRecordLayout = (RelativeLayout) rootView.findViewById(R.id.layoutIconRecord);
        this.animationRecord = (ImageView) rootView.findViewById(R.id.animationRecord);
        this.recordLayoutParams = (RelativeLayout.LayoutParams) this.recordLayout.getLayoutParams();
        // The view starts on the letter keys. The emoji panel starts with the standard emoji pages
        // selected, not the custom images.
        this.emojiLayout.setVisibility(View.GONE);
        this.keyboardLayout.setVisibility(View.VISIBLE);
        // cài đặt cho emoji
        this.emojiImage.setBackgroundColor(getResources().getColor(R.color.color_background_emoji_customemoji));
        this.customEmojiButton.setBackgroundColor(Color.TRANSPARENT);
        this.emojiViewPager.setVisibility(View.VISIBLE);
        this.tabRecycler.setVisibility(View.VISIBLE);
        this.customEmojiRecycler.setVisibility(View.GONE);
        // The custom image paths are loaded now and set straight on the adapter's field, then the
        // adapter is refreshed. onShowInputRequested repeats this on each show.
        this.customEmojiList = KeyboardUtils.loadEmojiPaths(getApplicationContext());
        this.customEmojiAdapter.emojiPaths = this.customEmojiList;
        this.customEmojiAdapter.notifyDataSetChanged();
        // thiết lập kích thước cho backgroundImage.
        keyboardLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                backgroundLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
                backgroundLayoutParams.height = keyboardLayout.getHeight();
                backgroundImage.setLayoutParams(backgroundLayoutParams);
            }
        }, 100);
        // The emoji pager gets the height of keyboardView, so the emoji panel fills the same space
        // as the keys it replaces.
        keyboardView.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPagerLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
                viewPagerLayoutParams.height = keyboardView.getHeight();
                viewPagerLayout.setLayoutParams(viewPagerLayoutParams);
            }
        }, 100);
        keyboardLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                recordLayoutParams.width = getResources().getDisplayMetrics().widthPixels;
                recordLayoutParams.height = keyboardLayout.getHeight();
                recordLayout.setLayoutParams(recordLayoutParams);
            }
        }, 100);
        // tắt chế độ ký hiệu
        symbolsMode = false;
        // để nhận các sự kiện bàn phím
        InputConnection ic = getCurrentInputConnection();
        // With no connection, or one that gives no text before the cursor, the keyboard starts in
        // capitals.
        if ((ic == null) || ic.getTextBeforeCursor(2, InputConnection.GET_TEXT_WITH_STYLES) == null) {   // nếu ko có ic thì hiển thị chữ in hoa đầu dòng
            shifted = true;
            setQwertyUpperKeyboard();
            // The action listener is set in every branch. Without it the key view would not call
            // onPress, onKey or onRelease.
            keyboardView.setOnKeyboardActionListener(this);  // this: doi tuong trong lop
        } else {
            String textBeforeCursor = ic.getTextBeforeCursor(2, InputConnection.GET_TEXT_WITH_STYLES).toString();
            // ". " after a sentence, or "" at the start of the field, counts as a sentence start.
            // onRelease, onShowInputRequested and the delete image listener use the same rule.
            if (textBeforeCursor.equals("") || textBeforeCursor.equals(". ")) {
                shifted = true;
                setQwertyUpperKeyboard();
                keyboardView.setOnKeyboardActionListener(this);
            } else {
                shifted = false;
                setQwertyKeyboard();
                keyboardView.setOnKeyboardActionListener(this);
            }
        }
        // This index must be below the size of the theme list that is read next, because
        // themeList.get uses it directly.
        currentTheme = prefs.preferences.getInt("current_theme", 0);

        themeList = ThemeRepository.get(getApplicationContext()).getThemes();
        KeyboardTheme keyboardTheme = themeList.get(currentTheme);
        // The old bitmap is cleared first. Otherwise, when the new theme uses a drawable
        // background, the previous theme's image would stay drawn on top of it.
        backgroundImage.setImageBitmap(null);
        // A non-zero background type uses a drawable resource. Type 0 uses the default theme's image
        // from the assets, or for a user's theme a file in the external cache folder.
        if (keyboardTheme.getTypeBackground() != 0) {
            backgroundImage.setBackgroundResource(keyboardTheme.getDrawableBackground());
        } else if (keyboardTheme.getIsDefault()) {
            // Default themes decode their background through KeyboardUtils.decodeBitmap from the
            // theme's stored path. User themes read a file under the external cache folder, named
            // by the nameFolder string.
            backgroundImage.setImageBitmap(KeyboardUtils.decodeBitmap(getApplicationContext(), keyboardTheme.getPathBackgournd()));
        } else {
            // lưu trữ đường dẫn đến thư mục cache của ứng dụng trên bộ nhớ ngoài (external storage)
            String absolutePath = getExternalCacheDir().getAbsolutePath();
            // tên thư mục lấy từ resource
            String string = getResources().getString(R.string.nameFolder);
            String backgroundPath = keyboardTheme.getPathBackgournd();
            // biến đổi đường dẫn chứa file về bitmap, và gán vào background image
            backgroundImage.setImageBitmap(BitmapFactory.decodeFile(absolutePath + string + "/" + backgroundPath));
        }
        // thiết lập màu sắc và hình ảnh cho ic settings và ic hide trogn keyboard
        settingImage.setImageBitmap(
                KeyboardUtils.tintBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.ic_setting),
                        keyboardTheme.getTextColor()
                ));
        hideImage.setImageBitmap(
                KeyboardUtils.tintBitmap(
                        BitmapFactory.decodeResource(getResources(), R.drawable.ic_hide),
                        keyboardTheme.getTextColor()
                ));
        // An emoji key background of -1 means one background for every key.
        if (keyboardTheme.getBgEmoji() == -1) {
            // nó sẽ đổi màu bàn phím và key để gán giá trị màu sắc cho chúng
            keyboardView.setBackgroundKey(keyboardTheme.getBgABC(), keyboardTheme.getBgABC());
        } else {
            // A theme with its own emoji-key background passes separate drawables for letters,
            // space, emoji, microphone and shift, plus the transparent button setting.
            keyboardView.setBackgroundKey(keyboardTheme.getBgABC(),keyboardTheme.getBgABC(), keyboardTheme.getBgSpace(), keyboardTheme.getBgEmoji(),
                    keyboardTheme.getBgMicro(), keyboardTheme.getTransBgButton(), keyboardTheme.getBgShift());
        }
        // The space text colour is a plain field, so the view is invalidated to redraw with it.
        keyboardView.textSpaceColor = keyboardTheme.getTextColor();
        keyboardView.invalidate();
        // thiết lập màu theo theme
        keyboardView.setColorIcon(keyboardTheme.getTextColor());
        keyboardView.setColorBgButton(keyboardTheme.getColorBgButton());
        keyboardView.setTypeKey(keyboardTheme.getTypeBgButton());

        // Missing preferences fall back to false, volume 0 and 0 ms vibration, so sound, music,
        // vibration and both popups stay off until they are set.
        this.popupEnabled = prefs.preferences.getBoolean("is_show_popup", false);
        this.popupPreviewEnabled = prefs.preferences.getBoolean("is_show_popup", false);
        this.pressSoundEnabled = prefs.preferences.getBoolean("is_press_sound", false);
        this.pressSoundMusicEnabled = prefs.preferences.getBoolean("is_press_sound_music", false);
        this.vibrateEnabled = prefs.preferences.getBoolean("is_press_vibrate", false);
        this.soundVolume = prefs.preferences.getFloat("volume_sound", 0);
        this.soundMusicVolume = prefs.preferences.getFloat("volume_sound_music", 0);
        this.vibrateMs = prefs.preferences.getLong("vibrate_ms", 0);
        return rootView;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onKey(int primaryCode, int[] keyCodes) {
        // The key-press music is a raw resource id kept under "name" in the "nammusic"
        // preferences. A value of 0 means no music is chosen.
        int musicResId = getSharedPreferences("nammusic", Context.MODE_PRIVATE).getInt("name", 0);
        if (this.pressSoundMusicEnabled && musicResId != 0) {
            // A new MediaPlayer is made on every key and the field is overwritten each time. Each
            // one is released once it has played.
            this.mediaPlayer = MediaPlayer.create(this, musicResId);
            this.mediaPlayer.setVolume(this.soundMusicVolume, this.soundMusicVolume);
            this.mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            this.mediaPlayer.start();
        }
        InputConnection currentInputConnection = getCurrentInputConnection();
        // Each microphone press creates a new SpeechRecognizer, and recognition results go to
        // SpeechListener. The key area is hidden and the record panel takes its place.
        if (primaryCode == -111) {  // phím micro
            Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);  // khởi tạo intent
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM); //mô hình người dùng để thực hiện nhận diện.
            intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());  // xác định ngôn ngữ của nhận diện.
            intent.putExtra(RecognizerIntent.EXTRA_PROMPT, android.R.id.message);
            intent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 5);   // xác định số lượng kết quả tối đa mà chương trình nhận diện trả về
            intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, getPackageName());  // xác định gói mà ứng dụng đang gọi nhận diện.

            SpeechRecognizer speechRecognizer = SpeechRecognizer.createSpeechRecognizer(this);
            speechRecognizer.setRecognitionListener(new SpeechListener(this));  // lắng nghe sự kiện từ speech
            speechRecognizer.startListening(intent); // bắt đầu lắng nghe nhận diện giọng nói dựa trên các thông tin được truyền trong Intent.
            this.recordLayout.setVisibility(View.VISIBLE);
            this.keyboardLayout.setVisibility(View.GONE);
        } else if (primaryCode == -10) { // phím emoji
            this.keyboardLayout.setVisibility(View.GONE);
            this.emojiLayout.setVisibility(View.VISIBLE);
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) { // phím xoá
            // Delete code -5. onPress started the repeat timer, so this branch handles a tap that
            // was released before the repeat began.
            if (!this.deleteRepeating) {
                // kiểm tra xem có đoạn văn bản nào được chọn hay không
                if (currentInputConnection.getSelectedText(InputConnection.GET_TEXT_WITH_STYLES) != null) {
                    currentInputConnection.commitText("", 1);
                } else {
                    // giúp cho xoá kí tự
                    keyboardView.setPreviewEnabled(false);
                    currentInputConnection.deleteSurroundingTextInCodePoints(1, 0);
                }
            }
        } else if (primaryCode == 10) { // phím enter
            // Key code 10 is sent as a KEYCODE_ENTER press through sendKeyPress, not committed as
            // text.
            sendKeyPress(KeyEvent.KEYCODE_ENTER);
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) { // phím chuyển bàn phím ký hiệu
            // The mode key switches between letters and symbols. For example, from symbols with
            // shifted true it returns to the uppercase layout, and every switch drops back to the
            // first symbol page.
            symbolsMode = !symbolsMode; // đảo ngược giá trị
            symbolsShiftMode = false; // biến shift lưu trạng thay thay đổi chữ in hoa
            if (symbolsMode) {
                setSymbolsKeyboard();
            } else if (this.shifted) {
                setQwertyUpperKeyboard();
            } else {
                setQwertyKeyboard();
            }
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) { // phím shift
            if (symbolsMode) {
                // On the symbols layouts, shift only flips between the two symbol pages. The
                // letter shift flag is left alone.
                symbolsShiftMode = !symbolsShiftMode;  // đảo ngược giá trị
                if (symbolsShiftMode) {
                    currentKeyboard = new Keyboard(this, R.xml.symbols_shift);
                    keyboardView.setKeyboard(currentKeyboard);
                    // The symbols_shift page is built inline here, with symbol2 as its first
                    // drawable. setSymbolsKeyboard uses symbol1.
                    keyboardView.setImageButton(R.drawable.symbol2, R.drawable.delete_white, R.drawable.emoji_white, R.drawable.microphone_white, R.drawable.enter_white);
                    keyboardView.invalidateAllKeys();
                } else {
                    setSymbolsKeyboard();
                }
            } else {
                // On the letter layouts, shift flips the flag and the layout together. A shift
                // turned on here is cleared again after the next committed character.
                this.shifted = !this.shifted;
                if (this.shifted) {
                    setQwertyUpperKeyboard();
                } else {
                    setQwertyKeyboard();
                }
            }
        } else if (primaryCode == 'a' || primaryCode == 'e' || primaryCode == 'y' || primaryCode == 'u' || primaryCode == 'i' || primaryCode == 'o' || primaryCode == 'd') {
            // sau khi nhấn giữ đã hiện popup thì bỏ qua ký tự này
            if (longPressFired) {
                // The early return also skips the one-shot shift reset below, so shifted keeps its
                // value after an accent is chosen from the popup.
                longPressFired = false;
                return;
            }
            // The key code is cast to a char and upper-cased while shifted. For example, 'e' with
            // shifted true commits "E".
            char keyChar = (char) normalizeKeyCode(primaryCode, upperCaseMode);
            if (Character.isLetter(keyChar) && shifted)
                keyChar = Character.toUpperCase(keyChar);
            currentInputConnection.commitText(String.valueOf(keyChar), 1);
            // One-shot shift: after one character it goes back to lowercase. The shift-key check is
            // always true on this path.
            if (this.shifted && !symbolsMode && primaryCode != Keyboard.KEYCODE_SHIFT) {
                this.shifted = false;
                setQwertyKeyboard();
            }
        } else {
            // Every other code lands here, including space, digits and symbols. For example, '1'
            // with shifted true commits "1" because it is not a letter, but shift is still cleared
            // on the letter layouts.
            char keyChar = (char) normalizeKeyCode(primaryCode, upperCaseMode);
            if (Character.isLetter(keyChar) && shifted)
                keyChar = Character.toUpperCase(keyChar);
            currentInputConnection.commitText(String.valueOf(keyChar), 1); // lấy primaryCode thay đổi những kiểu chữ
            if (this.shifted && !symbolsMode && primaryCode != Keyboard.KEYCODE_SHIFT) {
                this.shifted = false;
                setQwertyKeyboard();
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {
        // Any new key press closes an open accent popup, so pressing another key drops the accent
        // choice.
        if (this.previewPopup.isShowing()) {
            this.previewPopup.dismiss();
        }

        if (this.pressSoundEnabled) {
            KeyboardUtils.playKeySound(getApplicationContext(), this.soundVolume);
        }
        // Vibrates for vibrateMs milliseconds on every key press, using the system vibrator
        // service.
        if (this.vibrateEnabled) {
            ((Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(this.vibrateMs);
        }
        if (primaryCode == Keyboard.KEYCODE_DELETE) { // phím xoá
            // Held delete starts repeating after 500 ms. A tap is deleted by onKey(-5), which does
            // nothing once deleteRepeating is true.
            this.repeatHandler.postDelayed(this.deleteRepeatTask, 500);
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT || primaryCode == -111 || primaryCode == 10 || primaryCode == -10 || primaryCode == 32 || primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            this.keyboardView.setPreviewEnabled(false);
        } else {
            // Every other key starts the 500 ms long-press timer and stores its code for
            // longPressTask, but that task only acts on the vowels and 'd'.
            pendingKeyCode = primaryCode;
            this.keyboardView.setPreviewEnabled(false);
            longPressHandler.postDelayed(longPressTask, 500);  // chờ 500ms

            // Tìm key tương ứng trong danh sách key của currentKeyboard
            for (Keyboard.Key key : this.currentKeyboard.getKeys()) {
                if (key.codes[0] == primaryCode) {

                    // Besides closing the old preview, a dismiss already queued by the last
                    // release is removed, so it cannot close the preview about to be shown for
                    // this key.
                    if (this.previewPopupOne.isShowing()) {
                        this.previewPopupOne.dismiss();
                        popupOneHandler.removeCallbacks(dismissPreviewOneTask);
                    }
                    // The preview is centred with the same 45 dp formula as the accent popup in
                    // longPressTask.
                    if (popupPreviewEnabled)
                        this.previewPopupOne.showAtLocation(this.keyboardView, Gravity.NO_GRAVITY, key.x + key.width / 2 - KeyboardUtils.dpToPx(getApplicationContext(), 45) / 2, key.y);// hiển thị vị trí
                    // The preview text is set even when the preview is off. The code is cast to a
                    // single char, so a key like 'q' shows "q".
                    this.previewTextView.setText(Character.toString((char) primaryCode));
                    lastKeyCode = primaryCode;
                }
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        // While the accent popup is open it stays open on release so an accent can be tapped. Only
        // the pending timers are cancelled. The next onPress or an accent tap closes it.
        if (this.previewPopup.isShowing()) {
            this.setupHandler.removeCallbacks(this.previewSetupTask);
            this.repeatHandler.removeCallbacks(this.deleteRepeatTask);
            this.longPressHandler.removeCallbacks(this.longPressTask);
        }
        if (this.previewPopupOne.isShowing()) {
            this.popupOneHandler.postDelayed(this.dismissPreviewOneTask, 0);
            this.setupHandler.removeCallbacks(this.previewSetupTask);
            this.repeatHandler.removeCallbacks(this.deleteRepeatTask);
            this.longPressHandler.removeCallbacks(this.longPressTask);
        }
        // Kiểm tra từng handler và xoá các tác vụ đang chờ
        if (this.longPressHandler != null) {
            this.longPressHandler.removeCallbacks(this.longPressTask);
        }

        if (this.repeatHandler != null) {
            this.repeatHandler.removeCallbacks(this.deleteRepeatTask);
            this.deleteRepeating = false;
        }

        if (this.setupHandler != null) {
            // Resetting this on release returns normalizeKeyCode's second argument to false for
            // the next key.
            this.upperCaseMode = false;
            this.setupHandler.removeCallbacks(this.previewSetupTask);
            this.repeatHandler.removeCallbacks(this.deleteRepeatTask);
        }
        InputConnection currentInputConnection = getCurrentInputConnection();
        // lấy ra 2 phần từ trước con trỏ
        if (currentInputConnection.getTextBeforeCursor(2, InputConnection.GET_TEXT_WITH_STYLES) != null && primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != Keyboard.KEYCODE_MODE_CHANGE && !this.symbolsMode && primaryCode != 10) {
            String textBeforeCursor = currentInputConnection.getTextBeforeCursor(2, InputConnection.GET_TEXT_WITH_STYLES).toString();
            if (textBeforeCursor.equals(". ") || textBeforeCursor.equals("")) {
                this.shifted = true;
                setQwertyUpperKeyboard();
            }
        }
    }

    @Override
    @SuppressLint("WrongConstant")
    public boolean onShowInputRequested(int flags, boolean configChange) {
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // currentKeyboard is null until onCreateInputView has chosen a layout, so the view-related
        // steps are skipped before the first build.
        if (this.currentKeyboard != null) {
            symbolsMode = false;
            InputConnection currentInputConnection = getCurrentInputConnection();
            if (currentInputConnection == null) {
                this.shifted = true;
                setQwertyUpperKeyboard();
                this.keyboardView.setOnKeyboardActionListener(this);
            } else {
                // When the connection returns no text before the cursor, the layout and shift flag
                // are left as they were.
                if (currentInputConnection.getTextBeforeCursor(2, InputConnection.GET_TEXT_WITH_STYLES) != null) {
                    String textBeforeCursor = currentInputConnection.getTextBeforeCursor(2, InputConnection.GET_TEXT_WITH_STYLES).toString();
                    if (textBeforeCursor.equals("") || textBeforeCursor.equals(". ")) {
                        this.shifted = true;
                        setQwertyUpperKeyboard();
                        this.keyboardView.setOnKeyboardActionListener(this);
                    } else {
                        this.shifted = false;
                        setQwertyKeyboard();
                        this.keyboardView.setOnKeyboardActionListener(this);
                    }
                }
            }

            // The theme index and the preferences here come from the default shared preferences,
            // under the same keys onCreateInputView reads through AppPreferences.
            this.currentTheme = defaultSharedPreferences.getInt("current_theme", 0);
            this.themeList = ThemeRepository.get(getApplicationContext()).getThemes();
            KeyboardTheme keyboardTheme = themeList.get(this.currentTheme);

            // Uses the same three background cases as onCreateInputView: a drawable for a non-zero
            // type, a decoded asset for a default theme, and an external cache file for a user
            // theme.
            this.backgroundImage.setImageBitmap(null);
            if (keyboardTheme.getTypeBackground() != 0) {
                this.backgroundImage.setBackgroundResource(keyboardTheme.getDrawableBackground());
            } else if (keyboardTheme.getIsDefault()) {
                this.backgroundImage.setImageBitmap(KeyboardUtils.decodeBitmap(getApplicationContext(), keyboardTheme.getPathBackgournd()));
            } else {
                String absolutePath = getExternalCacheDir().getAbsolutePath();
                String string = getResources().getString(R.string.nameFolder);
                String iconPath = keyboardTheme.getPathBackgournd();
                this.backgroundImage.setImageBitmap(BitmapFactory.decodeFile(absolutePath + string + "/" + iconPath));
            }
            this.settingImage.setImageBitmap(
                    KeyboardUtils.tintBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.ic_setting),
                            keyboardTheme.getTextColor()));
            this.hideImage.setImageBitmap(
                    KeyboardUtils.tintBitmap(
                            BitmapFactory.decodeResource(getResources(), R.drawable.ic_hide),
                            keyboardTheme.getTextColor()));
            if (keyboardTheme.getBgEmoji() == -1) {
                // nó sẽ đổi màu bàn phím và key để gán giá trị màu sắc cho chúng
                this.keyboardView.setBackgroundKey(keyboardTheme.getBgABC(), keyboardTheme.getBgABC());
            } else {
                this.keyboardView.setBackgroundKey(keyboardTheme.getBgABC(),keyboardTheme.getBgABC(), keyboardTheme.getBgSpace(), keyboardTheme.getBgEmoji(),
                        keyboardTheme.getBgMicro(), keyboardTheme.getTransBgButton(), keyboardTheme.getBgShift());
            }
            this.keyboardView.textSpaceColor = keyboardTheme.getTextColor();
            this.keyboardView.invalidate();
            // cài đặt theme lên keyboardview
            this.keyboardView.setColorIcon(keyboardTheme.getTextColor());
            this.keyboardView.setColorBgButton(keyboardTheme.getColorBgButton());
            this.keyboardView.setTypeKey(keyboardTheme.getTypeBgButton());

            // Custom images added since the last show are loaded again. All panels are reset so
            // the keyboard always reopens on the letter keys.
            this.customEmojiList = KeyboardUtils.loadEmojiPaths(getApplicationContext());
            this.customEmojiAdapter.emojiPaths = this.customEmojiList;
            this.customEmojiAdapter.notifyDataSetChanged();
            this.keyboardLayout.setVisibility(View.VISIBLE);
            this.emojiLayout.setVisibility(View.GONE);
            this.recordLayout.setVisibility(View.GONE);
        }
        // get gia tri cua preferences cho cac thanh phan
        this.popupEnabled = defaultSharedPreferences.getBoolean("is_show_popup", false);
        this.popupPreviewEnabled = defaultSharedPreferences.getBoolean("is_show_popup", false);
        this.pressSoundEnabled = defaultSharedPreferences.getBoolean("is_press_sound", false);
        this.pressSoundMusicEnabled = defaultSharedPreferences.getBoolean("is_press_sound_music", false);
        this.vibrateEnabled = defaultSharedPreferences.getBoolean("is_press_vibrate", false);
        this.soundVolume = defaultSharedPreferences.getFloat("volume_sound", 0);
        this.soundMusicVolume = defaultSharedPreferences.getFloat("volume_sound_music", 0);
        this.vibrateMs = defaultSharedPreferences.getLong("vibrate_ms", 0);
        // The value returned by the base class decides whether the input view is shown.
        return super.onShowInputRequested(flags, configChange);
    }

    @Override
    public void onWindowShown() {
        super.onWindowShown();
    }

    /**
     * Fills previewRecycler for the long-pressed key, with one case for each vowel and 'd', and
     * uses the H-named adapter while shifted. Each case sets a vertical grid with the smaller of
     * the item count and 5 as its column count. For example, 7 items give 5 columns in 2 rows, and
     * 3 items give 3 columns in one row. Any other code leaves the popup unchanged.
     */
    private void setVietKey(int code) {
        switch (code) {
            case 'a':
                if (shifted) {
                    GridLayoutManager mGridLayoutManager;
                    if (this.aHVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.aHVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(aHVietKeyAdapter);
                    // The listener is replaced on every long press. Tapping an item commits its
                    // text upper-cased, because this is the shifted branch, and then closes the
                    // popup.
                    aHVietKeyAdapter.listener = new AHVietKeyApdapter.OnClickItemATextPreViewLisner() {
                        @Override
                        public void onClickItemAText(ATextItem keyItemA, int currentPosition) {
                            InputConnection currentInputConnection = getCurrentInputConnection();
                            currentInputConnection.commitText(keyItemA.text.toUpperCase(), 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };
                } else {
                    GridLayoutManager mGridLayoutManager;
                    if (this.aVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.aVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(aVietKeyAdapter);
                    // The lowercase listener commits the item text exactly as the adapter holds
                    // it.
                    aVietKeyAdapter.listener = new AVietKeyApdapter.OnClickItemATextPreViewLisner() {
                        @Override
                        public void onClickItemAText(ATextItem keyItemA, int currentPosition) {
                            InputConnection currentInputConnection = getCurrentInputConnection();
                            currentInputConnection.commitText(keyItemA.text, 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };

                }
                break;
            // The 'd' case follows the same pattern with the D adapters, whose listeners receive
            // only the item and no position.
            case 'd':
                if (shifted) {
                    GridLayoutManager mGridLayoutManager;
                    if (this.dHVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.dHVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(dHVietKeyAdapter);
                    dHVietKeyAdapter.listener = new DHVietKeyAdapter.OnClickItemDTextPreViewListner() {
                        @Override
                        public void onClickItemDText(DTextItem keyItemD) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemD.text.toUpperCase(), 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };
                } else {
                    GridLayoutManager mGridLayoutManager;
                    if (this.dVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.dVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(dVietKeyAdapter);
                    dVietKeyAdapter.listener = new DVietKeyAdapter.OnClickItemDTextPreViewListner() {
                        @Override
                        public void onClickItemDText(DTextItem keyItemD) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemD.text, 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };

                }
                break;
            // The 'e' case follows the same pattern with the E adapters.
            case 'e':
                if (shifted) {
                    GridLayoutManager mGridLayoutManager;
                    if (this.eHVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.eHVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(eHVietKeyAdapter);
                    eHVietKeyAdapter.listener = new EHVietKeyAdapter.OnClickItemETextPreViewListner() {
                        @Override
                        public void onClickItemE(ETextItem keyItemE) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemE.text.toUpperCase(), 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };
                } else {
                    GridLayoutManager mGridLayoutManager;
                    if (this.eVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.eVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(eVietKeyAdapter);
                    eVietKeyAdapter.listener = new EVietKeyAdapter.OnClickItemETextPreViewListner() {
                        @Override
                        public void onClickItemE(ETextItem keyItemE) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemE.text, 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };

                }

                break;
            case 'i':
                if (shifted) { // in ra chữ hoa
                    GridLayoutManager mGridLayoutManager;
                    if (this.iHVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.iHVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(iHVietKeyAdapter);
                    iHVietKeyAdapter.listener = new IHVietKeyAdapter.OnClickItemITextPreViewListner() {
                        @Override
                        public void onClickItemI(IKeyItem keyItemI) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemI.text.toUpperCase(), 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };
                } else {
                    GridLayoutManager mGridLayoutManager;
                    if (this.iVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.iVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(iVietKeyAdapter);
                    iVietKeyAdapter.listener = new IVietKeyAdapter.OnClickItemITextPreViewListner() {
                        @Override
                        public void onClickItemI(IKeyItem keyItemI) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemI.text, 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };

                }
                break;
            // The 'o' case follows the same pattern with the O adapters.
            case 'o':
                if (shifted) {
                    GridLayoutManager mGridLayoutManager;
                    if (this.oHVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.oHVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(oHVietKeyAdapter);
                    oHVietKeyAdapter.listener = new OHVietKeyAdapter.OnClickItemOTextPreViewListner() {
                        @Override
                        public void onClickItemO(OKeyItem keyItemO) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemO.text.toUpperCase(), 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };
                } else {
                    GridLayoutManager mGridLayoutManager;
                    if (this.oVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.oVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(oVietKeyAdapter);
                    oVietKeyAdapter.listener = new OVietKeyAdapter.OnClickItemOTextPreViewListner() {
                        @Override
                        public void onClickItemO(OKeyItem keyItemO) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemO.text, 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };

                }
                break;
            // The 'u' case follows the same pattern with the U adapters, whose listener interface
            // is OnClickItemUTextPreView.
            case 'u':
                if (shifted) {
                    GridLayoutManager mGridLayoutManager;
                    if (this.uHVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.uHVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(uHVietKeyAdapter);
                    uHVietKeyAdapter.listener = new UHVietKeyAdapter.OnClickItemUTextPreView() {
                        @Override
                        public void onClickItemU(UKeyItem keyItemU) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemU.text.toUpperCase(), 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };
                } else {
                    GridLayoutManager mGridLayoutManager;
                    if (this.uVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.uVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(uVietKeyAdapter);
                    uVietKeyAdapter.listener = new UVietKeyAdapter.OnClickItemUTextPreView() {
                        @Override
                        public void onClickItemU(UKeyItem keyItemU) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemU.text, 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };

                }
                break;
            // The 'y' case follows the same pattern with the Y adapters.
            case 'y':
                if (shifted) {
                    GridLayoutManager mGridLayoutManager;
                    if (this.yHVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.yHVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(yHVietKeyAdapter);
                    yHVietKeyAdapter.listener = new YHVietKeyAdapter.OnClickItemYTextPreViewListner() {
                        @Override
                        public void onClickItemY(YKeyItem keyItemY) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemY.text.toUpperCase(), 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };
                } else {
                    GridLayoutManager mGridLayoutManager;
                    if (this.yVietKeyAdapter.items.size() >= 5) {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, 5);
                    } else {
                        mGridLayoutManager = new GridLayoutManager(MyKeyBoard.this, this.yVietKeyAdapter.items.size());
                    }
                    mGridLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    previewRecycler.setLayoutManager(mGridLayoutManager);
                    previewRecycler.setAdapter(yVietKeyAdapter);
                    yVietKeyAdapter.listener = new YVietKeyAdapter.OnClickItemYTextPreViewListner() {
                        @Override
                        public void onClickItemY(YKeyItem keyItemY) {
                            InputConnection currentInputConnection1 = getCurrentInputConnection();
                            currentInputConnection1.commitText(keyItemY.text, 1);
                            if (previewPopup.isShowing()) {
                                previewPopup.dismiss();
                            }
                        }
                    };
                }
                break;
            // Codes without an accent set leave previewRecycler with whatever adapter it had
            // before.
            default:
                break;
        }

    }

    /**
     * Every call builds a new Keyboard from the qwerty XML, so key objects from earlier layouts
     * are no longer searched. setShifted passes the current flag to the new keyboard before all
     * keys are redrawn.
     */
    public void setQwertyKeyboard() {
        this.currentKeyboard = new Keyboard(this, R.xml.qwerty);
        keyboardView.setKeyboard(this.currentKeyboard);
        this.currentKeyboard.setShifted(this.shifted);
        // Only the first drawable differs between layouts: shift_white_default here, shift_white
        // on the uppercase layout, symbol1 on symbols and symbol2 on symbols_shift. The other four
        // drawables are the same on every layout.
        this.keyboardView.setImageButton(R.drawable.shift_white_default, R.drawable.delete_white, R.drawable.emoji_white, R.drawable.microphone_white, R.drawable.enter_white);
        this.keyboardView.invalidateAllKeys();
    }

    /**
     * The uppercase layout has its own XML and uses the shift_white drawable. onKey, onRelease and
     * the sentence-start checks pick it whenever shifted is true.
     */
    public void setQwertyUpperKeyboard() {
        this.currentKeyboard = new Keyboard(this, R.xml.qwerty_up);
        keyboardView.setKeyboard(this.currentKeyboard);
        this.currentKeyboard.setShifted(this.shifted);
        this.keyboardView.setImageButton(R.drawable.shift_white, R.drawable.delete_white, R.drawable.emoji_white, R.drawable.microphone_white, R.drawable.enter_white);
        this.keyboardView.invalidateAllKeys();
    }

    /**
     * The symbols layout never calls setShifted. Its second page is built by onKey when shift is
     * pressed in symbols mode.
     */
    public void setSymbolsKeyboard() {
        this.currentKeyboard = new Keyboard(this, R.xml.symbols);
        keyboardView.setKeyboard(this.currentKeyboard);
        this.keyboardView.setImageButton(R.drawable.symbol1, R.drawable.delete_white, R.drawable.emoji_white, R.drawable.microphone_white, R.drawable.enter_white);
        this.keyboardView.invalidateAllKeys();
    }
}
