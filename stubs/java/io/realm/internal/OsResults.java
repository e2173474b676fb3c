package io.realm.internal;

import unnamed.ObserverList;
import unnamed.RealmChangeListener;

/**
 * Stand-in (stubs/) for Realm's native results: follows one table (or list of kept objects) of a
 * shared realm by its change count, and calls its change listeners after a commit that changed it.
 */
public final class OsResults {
    private static final ObserverList.Observer CALL_LISTENER = new ObserverList.Observer() {
        @Override
        @SuppressWarnings("unchecked")
        public void onChange(ObserverList.Pair pair, Object object) {
            ((RealmChangeListener<Object>) pair.listener).onChange(pair.owner);
        }
    };

    private final SharedRealm sharedRealm;
    private final String name;
    private final ObserverList<ObserverList.Pair> listeners = new ObserverList<>();
    private long notifiedVersion;

    public OsResults(SharedRealm sharedRealm, String name) {
        this.sharedRealm = sharedRealm;
        this.name = name;
    }

    /** The change count of what these results follow. */
    public long version() {
        return sharedRealm.version(name);
    }

    /** owner is what the listener is handed when it fires. */
    public void addListener(Object owner, RealmChangeListener<?> listener) {
        if (listeners.isEmpty()) {
            notifiedVersion = version();
            sharedRealm.observe(this);
        }
        listeners.add(new ObserverList.Pair(owner, listener));
    }

    void notifyIfChanged() {
        long version = version();
        if (version != notifiedVersion) {
            notifiedVersion = version;
            listeners.foreach(CALL_LISTENER, null);
        }
    }
}
