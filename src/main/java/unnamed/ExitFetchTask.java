/*
 * Ties the shared app-list fetch to the exit screen's own cache keys; after a successful fetch the
 * exit screen reloads the list from that cache.
 */
package unnamed;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Exit_Activity;

/** Fetches the app list for Exit_Activity ("exit_json", "time_of_get_app_EXIT"). */
public class ExitFetchTask extends AppListFetchTask {

    public final Exit_Activity screen;

    public ExitFetchTask(Exit_Activity activity) {
        super(activity, "exit_json", "time_of_get_app_EXIT");
        screen = activity;
    }

    @Override
    void show() {
        screen.loadCachedApps();
    }
}
