/*
 * Keeps every table's rows in process memory, reached through SharedRealm's handle list, so
 * nothing is written to a file, unlike Realm, whose tables are stored on disk.
 */
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

import io.realm.RealmFieldType;

/**
 * Stand-in (stubs/) for Realm's table: rows of typed, nullable cells in memory. {@code b} is the
 * table's handle; {@code c()} refuses a change outside a write transaction. A row is kept by its
 * cell array, so a row object keeps pointing at its row when rows before it are removed.
 */
public class Table {
    public final long b;
    private final SharedRealm sharedRealm;
    private final Data data;

    static final class Data {
        final SharedRealm.FileData file;
        final String name;
        final List<String> names = new ArrayList<>();
        final List<RealmFieldType> types = new ArrayList<>();
        final List<Boolean> nullable = new ArrayList<>();
        final List<Object[]> rows = new ArrayList<>();
        long primaryKey = -1;

        Data(SharedRealm.FileData file, String name, OsObjectSchemaInfo info) {
            this.file = file;
            this.name = name;
            for (OsObjectSchemaInfo.Property property : info.properties) {
                if (property.isPrimaryKey) {
                    primaryKey = names.size();
                }
                names.add(property.name);
                types.add(property.type);
                nullable.add(property.isNullable);
            }
        }
    }

    public Table(SharedRealm sharedRealm, long nativePtr) {
        this.sharedRealm = sharedRealm;
        this.b = nativePtr;
        this.data = (Data) SharedRealm.lookup(nativePtr);
    }

    public String getName() {
        return data.name;
    }

    public long getColumnCount() {
        return data.names.size();
    }

    public String getColumnName(long columnIndex) {
        return data.names.get((int) columnIndex);
    }

    public RealmFieldType getColumnType(long columnIndex) {
        return data.types.get((int) columnIndex);
    }

    public boolean isColumnNullable(long columnIndex) {
        return data.nullable.get((int) columnIndex);
    }

    /** -1 when there is no column of that name. */
    public long getColumnIndex(String columnName) {
        return data.names.indexOf(columnName);
    }

    public boolean hasPrimaryKey() {
        return data.primaryKey != -1;
    }

    public long getPrimaryKey() {
        return data.primaryKey;
    }

    public long size() {
        return data.rows.size();
    }

    /** Throws unless this realm is in a write transaction. */
    public void c() {
        sharedRealm.checkInTransaction();
    }

    /** Adds a row of 0, false, "" (null in nullable columns); returns its index. */
    public long addEmptyRow() {
        c();
        Object[] cells = new Object[data.names.size()];
        for (int i = 0; i < cells.length; i++) {
            if (!data.nullable.get(i)) {
                RealmFieldType type = data.types.get(i);
                cells[i] = type == RealmFieldType.INTEGER ? (Object) 0L : type == RealmFieldType.BOOLEAN ? (Object) false : "";
            }
        }
        data.rows.add(cells);
        data.file.changed(data.name);
        return data.rows.size() - 1;
    }

    /** Removes the row; the rows after it move up one. */
    public void removeRow(long rowIndex) {
        c();
        data.rows.remove((int) rowIndex);
        data.file.changed(data.name);
    }

    /** The row's key, which {@link #getRowIndex} finds again after other rows are removed. */
    public Object getRowKey(long rowIndex) {
        return data.rows.get((int) rowIndex);
    }

    /** -1 once the row is removed. */
    public long getRowIndex(Object rowKey) {
        for (int i = 0; i < data.rows.size(); i++) {
            if (data.rows.get(i) == rowKey) {
                return i;
            }
        }
        return -1;
    }

    public long getLong(long columnIndex, long rowIndex) {
        return (Long) cell(data, columnIndex, rowIndex, RealmFieldType.INTEGER);
    }

    public boolean getBoolean(long columnIndex, long rowIndex) {
        return (Boolean) cell(data, columnIndex, rowIndex, RealmFieldType.BOOLEAN);
    }

    public String getString(long columnIndex, long rowIndex) {
        return (String) cell(data, columnIndex, rowIndex, RealmFieldType.STRING);
    }

    /**
     * This stub's setters ignore the isDefault flag, unlike Realm, which passes it on to its
     * native store.
     */
    public void setLong(long columnIndex, long rowIndex, long value, boolean isDefault) {
        c();
        set(data, columnIndex, rowIndex, value, RealmFieldType.INTEGER);
    }

    public void setBoolean(long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        c();
        nativeSetBoolean(b, columnIndex, rowIndex, value, isDefault);
    }

    public void setString(long columnIndex, long rowIndex, String value, boolean isDefault) {
        c();
        if (value == null) {
            throw new IllegalArgumentException("Null String is not allowed.");
        }
        set(data, columnIndex, rowIndex, value, RealmFieldType.STRING);
    }

    public void setNull(long columnIndex, long rowIndex, boolean isDefault) {
        c();
        set(data, columnIndex, rowIndex, null, data.types.get((int) columnIndex));
    }

    public static void nativeSetBoolean(long nativeTablePtr, long columnIndex, long rowIndex, boolean value, boolean isDefault) {
        set((Data) SharedRealm.lookup(nativeTablePtr), columnIndex, rowIndex, value, RealmFieldType.BOOLEAN);
    }

    private static Object cell(Data data, long columnIndex, long rowIndex, RealmFieldType type) {
        checkType(data, columnIndex, type);
        return data.rows.get((int) rowIndex)[(int) columnIndex];
    }

    private static void set(Data data, long columnIndex, long rowIndex, Object value, RealmFieldType type) {
        checkType(data, columnIndex, type);
        if (value == null && !data.nullable.get((int) columnIndex)) {
            throw new IllegalArgumentException("Trying to set a non-nullable field '" + data.names.get((int) columnIndex) + "' to null.");
        }
        data.rows.get((int) rowIndex)[(int) columnIndex] = value;
        data.file.changed(data.name);
    }

    private static void checkType(Data data, long columnIndex, RealmFieldType type) {
        if (data.types.get((int) columnIndex) != type) {
            throw new IllegalArgumentException("Column '" + data.names.get((int) columnIndex) + "' is of type "
                    + data.types.get((int) columnIndex) + ", not " + type + ".");
        }
    }
}
