/*
 * Ties the shared app-list fetch to the splash keys, which SecondFetchTask writes too; after a
 * successful fetch MainActivity reloads the list from the cache.
 */
package unnamed;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.MainActivity;

/** Fetches the app list for MainActivity ("splash1_json", "time_of_get_app_splash"). */
public class MainFetchTask extends AppListFetchTask {

    public final MainActivity screen;

    public MainFetchTask(MainActivity activity) {
        super(activity, "splash1_json", "time_of_get_app_splash");
        screen = activity;
    }

    @Override
    void show() {
        screen.loadCachedApps();
    }
}
