package unnamed;

import android.content.Intent;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.MainActivity;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Splash_activity;

/** The splash's interstitial: once the shown ad is closed, the start screen opens and the splash finishes. */
public class SplashAdListener extends AdListener {

    public final Splash_activity activity;

    public SplashAdListener(Splash_activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Opens the start screen only once the ad is closed; finishing the splash keeps Back from
        // returning to it.
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
