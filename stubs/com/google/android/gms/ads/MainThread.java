// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): posts the stand-in's results on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MainThread() {
    }

    static void post(Runnable r) {
        HANDLER.post(r);
    }

    /** Tells a load callback that no ad came. */
    public static void noFill(AdLoadCallback<?> callback) {
        if (callback != null) {
            post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
