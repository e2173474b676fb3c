/*
 * Singleton over the default SharedPreferences for string reads and writes; getInstance keeps one
 * instance per application context and rebuilds it when handed a different one.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app-list cache (lists and fetch times) in the default SharedPreferences. */
public class PrefsHelper {

    static PrefsHelper instance;

    public final Context context;
    public final SharedPreferences preferences;

    PrefsHelper(Context context) {
        this.context = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized PrefsHelper getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PrefsHelper(context.getApplicationContext());
        }
        return instance;
    }

    public String getString(String key) {
        // A missing key reads as the empty string, never null.
        return preferences.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background; the value can be read back from these
        // preferences at once.
        preferences.edit().putString(key, value).apply();
    }
}
