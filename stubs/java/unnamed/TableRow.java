package unnamed;

import io.realm.internal.Table;

/**
 * Stand-in (stubs/) for Realm's row: one row of a table, followed by its key, so it stays the same
 * row when rows before it are removed. Writes go through the table (write transaction only).
 */
public class TableRow {
    private final Table table;
    private final Object key;

    public TableRow(Table table, long rowIndex) {
        this.table = table;
        this.key = table.getRowKey(rowIndex);
    }

    public Table getTable() {
        return table;
    }

    /** -1 once the row is removed. */
    public long getIndex() {
        return table.getRowIndex(key);
    }

    public boolean isAttached() {
        return getIndex() != -1;
    }

    private long index() {
        long index = getIndex();
        if (index == -1) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted?");
        }
        return index;
    }

    public long getLong(long columnIndex) {
        return table.getLong(columnIndex, index());
    }

    public boolean getBoolean(long columnIndex) {
        return table.getBoolean(columnIndex, index());
    }

    public String getString(long columnIndex) {
        return table.getString(columnIndex, index());
    }

    public void setLong(long columnIndex, long value) {
        table.setLong(columnIndex, index(), value, false);
    }

    public void setBoolean(long columnIndex, boolean value) {
        table.setBoolean(columnIndex, index(), value, false);
    }

    public void setString(long columnIndex, String value) {
        table.setString(columnIndex, index(), value, false);
    }

    public void setNull(long columnIndex) {
        table.setNull(columnIndex, index(), false);
    }
}
