// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): ad switches and preloads; every switch is off and a preload gets no ad.
package com.prirato.strategy.base.bl;

import android.app.Activity;

public final class b {
    private b() {
    }

    /** Interstitial auto-load switch. */
    public static boolean a() {
        return false;
    }

    /** Video auto-load switch. */
    public static boolean b() {
        return false;
    }

    /** General auto-load switch. */
    public static boolean c() {
        return false;
    }

    public static void b(Activity activity, String adUnitId, a_2 listener) {
    }

    public static void c(Activity activity, String adUnitId, a_2 listener) {
    }

    public static void e(Activity activity, String adUnitId, a_2 listener) {
    }
}
