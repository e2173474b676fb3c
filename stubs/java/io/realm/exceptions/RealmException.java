package io.realm.exceptions;

/** Stand-in (stubs/) for Realm's general runtime error. */
public class RealmException extends RuntimeException {
    public RealmException(String message) {
        super(message);
    }
}
