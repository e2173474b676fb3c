package io.realm.exceptions;

/** Stand-in (stubs/) for Realm's error when a file's tables don't match the classes' schema. */
public class RealmMigrationNeededException extends RuntimeException {
    private final String path;

    public RealmMigrationNeededException(String path, String message) {
        super(message);
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
