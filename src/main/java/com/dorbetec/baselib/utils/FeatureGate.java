/*
 * Reports the gated feature as disabled in every case.
 */
package com.dorbetec.baselib.utils;

public class FeatureGate {

    public static boolean isEnabled() {

        return false;
    }

}
