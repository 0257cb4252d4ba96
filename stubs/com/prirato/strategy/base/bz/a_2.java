// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): the SDK's remote switches; all off here.
package com.prirato.strategy.base.bz;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    private a_2() {
    }

    public static a_2 a() {
        return INSTANCE;
    }

    /** The ad-timing feature switch. */
    public boolean d() {
        return false;
    }
}
