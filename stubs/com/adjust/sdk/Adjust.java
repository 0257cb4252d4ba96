// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android 4.x): keeps the config; no attribution arrives and nothing is sent.
package com.adjust.sdk;

public final class Adjust {

    private static AdjustConfig config;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    /** The device's Adjust id; none is ever issued here. */
    public static String getAdid() {
        return null;
    }

    /** The install attribution; none is ever received here. */
    public static AdjustAttribution getAttribution() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
    }
}
