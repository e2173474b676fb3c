package unnamed;

import android.content.Context;

import java.util.Comparator;

import io.realm.RealmConfiguration;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

/**
 * The app's store of keyboard themes and emoji history, over one realm. The first open of the
 * store (no theme stored yet) stores the default themes.
 */
public class ThemeRepository {
    /**
     * The one shared repository, built by the first get.
     */
    public static ThemeRepository instance;

    private static final Comparator<EmojiHistoryItem> NEWEST_FIRST = new Comparator<EmojiHistoryItem>() {
        @Override
        public int compare(EmojiHistoryItem first, EmojiHistoryItem second) {
            // Arguments are swapped so later times sort first; Long.compare avoids the overflow
            // that subtracting longs can cause.
            return Long.compare(second.getTime(), first.getTime());
        }
    };

    public Realm realm;

    public static ThemeRepository get(Context context) {
        if (instance == null) {
            // The context of the first call opens the realm; later contexts are not used.
            instance = new ThemeRepository(context);
        }
        return instance;
    }

    private ThemeRepository(Context context) {
        Realm.init(context);
        realm = Realm.getInstance(new RealmConfiguration("default.realm", new DefaultModelSchema()));
        // Seeds only when no theme is stored, so later opens add no duplicates; if every theme was
        // deleted, the defaults are stored again.
        if (getThemes().isEmpty()) {
            // The three defaults commit together, so either all of them are stored or none.
            realm.beginTransaction();
            // Ids 0, 1 and 2 follow insert order and so match their indexes in getThemes.
            realm.insert(defaultTheme(0, "Red", R.drawable.theme_red_background, R.drawable.theme_red_key, 0xFFFFFFFF, 1));
            realm.insert(defaultTheme(1, "Green", R.drawable.theme_green_background, R.drawable.theme_green_key, 0xFF000000, 2));
            realm.insert(defaultTheme(2, "Blue", R.drawable.theme_blue_background, R.drawable.theme_blue_key, 0xFFFFFF00, 3));
            realm.commitTransaction();
        }
    }

    /**
     * A default theme: a drawable background (background type 1), keyRes on the letter keys, the
     * shared shift, delete, emoji, mic and enter images on those keys, textColor for text and
     * icons, typeKey the key palette (1-12); its preview is an asset image.
     */
    private static KeyboardTheme defaultTheme(int id, String name, int backgroundRes, int keyRes, int textColor, int typeKey) {
        KeyboardTheme theme = new KeyboardTheme();
        theme.setId(id);
        theme.setName(name);
        theme.setIsDefault(true);
        theme.setTypeBackground(1);
        theme.setDrawableBackground(backgroundRes);
        // "Red" gives themes/preview_red.png, a path under the assets.
        theme.setPreview("themes/preview_" + name.toLowerCase() + ".png");
        theme.setBgABC(keyRes);
        theme.setBgSpace(R.drawable.key_enter);
        theme.setBgShift(R.drawable.key_shift);
        theme.setBgEmoji(R.drawable.key_emoji);
        theme.setBgMicro(R.drawable.key_mic);
        theme.setTransBgButton(R.drawable.key_delete);
        theme.setColorBgButton(textColor);
        theme.setTextColor(textColor);
        theme.setTypeBgButton(typeKey);
        return theme;
    }

    /** The stored themes in stored order; an index into them is the "current_theme" setting. */
    public RealmResultsBase<KeyboardTheme> getThemes() {
        // A null comparator keeps the stored order.
        return realm.findAll(KeyboardTheme.class, null);
    }

    /** The emoji history, newest first. */
    public RealmResultsBase<EmojiHistoryItem> getHistory() {
        return realm.findAll(EmojiHistoryItem.class, NEWEST_FIRST);
    }
}
