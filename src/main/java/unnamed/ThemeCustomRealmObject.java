/*
 * Binds a KeyboardTheme to one row of the "class_ThemeCustom" table, so each property getter and
 * setter reads or writes a column of that row instead of a Java field. ThemeCustomColumnInfo holds
 * the column index of each of the 16 fields; validateTable checks an existing table field by field
 * before building it, and createExpectedObjectSchemaInfo describes the same fields. Every accessor
 * dereferences columnInfo and proxyState, so injectObjectContext must fill both before any
 * property is used. copyOrUpdate copies an unmanaged KeyboardTheme into a new row through these
 * accessors, and equals and hashCode compare rows, not values.
 */
package unnamed;

import android.util.Log;

import io.realm.RealmFieldType;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Overrides every persisted KeyboardTheme property so that its value lives in the row held by
 * proxyState. The class implements CacheEntry so copyOrUpdate can store instances in its copy
 * cache and read their proxy state.
 */
public class ThemeCustomRealmObject extends KeyboardTheme
        implements CacheEntry, ThemeCustomInterface {

    /**
     * Caches the position of each persisted column, so accessors pass a number to the row instead
     * of looking a field up by name on every call. One instance serves every object of this type
     * that shares it through the thread context.
     */
    public static final class ThemeCustomColumnInfo extends TableColumnInfo {
        public long bgABCIndex;
        public long bgEmojiIndex;
        public long bgMicroIndex;
        public long bgShiftIndex;
        public long bgSpaceIndex;
        public long colorBgButtonIndex;
        public long drawableBackgroundIndex;
        public long idIndex;
        public long isDefaultIndex;
        public long nameIndex;
        public long pathBackgroundIndex;
        public long previewIndex;
        public long textColorIndex;
        public long transBgButtonIndex;
        public long typeBackgroundIndex;
        public long typeBgButtonIndex;

        public ThemeCustomColumnInfo(Table table) {
            // 16 is the number of column indices resolved below, one per persisted field.
            super(16);
            this.bgABCIndex = getColumnIndex(table, "bgABC", RealmFieldType.INTEGER);
            this.bgEmojiIndex = getColumnIndex(table, "bgEmoji", RealmFieldType.INTEGER);
            this.bgMicroIndex = getColumnIndex(table, "bgMicro", RealmFieldType.INTEGER);
            this.bgShiftIndex = getColumnIndex(table, "bgShift", RealmFieldType.INTEGER);
            this.bgSpaceIndex = getColumnIndex(table, "bgSpace", RealmFieldType.INTEGER);
            this.colorBgButtonIndex = getColumnIndex(table, "colorBgButton", RealmFieldType.INTEGER);
            this.drawableBackgroundIndex = getColumnIndex(table, "drawableBackground", RealmFieldType.INTEGER);
            this.idIndex = getColumnIndex(table, "id", RealmFieldType.INTEGER);
            this.isDefaultIndex = getColumnIndex(table, "isDefault", RealmFieldType.BOOLEAN);
            this.nameIndex = getColumnIndex(table, "name", RealmFieldType.STRING);
            // The column name is spelled "pathBackgournd", as in the schema, the getter, the
            // setter and validateTable, while this field is named pathBackgroundIndex; a rename
            // has to change every one of those spellings together or lookups by name will miss the
            // column.
            this.pathBackgroundIndex = getColumnIndex(table, "pathBackgournd", RealmFieldType.STRING);
            this.previewIndex = getColumnIndex(table, "preview", RealmFieldType.STRING);
            this.textColorIndex = getColumnIndex(table, "textColor", RealmFieldType.INTEGER);
            this.transBgButtonIndex = getColumnIndex(table, "transBgButton", RealmFieldType.INTEGER);
            this.typeBackgroundIndex = getColumnIndex(table, "typeBackground", RealmFieldType.INTEGER);
            this.typeBgButtonIndex = getColumnIndex(table, "typeBgButton", RealmFieldType.INTEGER);
        }

        /**
         * Copy constructor: the superclass receives the source and the mutable flag, then
         * copyColumnInfo overwrites all 16 index fields of the new instance with the source's
         * values.
         */
        public ThemeCustomColumnInfo(TableColumnInfo src, boolean mutable) {
            super(src, mutable);
            copyColumnInfo(src, this);
        }

        /**
         * Returns a new ThemeCustomColumnInfo with the same indices; the mutable flag is only
         * passed on to the superclass.
         */
        @Override
        public final TableColumnInfo copy(boolean mutable) {
            return new ThemeCustomColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to ThemeCustomColumnInfo, so passing any other TableColumnInfo
         * subtype throws ClassCastException before any index is copied. A new field added to the
         * class must also be copied here, or copies keep its default of 0.
         */
        @Override
        public final void copyColumnInfo(TableColumnInfo src, TableColumnInfo dst) {
            ThemeCustomColumnInfo srcInfo = (ThemeCustomColumnInfo) src;
            ThemeCustomColumnInfo dstInfo = (ThemeCustomColumnInfo) dst;
            dstInfo.bgABCIndex = srcInfo.bgABCIndex;
            dstInfo.bgEmojiIndex = srcInfo.bgEmojiIndex;
            dstInfo.bgMicroIndex = srcInfo.bgMicroIndex;
            dstInfo.bgShiftIndex = srcInfo.bgShiftIndex;
            dstInfo.bgSpaceIndex = srcInfo.bgSpaceIndex;
            dstInfo.colorBgButtonIndex = srcInfo.colorBgButtonIndex;
            dstInfo.drawableBackgroundIndex = srcInfo.drawableBackgroundIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.isDefaultIndex = srcInfo.isDefaultIndex;
            dstInfo.nameIndex = srcInfo.nameIndex;
            dstInfo.pathBackgroundIndex = srcInfo.pathBackgroundIndex;
            dstInfo.previewIndex = srcInfo.previewIndex;
            dstInfo.textColorIndex = srcInfo.textColorIndex;
            dstInfo.transBgButtonIndex = srcInfo.transBgButtonIndex;
            dstInfo.typeBackgroundIndex = srcInfo.typeBackgroundIndex;
            dstInfo.typeBgButtonIndex = srcInfo.typeBgButtonIndex;
        }
    }

    /**
     * Built once when the class is loaded; this initializer runs before the static block below
     * because it appears first in the source.
     */
    public static final OsObjectSchemaInfo schemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Set only by injectObjectContext from the thread context; until then it is null and every
     * getter or setter would fail on the index lookup.
     */
    public ThemeCustomColumnInfo columnInfo;
    /**
     * Holds the Realm (modelObject), the row (model) and the underConstruction and
     * acceptDefaultValue flags that decide which branch each setter takes.
     */
    public ModelHolder<KeyboardTheme> proxyState;

    // Persisted field names in schema order; the resulting list is not kept
    static {
        ArrayList<String> fieldNames = new ArrayList<>();
        fieldNames.add("bgABC");
        fieldNames.add("bgEmoji");
        fieldNames.add("bgMicro");
        fieldNames.add("bgShift");
        fieldNames.add("bgSpace");
        fieldNames.add("colorBgButton");
        fieldNames.add("drawableBackground");
        fieldNames.add("id");
        fieldNames.add("isDefault");
        fieldNames.add("name");
        fieldNames.add("pathBackgournd");
        fieldNames.add("preview");
        fieldNames.add("textColor");
        fieldNames.add("transBgButton");
        fieldNames.add("typeBackground");
        fieldNames.add("typeBgButton");
        Collections.unmodifiableList(fieldNames);
    }

    /**
     * Clears underConstruction, which sends every later setter call down the write-through branch
     * that calls ensureValid and writes via the row.
     */
    public ThemeCustomRealmObject() {
        this.proxyState.underConstruction = false;
    }

    @Override
    public void injectObjectContext() {
        // Once a holder exists the method returns at once, so calling it again neither replaces
        // proxyState nor rereads the thread context.
        if (this.proxyState != null) {
            return;
        }
        // The column info, Realm, row and acceptDefaultValue flag are taken from the thread-local
        // context. They reflect whatever was set for the current thread when this object was
        // injected.
        final Realm.RealmContext context = Realm.localContext.get();
        // The context's column info must be a ThemeCustomColumnInfo; any other subtype throws
        // ClassCastException here.
        this.columnInfo = (ThemeCustomColumnInfo) context.columnInfo;
        // The new holder is bound to this object, then given the Realm, row and flag from the same
        // context read above, so all three come from one snapshot of it.
        this.proxyState = new ModelHolder(this);
        this.proxyState.modelObject = context.database;
        this.proxyState.model = context.model;
        this.proxyState.acceptDefaultValue = context.acceptDefaultValue;
    }

    /**
     * copyOrUpdate reads this holder from a source object to compare its thread id and
     * configuration with the target Realm.
     */
    @Override
    public ModelHolder<?> getProxyState() {
        return proxyState;
    }

    /**
     * Every getter calls ensureValid on the holder's modelObject before touching the row, then
     * reads by the cached column index.
     */
    @Override
    public int getBgABC() {
        this.proxyState.modelObject.ensureValid();
        // The stored long is narrowed to int; a value outside int range keeps only its low 32
        // bits, for example 4294967297 (2^32 + 1) reads back as 1.
        return (int) this.proxyState.model.getLong(this.columnInfo.bgABCIndex);
    }

    @Override
    public void setBgABC(int value) {
        // There are three outcomes for a setter. When underConstruction is false, the value is
        // written through the row after checking that the Realm is valid. When underConstruction
        // and acceptDefaultValue are both set, the value is written through the table at this
        // row's index, with the final argument true. Otherwise the call changes nothing.
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            // The int is widened to long before storage, so negative values are kept exactly: -1
            // is stored as -1 and reads back as -1.
            this.proxyState.model.setLong(this.columnInfo.bgABCIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            // In this branch the write goes through the table, addressing the row by
            // row.getIndex() and the column by the cached index, and no ensureValid call is made.
            row.getTable().setLong(this.columnInfo.bgABCIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Same read path as getBgABC, against bgEmojiIndex.
     */
    @Override
    public int getBgEmoji() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.bgEmojiIndex);
    }

    /**
     * Same three outcomes as setBgABC; only the column index differs.
     */
    @Override
    public void setBgEmoji(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.bgEmojiIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.bgEmojiIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads bgMicroIndex with the same validity check and int narrowing as the other integer
     * getters.
     */
    @Override
    public int getBgMicro() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.bgMicroIndex);
    }

    @Override
    public void setBgMicro(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.bgMicroIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.bgMicroIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads bgShiftIndex; values written through setBgShift in int range come back unchanged.
     */
    @Override
    public int getBgShift() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.bgShiftIndex);
    }

    @Override
    public void setBgShift(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.bgShiftIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.bgShiftIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads bgSpaceIndex with the same validity check and narrowing.
     */
    @Override
    public int getBgSpace() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.bgSpaceIndex);
    }

    @Override
    public void setBgSpace(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.bgSpaceIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.bgSpaceIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads colorBgButtonIndex with the same check and narrowing as the other integer getters.
     */
    @Override
    public int getColorBgButton() {
        this.proxyState.modelObject.ensureValid();
        // An int with the top bit set round-trips unchanged: 0xFF000000 is stored as the long
        // -16777216 and cast back to the same int.
        return (int) this.proxyState.model.getLong(this.columnInfo.colorBgButtonIndex);
    }

    @Override
    public void setColorBgButton(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.colorBgButtonIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.colorBgButtonIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads drawableBackgroundIndex; the value is returned as stored, with no lookup of any
     * resource.
     */
    @Override
    public int getDrawableBackground() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.drawableBackgroundIndex);
    }

    @Override
    public void setDrawableBackground(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.drawableBackgroundIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.drawableBackgroundIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads idIndex like any other integer column.
     */
    @Override
    public int getId() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.idIndex);
    }

    /**
     * No uniqueness check is made on id: validateTable rejects any table with a primary key, so
     * two rows may hold the same id value.
     */
    @Override
    public void setId(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.idIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.idIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Boolean read, with the same ensureValid call first; the column is checked to be non-nullable
     * by validateTable, so no null case is handled.
     */
    @Override
    public boolean getIsDefault() {
        this.proxyState.modelObject.ensureValid();
        return this.proxyState.model.getBoolean(this.columnInfo.isDefaultIndex);
    }

    /**
     * Same three outcomes as the integer setters, but with a boolean column.
     */
    @Override
    public void setIsDefault(boolean value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setBoolean(this.columnInfo.isDefaultIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            // The default-value branch here gathers table, column index and row index into locals
            // and calls table.c() before Table.nativeSetBoolean on table.b, instead of a Table
            // setter as the integer properties do.
            TableRow row = this.proxyState.model;
            Table table = row.getTable();
            long columnIndex = this.columnInfo.isDefaultIndex;
            long rowIndex = row.getIndex();
            table.c();
            Table.nativeSetBoolean(table.b, columnIndex, rowIndex, value, true);
        }
    }

    /**
     * May return null, since validateTable requires the name column to be nullable.
     */
    @Override
    public String getName() {
        this.proxyState.modelObject.ensureValid();
        return this.proxyState.model.getString(this.columnInfo.nameIndex);
    }

    /**
     * Strings get an extra split on null in both write branches, because a null value is written
     * with setNull instead of setString.
     */
    @Override
    public void setName(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            // A null name clears the column through setNull and returns; only non-null values
            // reach setString.
            if (value == null) {
                this.proxyState.model.setNull(this.columnInfo.nameIndex);
                return;
            }
            this.proxyState.model.setString(this.columnInfo.nameIndex, value);
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            // The default-value branch makes the same null split through the table, passing true
            // as the last argument in both calls.
            if (value == null) {
                row.getTable().setNull(this.columnInfo.nameIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.nameIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads the "pathBackgournd" column through pathBackgroundIndex; the result may be null.
     */
    @Override
    public String getPathBackgournd() {
        this.proxyState.modelObject.ensureValid();
        return this.proxyState.model.getString(this.columnInfo.pathBackgroundIndex);
    }

    /**
     * Same null handling as setName: null is written with setNull, any other string with
     * setString.
     */
    @Override
    public void setPathBackgournd(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            if (value == null) {
                this.proxyState.model.setNull(this.columnInfo.pathBackgroundIndex);
                return;
            }
            this.proxyState.model.setString(this.columnInfo.pathBackgroundIndex, value);
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.pathBackgroundIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.pathBackgroundIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads the nullable preview column; null is returned as null, not as an empty string.
     */
    @Override
    public String getPreview() {
        this.proxyState.modelObject.ensureValid();
        return this.proxyState.model.getString(this.columnInfo.previewIndex);
    }

    /**
     * Same null split and write branches as setName, for previewIndex.
     */
    @Override
    public void setPreview(String value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            if (value == null) {
                this.proxyState.model.setNull(this.columnInfo.previewIndex);
                return;
            }
            this.proxyState.model.setString(this.columnInfo.previewIndex, value);
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            if (value == null) {
                row.getTable().setNull(this.columnInfo.previewIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(this.columnInfo.previewIndex, row.getIndex(), value, true);
            }
        }
    }

    /**
     * Reads textColorIndex with the same validity check and int narrowing as the other integer
     * getters.
     */
    @Override
    public int getTextColor() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.textColorIndex);
    }

    /**
     * Same three outcomes as setBgABC, for textColorIndex.
     */
    @Override
    public void setTextColor(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.textColorIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.textColorIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads transBgButtonIndex; values in int range round-trip unchanged.
     */
    @Override
    public int getTransBgButton() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.transBgButtonIndex);
    }

    /**
     * Same write branches as the other integer setters, for transBgButtonIndex.
     */
    @Override
    public void setTransBgButton(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.transBgButtonIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.transBgButtonIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads typeBackgroundIndex; the stored number is returned as is, with no range check.
     */
    @Override
    public int getTypeBackground() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.typeBackgroundIndex);
    }

    /**
     * No range check is made, so any int is accepted and stored.
     */
    @Override
    public void setTypeBackground(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.typeBackgroundIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.typeBackgroundIndex, row.getIndex(), value, true);
        }
    }

    /**
     * Reads typeBgButtonIndex with the same validity check and narrowing.
     */
    @Override
    public int getTypeBgButton() {
        this.proxyState.modelObject.ensureValid();
        return (int) this.proxyState.model.getLong(this.columnInfo.typeBgButtonIndex);
    }

    /**
     * Same three outcomes as the other integer setters, for typeBgButtonIndex.
     */
    @Override
    public void setTypeBgButton(int value) {
        if (!this.proxyState.underConstruction) {
            this.proxyState.modelObject.ensureValid();
            this.proxyState.model.setLong(this.columnInfo.typeBgButtonIndex, value);
            return;
        } else if (this.proxyState.acceptDefaultValue) {
            TableRow row = this.proxyState.model;
            row.getTable().setLong(this.columnInfo.typeBgButtonIndex, row.getIndex(), value, true);
        }
    }

    /**
     * This literal is repeated inside validateTable; a change here has to be made there as well.
     */
    public static String getTableName() {
        return "class_ThemeCustom";
    }

    /**
     * Checks run in a fixed order and the first failure throws RealmMigrationNeededException:
     * table present, column count, no primary key, then for each field in schema order its
     * presence, its type and its nullability. Only when all pass is the column info returned.
     */
    public static ThemeCustomColumnInfo validateTable(SharedRealm sharedRealm,
            boolean allowExtraColumns) {
        // A missing table skips every check and falls through to the throw at the end of the
        // method.
        if (SharedRealm.nativeHasTable(sharedRealm.h, "class_ThemeCustom")) {
            Table table = new Table(sharedRealm, SharedRealm.nativeGetTable(sharedRealm.h, "class_ThemeCustom"));
            long columnCount = table.getColumnCount();
            // Example: 15 columns throws "less than expected"; 17 columns with allowExtraColumns
            // only logs at DEBUG and goes on; 17 without it throws "more than expected". Exactly
            // 16 skips this block.
            if (columnCount != 16) {
                if (columnCount < 16) {
                    throw new RealmMigrationNeededException(sharedRealm.g.c, "Field count is less than expected - expected 16 but was " + columnCount);
                } else if (allowExtraColumns) {
                    RealmLog.a(Log.DEBUG, null, "Field count is more than expected - expected 16 but was %1$d", Long.valueOf(columnCount));
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.g.c, "Field count is more than expected - expected 16 but was " + columnCount);
                }
            }
            // The map covers every column, extras included, so the per-field checks find each
            // field by name whatever its position in the table.
            Map<String, RealmFieldType> columnTypes = new HashMap();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }
            // The column info is built before the per-field checks, and the nullability checks
            // below read indices from it.
            ThemeCustomColumnInfo columnInfo = new ThemeCustomColumnInfo(table);
            // Any primary key at all is rejected; the message names the key's column, read through
            // getPrimaryKey.
            if (table.hasPrimaryKey()) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, StringUtils.newBuilder("Primary Key defined for field ").append(table.getColumnName(table.getPrimaryKey())).append(" was removed.").toString());
            } else if (!columnTypes.containsKey("bgABC")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'bgABC' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("bgABC") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'bgABC' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.bgABCIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'bgABC' does support null values in the existing Realm file. Use corresponding boxed type for field 'bgABC' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("bgEmoji")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'bgEmoji' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("bgEmoji") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'bgEmoji' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.bgEmojiIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'bgEmoji' does support null values in the existing Realm file. Use corresponding boxed type for field 'bgEmoji' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("bgMicro")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'bgMicro' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("bgMicro") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'bgMicro' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.bgMicroIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'bgMicro' does support null values in the existing Realm file. Use corresponding boxed type for field 'bgMicro' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("bgShift")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'bgShift' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("bgShift") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'bgShift' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.bgShiftIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'bgShift' does support null values in the existing Realm file. Use corresponding boxed type for field 'bgShift' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("bgSpace")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'bgSpace' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("bgSpace") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'bgSpace' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.bgSpaceIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'bgSpace' does support null values in the existing Realm file. Use corresponding boxed type for field 'bgSpace' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("colorBgButton")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'colorBgButton' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("colorBgButton") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'colorBgButton' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.colorBgButtonIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'colorBgButton' does support null values in the existing Realm file. Use corresponding boxed type for field 'colorBgButton' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("drawableBackground")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'drawableBackground' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("drawableBackground") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'drawableBackground' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.drawableBackgroundIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'drawableBackground' does support null values in the existing Realm file. Use corresponding boxed type for field 'drawableBackground' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("id")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("id") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'id' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.idIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("isDefault")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'isDefault' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("isDefault") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'boolean' for field 'isDefault' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.isDefaultIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'isDefault' does support null values in the existing Realm file. Use corresponding boxed type for field 'isDefault' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("name")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("name") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'String' for field 'name' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.nameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'name' is required. Either set @Required to field 'name' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("pathBackgournd")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'pathBackgournd' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("pathBackgournd") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'String' for field 'pathBackgournd' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.pathBackgroundIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'pathBackgournd' is required. Either set @Required to field 'pathBackgournd' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("preview")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'preview' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("preview") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'String' for field 'preview' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.previewIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'preview' is required. Either set @Required to field 'preview' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("textColor")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'textColor' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("textColor") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'textColor' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.textColorIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'textColor' does support null values in the existing Realm file. Use corresponding boxed type for field 'textColor' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("transBgButton")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'transBgButton' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("transBgButton") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'transBgButton' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.transBgButtonIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'transBgButton' does support null values in the existing Realm file. Use corresponding boxed type for field 'transBgButton' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("typeBackground")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'typeBackground' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("typeBackground") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'typeBackground' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.typeBackgroundIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'typeBackground' does support null values in the existing Realm file. Use corresponding boxed type for field 'typeBackground' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("typeBgButton")) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Missing field 'typeBgButton' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("typeBgButton") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Invalid type 'int' for field 'typeBgButton' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.typeBgButtonIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.g.c, "Field 'typeBgButton' does support null values in the existing Realm file. Use corresponding boxed type for field 'typeBgButton' or migrate using RealmObjectSchema.setNullable().");
            } else {
                // Reached only after all 16 fields pass their checks.
                return columnInfo;
            }
        }
        // Reached only when the table is absent.
        throw new RealmMigrationNeededException(sharedRealm.g.c, "The 'ThemeCustom' class is missing from the schema for this Realm.");
    }

    /**
     * The update flag is not read by the body; the result is decided by the thread, configuration
     * and cache checks in that order.
     */
    public static KeyboardTheme copyOrUpdate(
            Realm realm, KeyboardTheme realmObject, boolean update, Map<ModelObject, CacheEntry> cache) {
        // A source already managed by a Realm on another thread throws IllegalArgumentException;
        // nothing is copied or cached.
        if ((realmObject instanceof CacheEntry) && ((CacheEntry) realmObject).getProxyState().modelObject != null && ((CacheEntry) realmObject).getProxyState().modelObject.threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        } else if ((realmObject instanceof CacheEntry) && ((CacheEntry) realmObject).getProxyState().modelObject != null && ((CacheEntry) realmObject).getProxyState().modelObject.configuration.c.equals(realm.configuration.c)) {
            return realmObject;
        } else {
            Realm.RealmContext threadContext = Realm.localContext.get();
            // The cache maps each source to its copy, so the same source seen again during one
            // copy pass yields the same copy rather than a second row.
            Object cachedRealmObject = cache.get(realmObject);
            if (cachedRealmObject != null) {
                return (KeyboardTheme) cachedRealmObject;
            }
            KeyboardTheme realmObjectCopy = (KeyboardTheme) cache.get(realmObject);
            if (realmObjectCopy != null) {
                return realmObjectCopy;
            }
            // A new row is created with an empty list as the last argument, then registered in the
            // cache before any field is copied.
            realmObjectCopy = realm.createObject(KeyboardTheme.class, false, Collections.emptyList());
            cache.put(realmObject, (CacheEntry) realmObjectCopy);
            // Each field is copied with the source's getter and the copy's setter, in schema
            // order; string fields pass null through unchanged.
            realmObjectCopy.setBgABC(realmObject.getBgABC());
            realmObjectCopy.setBgEmoji(realmObject.getBgEmoji());
            realmObjectCopy.setBgMicro(realmObject.getBgMicro());
            realmObjectCopy.setBgShift(realmObject.getBgShift());
            realmObjectCopy.setBgSpace(realmObject.getBgSpace());
            realmObjectCopy.setColorBgButton(realmObject.getColorBgButton());
            realmObjectCopy.setDrawableBackground(realmObject.getDrawableBackground());
            realmObjectCopy.setId(realmObject.getId());
            realmObjectCopy.setIsDefault(realmObject.getIsDefault());
            realmObjectCopy.setName(realmObject.getName());
            realmObjectCopy.setPathBackgournd(realmObject.getPathBackgournd());
            realmObjectCopy.setPreview(realmObject.getPreview());
            realmObjectCopy.setTextColor(realmObject.getTextColor());
            realmObjectCopy.setTransBgButton(realmObject.getTransBgButton());
            realmObjectCopy.setTypeBackground(realmObject.getTypeBackground());
            realmObjectCopy.setTypeBgButton(realmObject.getTypeBgButton());
            return realmObjectCopy;
        }
    }

    /**
     * Lists the same 16 fields in the same order as ThemeCustomColumnInfo and validateTable, with
     * the same name spellings; a new field has to be added to all three.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        String className = "ThemeCustom";
        OsObjectSchemaInfo.b builder = new OsObjectSchemaInfo.b(className);
        // Only the three STRING fields pass false as the last argument; every INTEGER and BOOLEAN
        // field passes true.
        builder.a("bgABC", RealmFieldType.INTEGER, false, false, true);
        builder.a("bgEmoji", RealmFieldType.INTEGER, false, false, true);
        builder.a("bgMicro", RealmFieldType.INTEGER, false, false, true);
        builder.a("bgShift", RealmFieldType.INTEGER, false, false, true);
        builder.a("bgSpace", RealmFieldType.INTEGER, false, false, true);
        builder.a("colorBgButton", RealmFieldType.INTEGER, false, false, true);
        builder.a("drawableBackground", RealmFieldType.INTEGER, false, false, true);
        builder.a("id", RealmFieldType.INTEGER, false, false, true);
        builder.a("isDefault", RealmFieldType.BOOLEAN, false, false, true);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("pathBackgournd", RealmFieldType.STRING, false, false, false);
        builder.a("preview", RealmFieldType.STRING, false, false, false);
        builder.a("textColor", RealmFieldType.INTEGER, false, false, true);
        builder.a("transBgButton", RealmFieldType.INTEGER, false, false, true);
        builder.a("typeBackground", RealmFieldType.INTEGER, false, false, true);
        builder.a("typeBgButton", RealmFieldType.INTEGER, false, false, true);
        return builder.b();
    }

    /**
     * Reads every field through its getter, so on a valid object the text shows the row's current
     * values.
     */
    @Override
    public String toString() {
        // An object that fails RealmObjectUtils.isValid is printed as "Invalid object" and no
        // getter is called.
        if (!RealmObjectUtils.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ThemeCustom = proxy[");
        // Closes each field's "{name:value" entry; a "," is then appended before the next field.
        final String CONTINUE_SIGN = "}";
        stringBuilder.append("{bgABC:");
        stringBuilder.append(getBgABC());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{bgEmoji:");
        stringBuilder.append(getBgEmoji());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{bgMicro:");
        stringBuilder.append(getBgMicro());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{bgShift:");
        stringBuilder.append(getBgShift());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{bgSpace:");
        stringBuilder.append(getBgSpace());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{colorBgButton:");
        stringBuilder.append(getColorBgButton());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{drawableBackground:");
        stringBuilder.append(getDrawableBackground());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{isDefault:");
        stringBuilder.append(getIsDefault());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        // A null string is printed as the text "null"; the getter is called twice, once for the
        // test and once for the value.
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{pathBackgournd:");
        stringBuilder.append(getPathBackgournd() != null ? getPathBackgournd() : "null");
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{preview:");
        stringBuilder.append(getPreview() != null ? getPreview() : "null");
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{textColor:");
        stringBuilder.append(getTextColor());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{transBgButton:");
        stringBuilder.append(getTransBgButton());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{typeBackground:");
        stringBuilder.append(getTypeBackground());
        stringBuilder.append(CONTINUE_SIGN);
        stringBuilder.append(",");
        stringBuilder.append("{typeBgButton:");
        stringBuilder.append(getTypeBgButton());
        // The last field gets no CONTINUE_SIGN here; its closing "}" and the "]" are handed to
        // StringUtils.buildString with the builder.
        return StringUtils.buildString(stringBuilder, "}", "]");
    }

    /**
     * Equality is by location, not content: two objects are equal when configuration.c, table name
     * and row index all match, so two proxies for one row are equal and two rows with identical
     * values are not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The class must match exactly, so a plain KeyboardTheme or any subclass is never equal to
        // this object.
        if (o == null || ThemeCustomRealmObject.class != o.getClass()) {
            return false;
        }
        ThemeCustomRealmObject other = (ThemeCustomRealmObject) o;
        String realmName = this.proxyState.modelObject.configuration.c;
        String otherRealmName = other.proxyState.modelObject.configuration.c;
        // The comparison is null-safe: two null configuration.c strings count as a match, one null
        // and one non-null as a mismatch.
        if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) {
            return false;
        }
        // Table names are compared with the same null-safe rule.
        String tableName = this.proxyState.model.getTable().getName();
        String otherTableName = other.proxyState.model.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        // Row indices are compared last, only once configuration and table agree.
        return this.proxyState.model.getIndex() == other.proxyState.model.getIndex();
    }

    /**
     * Hashes the same three values that equals compares, so equal objects always produce equal
     * hash codes.
     */
    @Override
    public int hashCode() {
        String realmName = this.proxyState.modelObject.configuration.c;
        String tableName = this.proxyState.model.getTable().getName();
        long rowIndex = this.proxyState.model.getIndex();
        // Starts at 17 and folds in each value by multiplying by 31; a null string adds 0.
        int result = 17;
        result = result * 31 + (realmName != null ? realmName.hashCode() : 0);
        result = result * 31 + (tableName != null ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR of its high and low halves: index 5
        // gives 5, and index 4294967296 (2^32) gives 4294967297, whose low 32 bits give 1.
        return result * 31 + ((int) (rowIndex ^ (rowIndex >>> 32)));
    }
}
