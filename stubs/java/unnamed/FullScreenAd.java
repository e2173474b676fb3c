package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK's interstitial ad (play-services-ads is not served here). A request
 * loads no ad: the listener hears that none was filled. A test hands it an ad with
 * {@code impl.fill()}; {@code impl.show()} then opens it and {@code impl.close()} closes it.
 */
public class FullScreenAd {

    public final Impl impl;

    public FullScreenAd(Context context) {
        impl = new Impl(context);
    }

    public void setAdListener(AdListener listener) {
        impl.listener = listener;
    }

    public boolean isLoaded() {
        return impl.loaded;
    }

    public static class Impl {

        public final Context context;
        public String adUnitId;
        public boolean loaded;
        public boolean showing;
        AdListener listener;
        final Handler handler = new Handler(Looper.getMainLooper());

        Impl(Context context) {
            this.context = context;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        /** Loads an ad for the request: there is no ad server, so none is filled. */
        public void zza(Bundle requestData) {
            loaded = false;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (!loaded && listener != null) {
                        listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                    }
                }
            });
        }

        /** A test's own call: the ad is filled and the listener hears it. */
        public void fill() {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        }

        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            showing = true;
            if (listener != null) {
                listener.onAdOpened();
            }
        }

        /** The user closes the ad that is shown. */
        public void close() {
            if (!showing) {
                return;
            }
            showing = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
