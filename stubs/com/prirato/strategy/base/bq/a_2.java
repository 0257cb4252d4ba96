// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): ad unit ids of the SDK's own placements; none configured here.
package com.prirato.strategy.base.bq;

public final class a_2 {
    private a_2() {
    }

    public static String c() {
        return "";
    }

    public static String d() {
        return "";
    }

    public static String e() {
        return "";
    }
}
