package com.google.android.gms.internal.ads;

import unnamed.NativeContentAd;

/** Stand-in for the ad SDK's content ad listener wrapper (play-services-ads is not served here). */
public class zzags {

    public final NativeContentAd.OnContentAdLoadedListener listener;

    public zzags(NativeContentAd.OnContentAdLoadedListener listener) {
        this.listener = listener;
    }
}
