package unnamed;

/**
 * Stand-in (stubs/) for Realm's base class of stored objects: whether one is still valid, and
 * deleting it from its realm (within a write transaction).
 */
public abstract class RealmObjectUtils implements ModelObject {
    /** The realm that keeps this object as it is (classes without a proxy), if any. */
    Realm storedIn;

    /** A proxy is valid while its row exists; an object not bound to a row always is. */
    public static boolean isValid(ModelObject object) {
        if (object instanceof CacheEntry) {
            ModelHolder<?> state = ((CacheEntry) object).getProxyState();
            return state.model != null && state.model.isAttached();
        }
        return true;
    }

    public final void deleteFromRealm() {
        if (this instanceof CacheEntry) {
            ModelHolder<?> state = ((CacheEntry) this).getProxyState();
            state.modelObject.ensureValid();
            if (!state.model.isAttached()) {
                throw new IllegalStateException("Object malformed: missing object in Realm. Make sure to instantiate RealmObjects with Realm.createObject()");
            }
            state.model.getTable().removeRow(state.model.getIndex());
        } else if (storedIn != null) {
            storedIn.removeStored(this);
            storedIn = null;
        } else {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
    }
}
