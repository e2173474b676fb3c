/*
 * Unlike the ad SDK's abstract NativeContentAd, whose assets come from a loaded ad, this one is
 * built directly and its getters return those assets unchanged.
 */
package unnamed;

import java.util.List;

/**
 * Stand-in for the ad SDK's native content ad (play-services-ads is not served here): the assets
 * a test hands in, read back by the app.
 */
public class NativeContentAd extends NativeAdBase2 {

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }

    public final CharSequence headline;
    public final CharSequence body;
    public final CharSequence callToAction;
    public final CharSequence advertiser;
    public final List<NativeAdImage> images;
    public final NativeAdImage logo;

    public NativeContentAd(CharSequence headline, CharSequence body, CharSequence callToAction,
                           CharSequence advertiser, List<NativeAdImage> images, NativeAdImage logo) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.advertiser = advertiser;
        this.images = images;
        this.logo = logo;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    public CharSequence getBody() {
        return body;
    }

    public CharSequence getCallToAction() {
        return callToAction;
    }

    public CharSequence getAdvertiser() {
        return advertiser;
    }

    public List<NativeAdImage> getImages() {
        return images;
    }

    public NativeAdImage getLogo() {
        return logo;
    }
}
