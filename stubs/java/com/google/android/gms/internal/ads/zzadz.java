package com.google.android.gms.internal.ads;

import unnamed.NativeAdOptions;

/** Stand-in for the ad SDK's native ad options parcel (play-services-ads is not served here). */
public class zzadz {

    public final NativeAdOptions options;

    public zzadz(NativeAdOptions options) {
        this.options = options;
    }
}
