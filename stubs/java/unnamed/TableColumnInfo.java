package unnamed;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmFieldType;
import io.realm.internal.Table;

/**
 * Stand-in (stubs/) for Realm's column info: the column indices of one class's table, found by
 * name and type. Subclasses (the generated proxies' infos) keep each index in a field.
 */
public abstract class TableColumnInfo {
    private final Map<String, Long> indices;

    protected TableColumnInfo(int columnCount) {
        this.indices = new HashMap<>(columnCount);
    }

    protected TableColumnInfo(TableColumnInfo src, boolean mutable) {
        // mutable is ignored; real Realm's column info rejects copying into an immutable one.
        this.indices = new HashMap<>(src.indices);
    }

    /** The column's index, or -1 when the table has no column of that name and type. */
    protected final long getColumnIndex(Table table, String columnName, RealmFieldType columnType) {
        long index = table.getColumnIndex(columnName);
        if (index == -1 || table.getColumnType(index) != columnType) {
            return -1;
        }
        indices.put(columnName, index);
        return index;
    }

    public abstract TableColumnInfo copy(boolean mutable);

    public abstract void copyColumnInfo(TableColumnInfo src, TableColumnInfo dst);
}
