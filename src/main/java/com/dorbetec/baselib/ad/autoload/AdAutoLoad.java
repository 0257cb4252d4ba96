/*
 * Keeps process-wide ad auto-load helpers and starts background preloading. preload makes three
 * calls into com.prirato.strategy.base.bl.b on a background thread, unless the shared enabled
 * switch is off. Each get*AutoLoad accessor reads a boolean and sets its cached static instance to
 * the Enabled or the Disabled implementation that matches it. The instance is reused while the
 * flag stays the same. setEnabled only gates preload; the accessors ignore it.
 */
package com.dorbetec.baselib.ad.autoload;

import android.app.Activity;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ThreadUtils;

/**
 * 主要作用:自动预加载广告
 */

public class AdAutoLoad {

    private static volatile IAutoLoad loader;
    private static volatile IInsAutoLoad insAutoLoad;
    private static volatile IVideoAutoLoad videoAutoLoad;

    /**
     * Returns silently when the switch is off or activity is null. The background Runnable
     * captures the activity, so it stays referenced until the three calls finish.
     */
    public static void preload(Activity activity) {
        if (!isEnabled() || activity == null) {
            return;
        }
        DebugLog.log("自动加载广告缓存");
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                com.prirato.strategy.base.bl.b.b(activity, com.prirato.strategy.base.bq.a_2.d(), null);
                com.prirato.strategy.base.bl.b.c(activity, com.prirato.strategy.base.bq.a_2.e(), null);
                com.prirato.strategy.base.bl.b.e(activity, com.prirato.strategy.base.bq.a_2.c(), null);
            }
        });
    }

    /**
     * A true flag from b.b() keeps or creates an EnabledVideoAutoLoad, and a false one a
     * DisabledVideoAutoLoad. For example, if the flag flips from true to false, the cached enabled
     * instance is replaced by a new disabled one. Synchronized so concurrent callers never build
     * two instances in one swap.
     */
    public static synchronized IVideoAutoLoad getVideoAutoLoad() {
        boolean showVideoFlag = com.prirato.strategy.base.bl.b.b();
        if (showVideoFlag && (videoAutoLoad == null || !(videoAutoLoad instanceof EnabledVideoAutoLoad))) {
            videoAutoLoad = new EnabledVideoAutoLoad();
        }else if (!showVideoFlag && (videoAutoLoad == null || !(videoAutoLoad instanceof DisabledVideoAutoLoad))) {
            videoAutoLoad = new DisabledVideoAutoLoad();
        }
        DebugLog.log(" videoAutoLoad = " + videoAutoLoad.toString());
        return videoAutoLoad;
    }
    /**
     * Same swap as getVideoAutoLoad, driven by b.c() and choosing between EnabledAutoLoad and
     * DisabledAutoLoad.
     */
    public static synchronized IAutoLoad getLoader() {
        boolean showVideoFlag = com.prirato.strategy.base.bl.b.c();
        if (showVideoFlag && (loader == null || !(loader instanceof EnabledAutoLoad))) {
            loader = new EnabledAutoLoad();
        }else if (!showVideoFlag && (loader == null || !(loader instanceof DisabledAutoLoad))) {
            loader = new DisabledAutoLoad();
        }
        return loader;
    }

    /**
     * Same swap again, driven by b.a() and choosing between EnabledInsAutoLoad and
     * DisabledInsAutoLoad.
     */
    public static synchronized IInsAutoLoad getInsAutoLoad() {
        boolean showVideoFlag = com.prirato.strategy.base.bl.b.a();
        if (showVideoFlag && (insAutoLoad == null || !(insAutoLoad instanceof EnabledInsAutoLoad))) {
            insAutoLoad = new EnabledInsAutoLoad();
        }else if (!showVideoFlag && (insAutoLoad == null || !(insAutoLoad instanceof DisabledInsAutoLoad))) {
            insAutoLoad = new DisabledInsAutoLoad();
        }
        return insAutoLoad;
    }

    /**
     * Starts true, so preload runs until setEnabled(false) is called.
     */
    private static boolean enabled = true;

    private static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean isEnable) {
        DebugLog.log("isEnable = " + isEnable);
        AdAutoLoad.enabled = isEnable;
    }

    public enum AdTypes {
        INS,
        VIDEO,
        NATIVE,
        SPLASH,
    }
}
