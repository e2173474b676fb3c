/*
 * Schema for a store with one model class, KeyboardTheme. Each lookup checks the class, hands the
 * work for KeyboardTheme to ThemeCustomRealmObject and throws the not-in-schema error for any
 * other class: copyOrUpdate copies objects into the store, createFromObject builds proxies, and
 * getColumnInfo, getSchemaInfoMap and getTableName describe the table.
 */
package unnamed;

import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The schema of the app's store: KeyboardTheme, stored through ThemeCustomRealmObject. */
public class DefaultModelSchema extends ModelSchema {
    /**
     * Built once and made unmodifiable, so callers of getModelClasses cannot change which classes
     * the schema accepts.
     */
    private static final Set<Class<? extends ModelObject>> MODEL_CLASSES;

    static {
        Set<Class<? extends ModelObject>> modelClasses = new HashSet<>();
        modelClasses.add(KeyboardTheme.class);
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public <E extends ModelObject> E copyOrUpdate(Realm realm, E object, boolean update, Map<ModelObject, CacheEntry> cache) {
        // A proxy (a CacheEntry) is a subclass of the model class, so its superclass is the class
        // to match; a plain KeyboardTheme matches by its own class.
        Class<?> cls = object instanceof CacheEntry ? object.getClass().getSuperclass() : object.getClass();
        if (cls.equals(KeyboardTheme.class)) {
            @SuppressWarnings("unchecked")
            E copy = (E) ThemeCustomRealmObject.copyOrUpdate(realm, (KeyboardTheme) object, update, cache);
            return copy;
        }
        throw notInSchemaError(cls.asSubclass(ModelObject.class));
    }

    /** Builds the class's proxy bound to the realm, row and column info given. */
    @Override
    public <E extends ModelObject> E createFromObject(Class<E> cls, Object realm, TableRow tableRow, TableColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The thread's context is filled before the proxy is constructed, since KeyboardTheme's
        // constructor reads it through injectObjectContext; the finally clears it even when the
        // class check throws, so no later construction picks up a stale realm or row.
        Realm.RealmContext context = Realm.localContext.get();
        try {
            context.set((Realm) realm, tableRow, columnInfo, acceptDefaultValue);
            requireModelClass(cls);
            if (cls.equals(KeyboardTheme.class)) {
                return cls.cast(new ThemeCustomRealmObject());
            }
            throw notInSchemaError(cls);
        } finally {
            context.clear();
        }
    }

    @Override
    public TableColumnInfo getColumnInfo(Class<? extends ModelObject> cls, SharedRealm sharedRealm, boolean allowExtraColumns) {
        requireModelClass(cls);
        if (cls.equals(KeyboardTheme.class)) {
            return ThemeCustomRealmObject.validateTable(sharedRealm, allowExtraColumns);
        }
        throw notInSchemaError(cls);
    }

    @Override
    public Set<Class<? extends ModelObject>> getModelClasses() {
        return MODEL_CLASSES;
    }

    @Override
    public Map<Class<? extends ModelObject>, OsObjectSchemaInfo> getSchemaInfoMap() {
        // A new map on each call, holding the one entry.
        Map<Class<? extends ModelObject>, OsObjectSchemaInfo> infoMap = new HashMap<>();
        infoMap.put(KeyboardTheme.class, ThemeCustomRealmObject.schemaInfo);
        return infoMap;
    }

    @Override
    public String getTableName(Class<? extends ModelObject> cls) {
        requireModelClass(cls);
        if (cls.equals(KeyboardTheme.class)) {
            return ThemeCustomRealmObject.getTableName();
        }
        throw notInSchemaError(cls);
    }
}
