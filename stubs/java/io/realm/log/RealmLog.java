package io.realm.log;

import android.util.Log;

import java.util.Locale;

/** Stand-in (stubs/) for Realm's logger: {@code a} formats the message and writes it to Android's log. */
public final class RealmLog {
    private RealmLog() {
    }

    /** level is Android's log priority (3 = debug). */
    public static void a(int level, Throwable throwable, String message, Object... args) {
        String text = String.format(Locale.US, message, args);
        if (throwable != null) {
            text = text + "\n" + Log.getStackTraceString(throwable);
        }
        Log.println(level, "REALM_JAVA", text);
    }
}
