package com.google.android.gms.internal.ads;

import android.util.Log;

/** Stand-in for the ad SDK's logger (play-services-ads is not served here): writes to the Android log. */
public class zzaza {

    static final String TAG = "Ads";

    public static void zzc(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void zzd(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
