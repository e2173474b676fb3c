package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's mediation adapter creator (play-services-ads is not served here): no adapters. */
public class zzanj {
}
