package unnamed;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Second_Main_Activity;

/** Fetches the app list for Second_Main_Activity ("splash1_json", "time_of_get_app_splash"). */
public class SecondFetchTask extends AppListFetchTask {

    public final Second_Main_Activity screen;

    public SecondFetchTask(Second_Main_Activity activity) {
        // The same keys as MainFetchTask, so both screens share one cached list and fetch time.
        super(activity, "splash1_json", "time_of_get_app_splash");
        screen = activity;
    }

    @Override
    void show() {
        screen.loadCachedApps();
    }
}
