package unnamed;

/** Stand-in (stubs/) for Realm's change listener: called with the results after a commit changed them. */
public interface RealmChangeListener<T> {
    void onChange(T t);
}
