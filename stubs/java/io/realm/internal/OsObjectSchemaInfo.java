package io.realm.internal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.realm.RealmFieldType;

/**
 * Stand-in (stubs/) for Realm's description of a class's table: its name and its columns (name,
 * type, primary key, nullable), built with {@link b}. The store creates tables from it.
 */
public final class OsObjectSchemaInfo {
    public final String className;
    final List<Property> properties;

    private OsObjectSchemaInfo(String className, List<Property> properties) {
        this.className = className;
        this.properties = Collections.unmodifiableList(properties);
    }

    static final class Property {
        final String name;
        final RealmFieldType type;
        final boolean isPrimaryKey;
        final boolean isNullable;

        Property(String name, RealmFieldType type, boolean isPrimaryKey, boolean isNullable) {
            this.name = name;
            this.type = type;
            this.isPrimaryKey = isPrimaryKey;
            this.isNullable = isNullable;
        }
    }

    /** The builder: {@code a} adds a column, {@code b} builds the info. */
    public static final class b {
        private final String className;
        private final List<Property> properties = new ArrayList<>();

        public b(String className) {
            this.className = className;
        }

        /** isRequired false makes the column nullable; isIndexed has no effect in memory. */
        public b a(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            properties.add(new Property(name, type, isPrimaryKey, !isRequired));
            return this;
        }

        public OsObjectSchemaInfo b() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(properties));
        }
    }
}
