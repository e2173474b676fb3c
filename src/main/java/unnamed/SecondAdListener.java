package unnamed;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Second_Main_Activity;

/** Second_Main_Activity's interstitial: once the shown ad is closed, the next one is requested. */
public class SecondAdListener extends AdListener {

    public final Second_Main_Activity activity;

    public SecondAdListener(Second_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // The next ad is asked for only after this one closes, so one is ready by the next show.
        activity.mInterstitialAd.impl.zza(new AdRequest.AdRequestBuilder().build().requestData);
    }
}
