package com.dorbetec.baselib.ad.autoload;

import android.app.Activity;

/** Interstitial auto-load through the strategy SDK's preload; it has no show of its own. */
public class EnabledInsAutoLoad extends IInsAutoLoad {
    @Override
    public void load(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener) {
        com.prirato.strategy.base.bl.b.e(activity, adId, listener);
    }

    @Override
    public boolean show(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener) {
        return false;
    }
}
