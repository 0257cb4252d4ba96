/*
 * Base type for the Ins auto-loaders. Subclasses supply load and show and can track progress in an
 * InsLoadState, whose status and loadTime feed the shared isTimedOut check.
 */
package com.dorbetec.baselib.ad.autoload;

import android.app.Activity;

import com.dorbetec.baselib.utils.DebugLog;

public abstract class IInsAutoLoad {
    public abstract void load(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener);

    public abstract boolean show(Activity activity, String adId, com.prirato.strategy.base.bl.a_2 listener);

    /**
     * A state counts as timed out once 60000 ms have passed since loadTime, and a null state never
     * does. A fresh state with loadTime 0 always counts as timed out, because the difference is
     * the full current epoch time.
     */
    protected boolean isTimedOut(InsLoadState loadState) {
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
     * Mutable holder with public fields that starts at DEFAULT with loadTime 0; subclasses must
     * set loadTime when loading begins.
     */
    public static class InsLoadState {
        public STATUS status = STATUS.DEFAULT;
        public long loadTime = 0;
    }
}
