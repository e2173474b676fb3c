package io.realm;

/** Stand-in (stubs/) for Realm's column types: the three kinds of cell the in-memory tables hold. */
public enum RealmFieldType {
    INTEGER,
    BOOLEAN,
    STRING
}
