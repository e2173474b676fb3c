package unnamed;

import java.util.AbstractList;
import java.util.Comparator;
import java.util.List;

import io.realm.internal.OsResults;

/**
 * Stand-in (stubs/) for Realm's results: the stored objects of one class as a list that follows
 * the store (read again after any change to their table), and {@code osResults}, which calls its
 * listeners after a commit that changed them.
 */
public class RealmResultsBase<E extends ModelObject> extends AbstractList<E> {
    public final Realm realm;
    public final OsResults osResults;
    private final Class<E> cls;
    private final Comparator<? super E> order;
    private List<E> objects;
    private long loadedVersion = -1;

    RealmResultsBase(Realm realm, Class<E> cls, Comparator<? super E> order) {
        this.realm = realm;
        this.cls = cls;
        this.order = order;
        this.osResults = new OsResults(realm.sharedRealm, realm.tableName(cls));
    }

    private List<E> objects() {
        realm.ensureValid();
        long version = osResults.version();
        if (objects == null || version != loadedVersion) {
            objects = realm.load(cls);
            if (order != null) {
                objects.sort(order);
            }
            loadedVersion = version;
        }
        return objects;
    }

    @Override
    public E get(int index) {
        return objects().get(index);
    }

    @Override
    public int size() {
        return objects().size();
    }
}
