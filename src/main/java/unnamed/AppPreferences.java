package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The keyboard's settings, kept in the default SharedPreferences that MyKeyBoard reads too. */
public class AppPreferences {

    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        // The same file MyKeyBoard reads, so a key written here changes the keyboard's setting.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Refuses a null key; a caller passes its key through here before it writes. */
    public void checkKey(String key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
    }

    public void setVolume(String key, float volume) {
        // apply() writes to disk in the background; reads in this process see the new value at
        // once.
        preferences.edit().putFloat(key, volume).apply();
    }

    public void setPressSoundEnabled(String key, boolean enabled) {
        // Same write as setVolume, with the same key rule.
        preferences.edit().putBoolean(key, enabled).apply();
    }
}
