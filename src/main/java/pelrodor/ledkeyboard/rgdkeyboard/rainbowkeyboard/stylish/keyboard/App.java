/*
 * Sets up process-wide state at startup: a static context, Realm.init, and the static analytics
 * object that MainActivity later uses to create the shared tracker on first use.
 */
package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard;

import android.app.Application;
import android.content.Context;

import unnamed.Analytics;
import unnamed.Realm;
import unnamed.Tracker;

public class App extends Application {

    public static Context appContext;
    public static Tracker tracker;

    public static Analytics analytics;

    @Override
    public void onCreate() {

        App.appContext = this;

        Realm.init(this);

        super.onCreate();

        analytics = Analytics.getInstance(this);
    }

}
