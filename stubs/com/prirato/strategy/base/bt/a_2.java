// Stand-in for PriraTo strategy SDK (com.prirato.strategy, in-house rewards/ads SDK, not published): install attribution; without the SDK's attribution every install counts as organic.
package com.prirato.strategy.base.bt;

public final class a_2 {
    private a_2() {
    }

    /** Whether the install is organic. */
    public static boolean b() {
        return true;
    }
}
