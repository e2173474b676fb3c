/*
 * Keeps each asset view and the ad in plain fields that the getters return, unlike the ads SDK,
 * whose view registers the ad and its asset views for click and impression tracking.
 */
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import unnamed.NativeContentAd;

/**
 * Stand-in for the ad SDK's native content ad view (play-services-ads is not served here): a
 * frame that holds the ad's asset views and the ad they show.
 */
public class NativeContentAdView extends FrameLayout {

    View headlineView;
    View imageView;
    View bodyView;
    View callToActionView;
    View logoView;
    View advertiserView;
    NativeContentAd nativeAd;

    public NativeContentAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadlineView(View view) {
        headlineView = view;
    }

    public View getHeadlineView() {
        return headlineView;
    }

    public void setImageView(View view) {
        imageView = view;
    }

    public View getImageView() {
        return imageView;
    }

    public void setBodyView(View view) {
        bodyView = view;
    }

    public View getBodyView() {
        return bodyView;
    }

    public void setCallToActionView(View view) {
        callToActionView = view;
    }

    public View getCallToActionView() {
        return callToActionView;
    }

    public void setLogoView(View view) {
        logoView = view;
    }

    public View getLogoView() {
        return logoView;
    }

    public void setAdvertiserView(View view) {
        advertiserView = view;
    }

    public View getAdvertiserView() {
        return advertiserView;
    }

    public void setNativeAd(NativeContentAd ad) {
        nativeAd = ad;
    }

    public NativeContentAd getNativeAd() {
        return nativeAd;
    }
}
