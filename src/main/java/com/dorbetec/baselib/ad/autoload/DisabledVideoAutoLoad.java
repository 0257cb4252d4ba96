/*
 * Off form of the video auto-load: load does nothing and never calls the listener, while isCached
 * and show both always return false, so callers never find an ad ready or shown.
 */
package com.dorbetec.baselib.ad.autoload;

import android.app.Activity;

/** Video auto-load switched off: loads nothing, shows nothing. */
public class DisabledVideoAutoLoad extends IVideoAutoLoad {
    @Override
    public void load(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener) {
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
