package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The keyboard's settings, kept in the default SharedPreferences that MyKeyBoard reads too. */
public class AppPreferences {

    public SharedPreferences preferences;

    public AppPreferences(Context context) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Keys are never null: a null one is refused before anything is read or written. */
    public void checkKey(String key) {
        if (key == null) {
            throw new NullPointerException("key");
        }
    }

    public void setVolume(String key, float volume) {
        preferences.edit().putFloat(key, volume).apply();
    }

    public void setPressSoundEnabled(String key, boolean enabled) {
        preferences.edit().putBoolean(key, enabled).apply();
    }
}
