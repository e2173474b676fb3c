package io.realm.internal;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmConfiguration;
import unnamed.LooperInfo;

/**
 * Stand-in (stubs/) for Realm's native shared realm. Each path is one in-memory "file": its tables
 * by name, the objects kept as they are (classes without a proxy) and a change count per table.
 * Nothing is written to disk, so nothing persists past the process. Native handles ({@code h},
 * table handles) are numbers that {@link #lookup} turns back into the in-memory data.
 */
public final class SharedRealm {
    private static final List<Object> natives = new ArrayList<>();
    private static final Map<String, Long> files = new HashMap<>();

    /** Handle of the file's data. */
    public final long h;
    /** The configuration; {@code g.c} is the path. */
    public final RealmConfiguration g;
    /** The opening thread's looper, which listeners need. */
    public final LooperInfo capabilities = new LooperInfo();
    private boolean inTransaction;
    private final List<OsResults> observed = new ArrayList<>();

    static final class FileData {
        final Map<String, Long> tables = new LinkedHashMap<>();
        final Map<String, List<Object>> objects = new HashMap<>();
        final Map<String, Long> versions = new HashMap<>();

        void changed(String name) {
            versions.merge(name, 1L, Long::sum);
        }
    }

    public SharedRealm(RealmConfiguration configuration) {
        this.g = configuration;
        synchronized (natives) {
            Long ptr = files.get(configuration.c);
            if (ptr == null) {
                ptr = register(new FileData());
                files.put(configuration.c, ptr);
            }
            this.h = ptr;
        }
    }

    static long register(Object data) {
        synchronized (natives) {
            natives.add(data);
            return natives.size();
        }
    }

    static Object lookup(long ptr) {
        synchronized (natives) {
            return natives.get((int) ptr - 1);
        }
    }

    private FileData file() {
        return (FileData) lookup(h);
    }

    public static boolean nativeHasTable(long sharedRealmPtr, String tableName) {
        return ((FileData) lookup(sharedRealmPtr)).tables.containsKey(tableName);
    }

    public static long nativeGetTable(long sharedRealmPtr, String tableName) {
        Long table = ((FileData) lookup(sharedRealmPtr)).tables.get(tableName);
        if (table == null) {
            throw new IllegalArgumentException("Table '" + tableName + "' does not exist.");
        }
        return table;
    }

    /** Adds an empty table with the columns of info, in their order; returns its handle. */
    public long createTable(String tableName, OsObjectSchemaInfo info) {
        FileData file = file();
        if (file.tables.containsKey(tableName)) {
            throw new IllegalArgumentException("Table '" + tableName + "' already exists.");
        }
        long table = register(new Table.Data(file, tableName, info));
        file.tables.put(tableName, table);
        file.changed(tableName);
        return table;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        inTransaction = true;
    }

    /** Ends the write, then calls the listeners of every results whose table it changed. */
    public void commitTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        inTransaction = false;
        for (OsResults results : new ArrayList<>(observed)) {
            results.notifyIfChanged();
        }
    }

    void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    /** Change count of a table or list of kept objects (0 before the first change). */
    public long version(String name) {
        Long version = file().versions.get(name);
        return version == null ? 0 : version;
    }

    void observe(OsResults results) {
        observed.add(results);
    }

    /** The objects kept as they are under name, in the order they were added. */
    public List<Object> getObjects(String name) {
        List<Object> objects = file().objects.get(name);
        return objects == null ? new ArrayList<>() : new ArrayList<>(objects);
    }

    public void addObject(String name, Object object) {
        checkInTransaction();
        FileData file = file();
        file.objects.computeIfAbsent(name, key -> new ArrayList<>()).add(object);
        file.changed(name);
    }

    /** Removes that very object (not an equal one); false when it wasn't kept. */
    public boolean removeObject(String name, Object object) {
        checkInTransaction();
        FileData file = file();
        List<Object> objects = file.objects.get(name);
        for (int i = 0; objects != null && i < objects.size(); i++) {
            if (objects.get(i) == object) {
                objects.remove(i);
                file.changed(name);
                return true;
            }
        }
        return false;
    }
}
