package pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.ui.activity;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.AdHelper;

/** Back on the keyboard's screens: the same interstitial as the launcher screens show on back. */
public final class BackPressHandler {

    /**
     * Shows the ad only; it neither finishes nor leaves the screen itself.
     */
    public static void onBackPressed() {
        AdHelper.showAd();
    }
}
