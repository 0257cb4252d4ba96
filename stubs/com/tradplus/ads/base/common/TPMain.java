// Stand-in for TradPlus (com.tradplus.ads): posts the stand-in's results on the main looper.
package com.tradplus.ads.base.common;

import android.os.Handler;
import android.os.Looper;

public final class TPMain {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private TPMain() {
    }

    public static void post(Runnable r) {
        HANDLER.post(r);
    }
}
