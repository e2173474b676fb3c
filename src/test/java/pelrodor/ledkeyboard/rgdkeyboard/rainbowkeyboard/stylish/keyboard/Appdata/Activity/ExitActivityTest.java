/*
 * Drives the exit screen under Robolectric. An empty fetch time makes it fetch the app list from
 * the local app-list server, store the JSON and its time, and open a tapped app's link. The back
 * dialog's two buttons either finish the screen or open the start screen.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.AppListTestSupport.*;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;
import unnamed.AppListServer;

@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    @Test
    public void emptyCacheIsFetchedAndTapOpensLink() throws Exception {
        // An empty stored time gives the screen no cache age, and the test expects it to fetch.
        prefs().putString("time_of_get_app_EXIT", "");
        AppListServer server = startServer();
        Exit_Activity exit;
        try {
            exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
            Exit_Activity screen = exit;
            // Four entries means the server's list, not a cached one, reached the grid; waitFor
            // polls for about five seconds at most.
            waitFor(() -> screen.gridView.getAdapter() != null && screen.gridView.getAdapter().getCount() == 4);
        } finally {
            server.stop();
        }
        assertTrue(prefs().getString("exit_json").contains("Yellow App"));
        assertFalse(prefs().getString("time_of_get_app_EXIT").isEmpty());

        // Tapping position 3, the fourth entry, must start a view of that entry's market link.
        exit.gridView.performItemClick(null, 3, 3);
        assertEquals("market://details?id=com.example.yellow", shadowOf(exit).getNextStartedActivity().getDataString());
    }

    @Test
    public void backDialogExitClosesTheAppAndHomeOpensStartScreen() {
        // A one-hour-old cache of two apps; no server runs in this test.
        cache("exit_json", "time_of_get_app_EXIT", TWO_APPS, 1);
        Exit_Activity exit = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        exit.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_exit).performClick();
        assertTrue(exit.isFinishing());
        assertFalse(dialog.isShowing());

        Exit_Activity again = Robolectric.buildActivity(Exit_Activity.class).setup().get();
        again.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_home).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
