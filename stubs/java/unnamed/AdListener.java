package unnamed;

/**
 * Stand-in for the ad SDK's ad listener (play-services-ads is not served here): the callbacks the
 * ad stand-ins report to. Each does nothing unless the app's listener overrides it.
 */
public abstract class AdListener {

    /** Error code for a request that was answered without an ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
