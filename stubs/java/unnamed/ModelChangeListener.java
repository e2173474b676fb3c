package unnamed;

/** Stand-in (stubs/) for Realm's listener of one object's changes. */
public interface ModelChangeListener<T extends ModelObject> {
    void onChange(T object, Object changes);
}
