package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.zzwz;

import java.util.ArrayDeque;

/**
 * Stand-in for the ad SDK's native ad loader (play-services-ads is not served here). A request
 * loads no ad and the ad listener hears that none was filled, unless a test has handed an ad in
 * with {@link #handOut}: then the next request gives it to the content ad listener.
 */
public class NativeAdLoader {

    static final ArrayDeque<NativeContentAd> handedOut = new ArrayDeque<>();

    public final Context context;
    public final zzwz builder;
    final Handler handler = new Handler(Looper.getMainLooper());

    public NativeAdLoader(Context context, zzwz builder) {
        this.context = context;
        this.builder = builder;
    }

    /** A test's own call: the next request is filled with this ad. */
    public static void handOut(NativeContentAd ad) {
        handedOut.add(ad);
    }

    public void loadAd(AdRequest request) {
        final NativeContentAd ad = handedOut.poll();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (ad != null && builder.contentAdListener != null) {
                    builder.contentAdListener.listener.onContentAdLoaded(ad);
                } else if (builder.adListener != null) {
                    builder.adListener.listener.onAdFailedToLoad(AdListener.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
