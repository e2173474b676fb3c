/*
 * When a native content ad arrives, inflates the ad_content layout, has Second_Main_Activity fill
 * it from the ad, and puts it in place of whatever the ad frame held.
 */
package unnamed;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAdView;

import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.Appdata.Activity.Second_Main_Activity;
import pelrodor.ledkeyboard.rgdkeyboard.rainbowkeyboard.stylish.keyboard.R;

/** Home's native content ad: a loaded ad fills the content ad layout, shown in Home's ad frame. */
public class ContentAdListener implements NativeContentAd.OnContentAdLoadedListener {

    public final Second_Main_Activity activity;

    public ContentAdListener(Second_Main_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        FrameLayout frame = activity.findViewById(R.id.fl_adplaceholder);
        // Inflated with the frame as parent for layout params but not attached, so the frame is
        // emptied and then given this single view.
        NativeContentAdView adView = (NativeContentAdView) activity.getLayoutInflater().inflate(R.layout.ad_content, frame, false);
        Second_Main_Activity.populateNativeAd(activity, ad, adView);
        frame.removeAllViews();
        frame.addView(adView);
    }
}
