package io.realm;

import java.io.File;

import unnamed.ModelSchema;
import unnamed.Realm;

/**
 * Stand-in (stubs/) for Realm's configuration: the file's path (field {@code c}, as the generated
 * code reads it) under the files folder of the context given to {@link Realm#init}, and the schema
 * (the mediator of the stored classes). The in-memory store keys its data by that path.
 */
public final class RealmConfiguration {
    public final String c;
    public final ModelSchema schema;

    public RealmConfiguration(String fileName, ModelSchema schema) {
        if (Realm.applicationContext == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
        }
        this.c = new File(Realm.applicationContext.getFilesDir(), fileName).getAbsolutePath();
        this.schema = schema;
    }
}
