package unnamed;

/** Stand-in (stubs/) for Realm's proxy interface: a stored object bound to its realm and row. */
public interface CacheEntry extends ModelObject {
    /** Binds the object to the realm, row and column info of the thread's {@link Realm#localContext}. */
    void injectObjectContext();

    ModelHolder<?> getProxyState();
}
