/*
 * Static entry point for the SDK that checks the app id and passes setup and every lookup to the
 * CoreManager singleton, which holds the initialized flag, app id and Context.
 */
package com.obtador.tax;

import android.content.Context;
import android.text.TextUtils;

import app.log2.SdkLog;

import com.obtador.tax.core.CoreManager;

public class AdsSdk {

    /**
     * sdk初始化
     */
    public static void initialize(Context context, String appId) {
        // An empty or null appId stops setup here, so the SDK stays uninitialized and only an
        // error is logged.
        if (TextUtils.isEmpty(appId)) {
            SdkLog.error("NathAds", "The appId is null, please recheck");
            return;
        }
        // Repeated calls do nothing once CoreManager reports it is initialized, so the first
        // context and appId passed in are kept.
        if (!CoreManager.getInstance().isInitialized()) {
            CoreManager.getInstance().initialize(context, appId);
        }
    }

    /**
     * 是否初始化
     */
    public static boolean isInitialized() {
        return CoreManager.getInstance().isInitialized();
    }

    /**
     * 获取AppId
     */
    public static String getAppId() {
        return CoreManager.getInstance().getAppId();
    }

    /**
     * 获取Context
     */
    public static Context getContext() {
        return CoreManager.getInstance().getContext();
    }

    /**
     * 获取SDK版本
     */
    public static String getVersion() {
        // Hard-coded and returned even before initialize has run.
        return "1.0.6";
    }
}
