/*
 * Covers the start screen. On launch it records a screen view and asks for storage permissions. It
 * shows a cached app list younger than twelve hours, and replaces an older one with the server's
 * list and a new fetch time. It keeps the cache when a fetch fails, and routes its start button
 * and back key. Each test seeds the cache through AppListTestSupport.cache.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.AppListTestSupport.*;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.App;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import unnamed.AppListServer;
import unnamed.MainFetchTask;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void sendsScreenViewAndAsksForStoragePermissions() {
        cache("splash1_json", "time_of_get_app_splash", TWO_APPS, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The last recorded hit is the one this launch sent.
        Map<String, String> hit = App.tracker.analytics.hits.get(App.tracker.analytics.hits.size() - 1);
        assertEquals("MainActivity", hit.get("&cd"));
        assertEquals("screenview", hit.get("&t"));
        assertEquals("UA-000000-0", hit.get("&tid"));
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(main).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void showsCacheUnderTwelveHoursAndTapOpensLinkOrToasts() {
        // Eleven hours is under the twelve-hour limit, so the two cached apps fill the grid with
        // no server running.
        cache("splash1_json", "time_of_get_app_splash", TWO_APPS, 11);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted to the main thread land before the adapter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.gridView.getAdapter().getCount());

        main.gridView.performItemClick(null, 1, 1);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("market://details?id=cached.two", view.getDataString());

        // With activity checks on, starting an intent that no activity resolves throws, so the tap
        // takes the no-store path and shows a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        main.gridView.performItemClick(null, 0, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void staleCacheIsReplacedByServerList() throws Exception {
        // Twelve hours already counts as stale, so the launch fetches from the server.
        cache("splash1_json", "time_of_get_app_splash", TWO_APPS, 12);
        String staleTime = prefs().getString("time_of_get_app_splash");
        AppListServer server = startServer();
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            waitFor(() -> main.gridView.getAdapter() != null && main.gridView.getAdapter().getCount() == 4);
        } finally {
            server.stop();
        }
        assertTrue(prefs().getString("splash1_json").contains("\"name\":\"Red App\""));
        assertNotEquals(staleTime, prefs().getString("time_of_get_app_splash"));
        // Parses with the same pattern cache() writes; the new time must lie within the last
        // minute.
        long fetchedAt = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").parse(prefs().getString("time_of_get_app_splash")).getTime();
        assertTrue(System.currentTimeMillis() - fetchedAt < 60000);
        // The first name in the server's list, held in the static list.
        assertEquals("Red App", MainActivity.appNames.get(0));
    }

    @Test
    public void failedFetchKeepsCache() {
        cache("splash1_json", "time_of_get_app_splash", TWO_APPS, 20);
        String fetchedAt = prefs().getString("time_of_get_app_splash");
        // Built without setup, so no launch fetch runs. The task then runs on the test thread with
        // no server listening, and must leave both the JSON and its time untouched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).get();

        new MainFetchTask(main).run();

        assertEquals(TWO_APPS, prefs().getString("splash1_json"));
        assertEquals(fetchedAt, prefs().getString("time_of_get_app_splash"));
    }

    @Test
    public void startOpensHomeAndBackOpensExitScreen() {
        cache("splash1_json", "time_of_get_app_splash", TWO_APPS, 0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drains the permission request so the next read is the start button's target.
        shadowOf(main).getNextStartedActivity(); // the permission request

        main.findViewById(R.id.splash_main_start_btn).performClick();
        assertEquals(Second_Main_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
