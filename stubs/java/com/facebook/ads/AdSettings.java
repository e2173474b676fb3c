package com.facebook.ads;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Facebook Audience Network settings (the SDK is not served here): it only
 * keeps the test devices the app registers.
 */
public class AdSettings {

    public static final Set<String> testDevices = new LinkedHashSet<>();

    public static void addTestDevice(String deviceHash) {
        testDevices.add(deviceHash);
    }
}
