package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

/**
 * Stand-in for the ad SDK's ad loader builder (play-services-ads is not served here): collects the
 * content ad listener, the native ad options and the ad listener of a native ad loader.
 */
public class zzwz {

    public final Context context;
    public final String adUnitId;
    public zzags contentAdListener;
    public zzadz options;
    public zzvg adListener;

    zzwz(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void zza(zzags listener) throws RemoteException {
        contentAdListener = listener;
    }

    public void zza(zzadz nativeAdOptions) throws RemoteException {
        options = nativeAdOptions;
    }

    public void zzb(zzvg listener) throws RemoteException {
        adListener = listener;
    }

    /** Builds the loader: the builder holds all it needs. */
    public zzwz zzqj() throws RemoteException {
        return this;
    }
}
