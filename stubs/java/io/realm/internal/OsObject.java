package io.realm.internal;

import unnamed.ObserverList;

/** Stand-in (stubs/) for Realm's object notifier: only its listener pair type {@code b} is used. */
public final class OsObject {
    private OsObject() {
    }

    /** One object change listener and the object it was added for. */
    public static class b extends ObserverList.Pair {
        public b(Object owner, Object listener) {
            super(owner, listener);
        }
    }
}
