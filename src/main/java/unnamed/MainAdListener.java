package unnamed;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.MainActivity;

/** MainActivity's interstitial: once the shown ad is closed, the next one is requested. */
public class MainAdListener extends AdListener {

    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The next ad is asked for only after this one closes, so one is ready by the next show.
        activity.mInterstitialAd.impl.zza(new AdRequest.AdRequestBuilder().build().requestData);
    }
}
