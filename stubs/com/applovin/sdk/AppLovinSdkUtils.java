// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): main-thread helper.
package com.applovin.sdk;

import android.os.Handler;
import android.os.Looper;

public final class AppLovinSdkUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private AppLovinSdkUtils() {
    }

    public static void runOnUiThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            HANDLER.post(runnable);
        }
    }
}
