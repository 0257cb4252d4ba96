// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): posts the stand-in's load results on the main looper.
package com.google.android.gms.ads;

import standin.AdStandIn;

public final class MainThread {
    private MainThread() {
    }

    /** Tells a load callback, on the main looper, the ad it got or that none came. */
    public static <T> void answer(AdLoadCallback<T> callback, java.util.function.Supplier<T> ad) {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(AdStandIn.ADMOB)) {
                callback.onAdLoaded(ad.get());
            } else {
                callback.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    /** The value one impression of the stand-in pays, in micros of USD. */
    public static AdValue impressionValue() {
        return new AdValue(3, "USD", (long) (AdStandIn.ECPM * 1000));
    }
}
