package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import unnamed.AppListServer;
import unnamed.PrefsHelper;

/** Shared steps of the launcher tests: a cached app list, the app-list server, waiting for a fetch. */
final class AppListTestSupport {

    /**
     * Two apps in the shape the app reads: a data array of name, link and icon.
     */
    static final String TWO_APPS = "{\"data\":["
            + "{\"name\":\"Cached One\",\"link\":\"market://details?id=cached.one\",\"icon\":\"file:///android_asset/none.png\"},"
            + "{\"name\":\"Cached Two\",\"link\":\"market://details?id=cached.two\",\"icon\":\"file:///android_asset/none.png\"}]}";

    static PrefsHelper prefs() {
        return PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** Stores json under jsonKey, fetched hoursAgo hours ago according to timeKey. */
    static void cache(String jsonKey, String timeKey, String json, int hoursAgo) {
        Calendar fetched = Calendar.getInstance();
        // Moves the clock back across midnight when needed: 11 hours before 05:00 is 18:00 the day
        // before.
        fetched.add(Calendar.HOUR_OF_DAY, -hoursAgo);
        prefs().putString(jsonKey, json);
        // Written in the same dd-MM-yyyy HH:mm:ss form the tests parse back, so precision stops at
        // seconds.
        prefs().putString(timeKey, new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(fetched.getTime()));
    }

    /** The app-list server stand-in on the port of the app's app_list_url setting. */
    static AppListServer startServer() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The server listens on the port in app_list_url, so the app's own fetch reaches it.
        int port = Uri.parse(context.getString(R.string.app_list_url)).getPort();
        return new AppListServer(new File("stubs/applist"), port).start();
    }

    /** Runs the main looper until a background fetch has landed. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 200 rounds of 25 ms, about 5 seconds, before the assertion fails.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Idling runs the callbacks the fetch posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
