/*
 * Tests ThemeCustomRealmObject, the stored form of KeyboardTheme, in a Realm file under
 * Robolectric. Themes are written and read back through their rows, compared by row, and copied
 * with copyOrUpdate, which uses its cache and rejects another thread's object. validateTable is
 * checked against ThemeCustom tables built by fileWithTable, which starts from the 16 expected
 * columns and applies changes, each in its own file. assertRefused checks the exact message and
 * path of the RealmMigrationNeededException it expects.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import io.realm.RealmConfiguration;
import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeCustomRealmObjectTest {

    /**
     * Twelve int columns here, isDefault and the three STRINGS make the 16 columns that the count
     * messages expect.
     */
    private static final String[] INTS = {"bgABC", "bgEmoji", "bgMicro", "bgShift", "bgSpace", "colorBgButton",
            "drawableBackground", "id", "textColor", "transBgButton", "typeBackground", "typeBgButton"};
    private static final String[] STRINGS = {"name", "pathBackgournd", "preview"};

    private Realm realm;
    private int files;

    @Before
    public void openStore() {
        Realm.init(RuntimeEnvironment.getApplication());
        realm = Realm.getInstance(new RealmConfiguration("themes.realm", new DefaultModelSchema()));
    }

    /**
     * The base keeps every number distinct and traceable: with base 200, bgABC is 201, id is 208
     * and typeBgButton is 212.
     */
    private static KeyboardTheme theme(String name, int base) {
        KeyboardTheme theme = new KeyboardTheme();
        theme.setBgABC(base + 1);
        theme.setBgEmoji(base + 2);
        theme.setBgMicro(base + 3);
        theme.setBgShift(base + 4);
        theme.setBgSpace(base + 5);
        theme.setColorBgButton(base + 6);
        theme.setDrawableBackground(base + 7);
        theme.setId(base + 8);
        theme.setIsDefault(true);
        theme.setName(name);
        theme.setPathBackgournd("bg/" + name);
        theme.setPreview(null);
        theme.setTextColor(base + 9);
        theme.setTransBgButton(base + 10);
        theme.setTypeBackground(base + 11);
        theme.setTypeBgButton(base + 12);
        return theme;
    }

    @Test
    public void themeIsWrittenAndReadBackThroughItsRow() {
        realm.beginTransaction();
        realm.insert(theme("one", 100));
        realm.insert(theme("two", 200));
        realm.commitTransaction();
        RealmResultsBase<KeyboardTheme> themes = realm.findAll(KeyboardTheme.class, null);
        KeyboardTheme stored = themes.get(1);
        assertTrue(stored instanceof ThemeCustomRealmObject);
        // The stored object is the generated proxy, and its toString lists every column as
        // {name:value} in the order shown.
        assertEquals("ThemeCustom = proxy[{bgABC:201},{bgEmoji:202},{bgMicro:203},{bgShift:204},{bgSpace:205},"
                + "{colorBgButton:206},{drawableBackground:207},{id:208},{isDefault:true},{name:two},"
                + "{pathBackgournd:bg/two},{preview:null},{textColor:209},{transBgButton:210},{typeBackground:211},"
                + "{typeBgButton:212}]", stored.toString());

        // Setters on a stored theme write to its row and need an open transaction; the same row
        // read again through themes shows the new values.
        realm.beginTransaction();
        stored.setIsDefault(false);
        stored.setName(null);
        stored.setPreview("p.png");
        stored.setTypeBgButton(7);
        realm.commitTransaction();
        KeyboardTheme again = themes.get(1);
        assertFalse(again.getIsDefault());
        assertNull(again.getName());
        assertEquals("p.png", again.getPreview());
        assertEquals(7, again.getTypeBgButton());
        assertEquals(101, themes.get(0).getBgABC());

        // A write without a transaction throws IllegalStateException and leaves the row unchanged.
        try {
            stored.setTextColor(1);
            fail("a write outside a transaction");
        } catch (IllegalStateException expected) {
            assertEquals(209, again.getTextColor());
        }
    }

    @Test
    public void equalsAndHashCodeFollowTheRow() {
        realm.beginTransaction();
        realm.insert(theme("one", 0));
        realm.insert(theme("two", 0));
        realm.insert(theme("three", 0));
        realm.commitTransaction();
        RealmResultsBase<KeyboardTheme> themes = realm.findAll(KeyboardTheme.class, null);
        KeyboardTheme first = themes.get(0);
        KeyboardTheme second = themes.get(1);
        KeyboardTheme third = themes.get(2);
        // Two separate reads of the same row are equal and hash alike.
        assertEquals(second, realm.findAll(KeyboardTheme.class, null).get(1));
        assertEquals(second.hashCode(), realm.findAll(KeyboardTheme.class, null).get(1).hashCode());
        assertNotEquals(first, second); // same values, other row
        // A theme that is not stored is never equal to a row, even with the same values.
        assertNotEquals(first, theme("one", 0));

        realm.beginTransaction();
        first.deleteFromRealm();
        realm.commitTransaction();
        // Once its row is deleted, the object prints as "Invalid object".
        assertEquals("Invalid object", first.toString());
        // The rows after the deleted one move up: the object that was third is now at index 1.
        assertEquals(third, themes.get(1));
        assertEquals("three", third.getName());
    }

    @Test
    public void copyOrUpdateUsesTheCacheAndRefusesAnotherThreadsObject() throws Exception {
        realm.beginTransaction();
        realm.insert(theme("one", 0));
        KeyboardTheme stored = realm.findAll(KeyboardTheme.class, null).get(0);
        KeyboardTheme detached = theme("two", 0);
        Map<ModelObject, CacheEntry> cache = new HashMap<>();
        // The cache maps the unstored theme to the stored one, so copyOrUpdate returns that entry
        // instead of inserting; an object already in this realm comes back as itself, and the
        // count stays 1.
        cache.put(detached, (CacheEntry) stored);
        assertSame(stored, ThemeCustomRealmObject.copyOrUpdate(realm, detached, false, cache));
        assertSame(stored, ThemeCustomRealmObject.copyOrUpdate(realm, stored, false, new HashMap<ModelObject, CacheEntry>()));
        assertEquals(1, realm.findAll(KeyboardTheme.class, null).size());
        realm.commitTransaction();

        final AtomicReference<KeyboardTheme> other = new AtomicReference<>();
        // A second thread opens its own Realm on the same configuration and stores a new row
        // there; the object it gets belongs to that thread's instance.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                Realm otherRealm = Realm.getInstance(realm.configuration);
                otherRealm.beginTransaction();
                other.set(otherRealm.createObject(KeyboardTheme.class, false, new ArrayList<String>()));
                otherRealm.commitTransaction();
            }
        });
        thread.start();
        thread.join();
        realm.beginTransaction();
        try {
            ThemeCustomRealmObject.copyOrUpdate(realm, other.get(), false, new HashMap<ModelObject, CacheEntry>());
            fail("another thread's object was copied");
        } catch (IllegalArgumentException expected) {
            // The other thread's row was committed, giving 2, and the refused copy added nothing.
            assertEquals(2, realm.findAll(KeyboardTheme.class, null).size());
        }
    }

    /** A file whose ThemeCustom table has the expected columns, changed by changes ("name:TYPE:nullable", "-name", "+name"). */
    private SharedRealm fileWithTable(String... changes) {
        // Ints start not nullable and strings nullable; each entry is "name:TYPE:nullable".
        List<String> columns = new ArrayList<>();
        for (String name : INTS) {
            columns.add(name + ":INTEGER:false");
        }
        columns.add("isDefault:BOOLEAN:false");
        for (String name : STRINGS) {
            columns.add(name + ":STRING:true");
        }
        String primaryKey = null;
        for (String change : changes) {
            // The marker is stripped and any column of that name is dropped first, so each change
            // replaces a column rather than adding a second one.
            String name = change.split(":")[0].replaceAll("^[-+*]", "");
            columns.removeIf(column -> column.startsWith(name + ":"));
            // "*name" makes name a non-null int primary key, "+name" adds a non-null int, a full
            // "name:TYPE:nullable" adds as given, and "-name" only removes.
            if (change.startsWith("*")) {
                primaryKey = name;
                columns.add(name + ":INTEGER:false");
            } else if (!change.startsWith("-")) {
                columns.add(change.startsWith("+") ? name + ":INTEGER:false" : change);
            }
        }
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b("ThemeCustom");
        for (String column : columns) {
            String[] parts = column.split(":");
            // Columns are added in list order, so a removed and re-added column ends up last; the
            // last argument is the opposite of the nullable flag.
            builder.a(parts[0], RealmFieldType.valueOf(parts[1]), parts[0].equals(primaryKey), false, !Boolean.parseBoolean(parts[2]));
        }
        // The counter gives each table its own file, so tables from one test never share a file.
        SharedRealm sharedRealm = new SharedRealm(new RealmConfiguration("other" + files++ + ".realm", new DefaultModelSchema()));
        sharedRealm.createTable("class_ThemeCustom", builder.b());
        return sharedRealm;
    }

    private static void assertRefused(SharedRealm sharedRealm, boolean allowExtraColumns, String message) {
        try {
            ThemeCustomRealmObject.validateTable(sharedRealm, allowExtraColumns);
            fail("validateTable accepted a table that should fail with: " + message);
        } catch (RealmMigrationNeededException expected) {
            assertEquals(message, expected.getMessage());
            assertEquals(sharedRealm.g.c, expected.getPath());
        }
    }

    @Test
    public void validateTableRefusesATableThatDiffersFromTheSchema() {
        // "+other" keeps the count at 16, so the check reaches the names and reports the missing
        // preview.
        assertRefused(fileWithTable("-preview", "+other"), false, "Missing field 'preview' in existing Realm file. "
                + "Either remove field or migrate using io.realm.internal.Table.addColumn().");
        assertRefused(fileWithTable("textColor:STRING:true"), false, "Invalid type 'int' for field 'textColor' in existing Realm file.");
        assertRefused(fileWithTable("isDefault:INTEGER:false"), false, "Invalid type 'boolean' for field 'isDefault' in existing Realm file.");
        assertRefused(fileWithTable("id:INTEGER:true"), false, "Field 'id' does support null values in the existing Realm file. "
                + "Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
        assertRefused(fileWithTable("name:STRING:false"), false, "Field 'name' is required. "
                + "Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
        // Allowing extra columns does not allow missing ones: 15 is still refused.
        assertRefused(fileWithTable("-preview"), true, "Field count is less than expected - expected 16 but was 15");
        // The file makes id a primary key, which the schema does not have.
        assertRefused(fileWithTable("*id"), false, "Primary Key defined for field id was removed.");
        assertRefused(new SharedRealm(new RealmConfiguration("empty.realm", new DefaultModelSchema())), false,
                "The 'ThemeCustom' class is missing from the schema for this Realm.");

        // The store checks the file's table when it opens it.
        RealmConfiguration configuration = fileWithTable("id:INTEGER:true").g;
        try {
            Realm.getInstance(configuration);
            fail("the store opened a file with a wrong table");
        } catch (RealmMigrationNeededException expected) {
            assertTrue(expected.getMessage().startsWith("Field 'id' does support null values"));
        }
    }

    @Test
    public void validateTableTakesExtraColumnsOnlyWhenAllowed() {
        SharedRealm extra = fileWithTable("-bgABC", "+other", "+bgABC");
        // With "+other" there are 17 columns, which is refused unless extra columns are allowed.
        assertRefused(extra, false, "Field count is more than expected - expected 16 but was 17");
        ThemeCustomRealmObject.ThemeCustomColumnInfo info = ThemeCustomRealmObject.validateTable(extra, true);
        // Columns are found by name, wherever the file keeps them.
        assertEquals(16, info.bgABCIndex);
        assertEquals(0, info.bgEmojiIndex);
        assertEquals(12, info.nameIndex);
    }
}
