/*
 * Base type for the video auto-loaders. Subclasses supply load, isCached and show, and can keep a
 * VideoLoadState per load. isTimedOut uses that state's loadTime to decide whether a load is stale
 * after one minute.
 */
package com.dorbetec.baselib.ad.autoload;

import android.app.Activity;

import com.dorbetec.baselib.utils.DebugLog;

public abstract class IVideoAutoLoad {
    public abstract void load(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener);

    public abstract boolean isCached(String adId);

    public abstract boolean show(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener);

    /**
     * The comparison is >=, so the boundary counts as expired: with loadTime 10000 and now 70000,
     * diff is 60000 and the result is true. A null state returns false.
     */
    protected boolean isTimedOut(VideoLoadState loadState) {
        boolean isTimedOut = false;
        if (loadState != null) {
            long diff = System.currentTimeMillis() - loadState.loadTime;
            DebugLog.log("VIDEO 超时时间判断 diff = " + diff+" interval=60000");
            isTimedOut = diff >= 60000L;
        }
        return isTimedOut;
    }

    public enum STATUS {
        LOADING,
        CACHED,
        SHOWING,
        DEFAULT,
    }

    /**
     * Public mutable fields starting at DEFAULT and 0; a state whose loadTime is never set always
     * reads as timed out.
     */
    public static class VideoLoadState {
        public STATUS status = STATUS.DEFAULT;
        public long loadTime = 0;
    }
}
