package com.google.android.gms.internal.ads;

import unnamed.AdListener;

/** Stand-in for the ad SDK's ad listener wrapper (play-services-ads is not served here). */
public class zzvg {

    public final AdListener listener;

    public zzvg(AdListener listener) {
        this.listener = listener;
    }
}
