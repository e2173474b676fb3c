package unnamed;

import android.util.Log;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Second_Main_Activity;

/** Home's native ad loader listener: a request that brings no ad is logged and the ad frame stays empty. */
public class AdListenerWrapper extends AdListener {

    public final Second_Main_Activity activity;

    public AdListenerWrapper(Second_Main_Activity activity) {
        this.activity = activity;
    }

    /**
     * Only logged: no new request is made here, so the frame keeps what it had until a later load.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("AdListenerWrapper", "Native ad failed to load: " + errorCode);
    }
}
