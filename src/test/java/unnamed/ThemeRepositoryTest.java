package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeRepositoryTest {

    private Application app;

    @Before
    public void freshStore() {
        app = RuntimeEnvironment.getApplication();
        // Cleared before each test, so no test starts with a repository that an earlier test left
        // in the static field.
        ThemeRepository.instance = null;
    }

    @Test
    public void firstOpenStoresTheDefaultThemesOnce() throws Exception {
        RealmResultsBase<KeyboardTheme> themes = ThemeRepository.get(app).getThemes();
        assertEquals(3, themes.size());
        for (KeyboardTheme theme : themes) {
            assertTrue(theme instanceof ThemeCustomRealmObject);
            assertTrue(theme.getIsDefault());
            assertTrue(theme.getTypeBackground() != 0);
            // Each resource ID the theme names must resolve to a drawable; getDrawable throws on
            // an unknown ID, and the assertion catches a null.
            for (int res : new int[] {theme.getDrawableBackground(), theme.getBgABC(), theme.getBgSpace(), theme.getBgShift(),
                    theme.getBgEmoji(), theme.getBgMicro(), theme.getTransBgButton()}) {
                Drawable drawable = ContextCompat.getDrawable(app, res);
                assertTrue(drawable != null);
            }
            try (InputStream preview = app.getAssets().open(theme.getPreview())) {
                // Reading one byte shows the preview asset exists and is not empty; the stream
                // closes when the try block ends.
                assertTrue(preview.read() != -1);
            }
        }
        // Opening the same store again (a new repository over the same file) adds nothing.
        ThemeRepository.instance = null;
        assertEquals(3, ThemeRepository.get(app).getThemes().size());
    }

    @Test
    public void historyIsNewestFirstAndFollowsDeletes() {
        ThemeRepository repository = ThemeRepository.get(app);
        Realm realm = repository.realm;
        realm.beginTransaction();
        // Inserted out of order (2000, 3000, 1000), so reading back c, b, a shows the results sort
        // by the first constructor argument, largest first.
        realm.insert(new EmojiHistoryItem(2000, "b", "emoji/b.png"));
        realm.insert(new EmojiHistoryItem(3000, "c", "emoji/c.png"));
        realm.insert(new EmojiHistoryItem(1000, "a", "emoji/a.png"));
        realm.commitTransaction();
        RealmResultsBase<EmojiHistoryItem> history = repository.getHistory();
        assertEquals("c", history.get(0).getName());
        assertEquals("b", history.get(1).getName());
        assertEquals("a", history.get(2).getName());

        realm.beginTransaction();
        history.get(1).deleteFromRealm();
        realm.commitTransaction();
        // The same history object now reports two, so the results follow the delete rather than
        // keeping a snapshot, and a moves up into index 1.
        assertEquals(2, history.size());
        assertEquals("emoji/a.png", history.get(1).getPath());
    }

    @Test
    public void listenerFiresAfterACommitThatChangedTheThemes() {
        ThemeRepository repository = ThemeRepository.get(app);
        final RealmResultsBase<KeyboardTheme> themes = repository.getThemes();
        final List<Integer> seen = new ArrayList<>();
        // Listens on the native results directly, with themes as the owner that OsResults hands
        // back to onChange.
        themes.osResults.addListener(themes, new RealmChangeListener<RealmResultsBase<KeyboardTheme>>() {
            @Override
            public void onChange(RealmResultsBase<KeyboardTheme> results) {
                assertTrue(results == themes);
                seen.add(results.size());
            }
        });
        Realm realm = repository.realm;
        realm.beginTransaction();
        realm.insert(new EmojiHistoryItem(1, "a", "emoji/a.png"));
        realm.commitTransaction();
        assertTrue(seen.isEmpty()); // the commit changed the history only

        realm.beginTransaction();
        // Removing the third theme changes the themes' table; the stub runs listeners only inside
        // commitTransaction, so exactly one call follows, with size 3 - 1 = 2.
        themes.get(2).deleteFromRealm();
        assertTrue(seen.isEmpty()); // nothing before the commit
        realm.commitTransaction();
        assertEquals(1, seen.size());
        assertEquals(Integer.valueOf(2), seen.get(0));
    }
}
