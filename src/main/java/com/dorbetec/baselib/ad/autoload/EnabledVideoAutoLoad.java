package com.dorbetec.baselib.ad.autoload;

import android.app.Activity;

/** Video auto-load through the strategy SDK's preload; it has no cache or show of its own. */
public class EnabledVideoAutoLoad extends IVideoAutoLoad {
    @Override
    public void load(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener) {
        com.prirato.strategy.base.bl.b.b(activity, adId, listener);
    }

    @Override
    public boolean isCached(String adId) {
        return false;
    }

    @Override
    public boolean show(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener) {
        return false;
    }
}
