/*
 * Abstract description of a set of model classes, with table names, column info, schema info and
 * object copying left to subclasses. Two static helpers cover argument checks and error building.
 * Equality and hashing depend only on the set returned by getModelClasses.
 */
package unnamed;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.SharedRealm;

import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class ModelSchema {
    public static void requireModelClass(Class<? extends ModelObject> cls) {
        // A null class is rejected at once with NullPointerException rather than failing later
        // inside a subclass.
        if (cls == null) {
            throw new NullPointerException("A class extending RealmObject must be provided");
        }
    }

    /**
     * The exception is returned, not thrown, so the caller must throw it.
     */
    public static RealmException notInSchemaError(Class<? extends ModelObject> cls) {
        return new RealmException(cls + " is not part of the schema for this Realm.");
    }

    @Override
    public boolean equals(Object obj) {
        // Uses instanceof rather than a class comparison, so two different subclasses holding
        // equal class sets compare equal.
        if (!(obj instanceof ModelSchema)) {
            return false;
        }
        return getModelClasses().equals(((ModelSchema) obj).getModelClasses());
    }

    @Override
    public int hashCode() {
        // Hashes the same set that equals compares, which keeps equal schemas in the same hash
        // bucket.
        return getModelClasses().hashCode();
    }

    public boolean isSyncEnabled() {
        // Defaults to false; subclasses may override it.
        return false;
    }

    public abstract <E extends ModelObject> E copyOrUpdate(Realm realm, E object, boolean update, Map<ModelObject, CacheEntry> cache);

    public abstract <E extends ModelObject> E createFromObject(Class<E> cls, Object realm, TableRow tableRow, TableColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields);

    public abstract TableColumnInfo getColumnInfo(Class<? extends ModelObject> cls, SharedRealm sharedRealm, boolean allowExtraColumns);

    public abstract Set<Class<? extends ModelObject>> getModelClasses();

    public abstract Map<Class<? extends ModelObject>, OsObjectSchemaInfo> getSchemaInfoMap();

    public abstract String getTableName(Class<? extends ModelObject> cls);
}
