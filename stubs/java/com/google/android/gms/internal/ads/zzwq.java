package com.google.android.gms.internal.ads;

import android.content.Context;

/** Stand-in for the ad SDK's client factory (play-services-ads is not served here): makes ad loader builders. */
public class zzwq {

    static final zzwq instance = new zzwq();

    public static zzwq zzqb() {
        return instance;
    }

    public zzwz zzb(Context context, String adUnitId, zzanj adapterCreator) {
        return new zzwz(context, adUnitId);
    }
}
