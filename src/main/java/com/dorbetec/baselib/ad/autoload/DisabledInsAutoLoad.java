/*
 * Off form of the interstitial auto-load: load ignores its arguments and never calls the listener,
 * and show always returns false, so nothing is ever shown.
 */
package com.dorbetec.baselib.ad.autoload;

import android.app.Activity;

/** Interstitial auto-load switched off: loads nothing, shows nothing. */
public class DisabledInsAutoLoad extends IInsAutoLoad {
    @Override
    public void load(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener) {
    }

    @Override
    public boolean show(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener) {
        return false;
    }
}
