// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): the SDK's device id; none is issued here.
package com.prirato.strategy.base.cg;

public final class b {
    private b() {
    }

    public static String d() {
        return "";
    }
}
