package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.realm.RealmConfiguration;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;

/**
 * Stand-in (stubs/) for Realm, the store: an in-memory realm per configuration path (see
 * {@link SharedRealm}; nothing persists past the process). On opening it creates the table of each
 * schema class the file lacks and checks each table through the schema ({@code validateTable}).
 * Objects of the schema's classes are stored as rows and read through their proxies; objects of
 * other classes (which have no proxy) are kept as they are.
 */
public class Realm {
    /** What a proxy being constructed on this thread binds to (see {@link CacheEntry#injectObjectContext}). */
    public static final ThreadLocal<RealmContext> localContext = new ThreadLocal<RealmContext>() {
        @Override
        protected RealmContext initialValue() {
            return new RealmContext();
        }
    };
    public static Context applicationContext;

    public final long threadId;
    public final RealmConfiguration configuration;
    public final SharedRealm sharedRealm;
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Class<?>, TableColumnInfo> columnInfos = new HashMap<>();

    public static final class RealmContext {
        public Realm database;
        public TableRow model;
        public TableColumnInfo columnInfo;
        public boolean acceptDefaultValue;

        public void set(Realm database, TableRow model, TableColumnInfo columnInfo, boolean acceptDefaultValue) {
            this.database = database;
            this.model = model;
            this.columnInfo = columnInfo;
            this.acceptDefaultValue = acceptDefaultValue;
        }

        public void clear() {
            set(null, null, null, false);
        }
    }

    /** Keeps the application context, under whose files folder configurations put their paths. */
    public static void init(Context context) {
        Context application = context.getApplicationContext();
        applicationContext = application != null ? application : context;
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        // A new Realm every call, unlike Realm.getInstance, which returns the thread's cached
        // instance for a configuration.
        return new Realm(configuration);
    }

    private Realm(RealmConfiguration configuration) {
        this.threadId = Thread.currentThread().getId();
        this.configuration = configuration;
        this.sharedRealm = new SharedRealm(configuration);
        ModelSchema schema = configuration.schema;
        for (Map.Entry<Class<? extends ModelObject>, OsObjectSchemaInfo> entry : schema.getSchemaInfoMap().entrySet()) {
            String tableName = schema.getTableName(entry.getKey());
            if (!SharedRealm.nativeHasTable(sharedRealm.h, tableName)) {
                sharedRealm.createTable(tableName, entry.getValue());
            }
        }
        for (Class<? extends ModelObject> cls : schema.getModelClasses()) {
            columnInfos.put(cls, schema.getColumnInfo(cls, sharedRealm, false));
            tables.put(cls, new Table(sharedRealm, SharedRealm.nativeGetTable(sharedRealm.h, schema.getTableName(cls))));
        }
    }

    /** A realm is used only on the thread that opened it. */
    public void ensureValid() {
        // Only the thread is checked: a real Realm also throws once closed, and this one has no
        // close.
        if (threadId != Thread.currentThread().getId()) {
            throw new IllegalStateException("Realm access from incorrect thread. Realm objects can only be accessed on the thread they were created.");
        }
    }

    public void beginTransaction() {
        ensureValid();
        sharedRealm.beginTransaction();
    }

    /** Ends the write; listeners of results that it changed are called. */
    public void commitTransaction() {
        ensureValid();
        sharedRealm.commitTransaction();
    }

    /** Stores the object (within a write transaction): a schema class as a new row, through its proxy. */
    public void insert(ModelObject object) {
        ensureValid();
        Class<?> cls = object instanceof CacheEntry ? object.getClass().getSuperclass() : object.getClass();
        // Classes outside the schema are kept as they are, where real Realm rejects a class not in
        // its schema.
        if (tables.containsKey(cls)) {
            configuration.schema.copyOrUpdate(this, object, false, new HashMap<ModelObject, CacheEntry>());
        } else {
            sharedRealm.addObject(tableName(cls), object);
            ((RealmObjectUtils) object).storedIn = this;
        }
    }

    /** Adds an empty row to the class's table and returns its proxy (within a write transaction). */
    public <E extends ModelObject> E createObject(Class<E> cls, boolean acceptDefaultValue, List<String> excludeFields) {
        ensureValid();
        Table table = tables.get(cls);
        if (table == null) {
            throw ModelSchema.notInSchemaError(cls);
        }
        long rowIndex = table.addEmptyRow();
        return configuration.schema.createFromObject(cls, this, new TableRow(table, rowIndex), columnInfos.get(cls), acceptDefaultValue, excludeFields);
    }

    /** The stored objects of cls, in stored order or by order when it is given; they follow later writes. */
    public <E extends ModelObject> RealmResultsBase<E> findAll(Class<E> cls, Comparator<? super E> order) {
        ensureValid();
        return new RealmResultsBase<>(this, cls, order);
    }

    String tableName(Class<?> cls) {
        return configuration.schema.getModelClasses().contains(cls)
                ? configuration.schema.getTableName(cls.asSubclass(ModelObject.class)) : "class_" + cls.getSimpleName();
    }

    /** The objects of cls as they are stored now. */
    <E extends ModelObject> List<E> load(Class<E> cls) {
        List<E> objects = new ArrayList<>();
        Table table = tables.get(cls);
        if (table == null) {
            for (Object object : sharedRealm.getObjects(tableName(cls))) {
                objects.add(cls.cast(object));
            }
            return objects;
        }
        for (long i = 0; i < table.size(); i++) {
            objects.add(configuration.schema.createFromObject(cls, this, new TableRow(table, i), columnInfos.get(cls), false, Collections.<String>emptyList()));
        }
        return objects;
    }

    void removeStored(RealmObjectUtils object) {
        ensureValid();
        sharedRealm.removeObject(tableName(object.getClass()), object);
    }
}
