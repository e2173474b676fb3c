package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.App;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

import unnamed.AdListener;
import unnamed.AdRequest;
import unnamed.FullScreenAd;

/** The interstitial shown on leaving a screen with back: requested now, shown as soon as it loads. */
public final class AdHelper {

    public static void showAd() {
        final FullScreenAd ad = new FullScreenAd(App.appContext);
        ad.impl.setAdUnitId(App.appContext.getString(R.string.interstitial_full_screen));
        // The listener is set before the request below, so an ad that loads at once still reaches
        // onAdLoaded.
        ad.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shown only from here, so a request that brings no ad shows nothing.
                ad.impl.show();
            }
        });
        ad.impl.zza(new AdRequest.AdRequestBuilder().build().requestData);
    }
}
