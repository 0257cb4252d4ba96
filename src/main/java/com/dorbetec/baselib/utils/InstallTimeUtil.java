package com.dorbetec.baselib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.dorbetec.baselib.app.BaseApplication;

/**
 * When this app was first installed on the device.
 */
public class InstallTimeUtil {

    private static long installTime;

    /** The first install time in ms (PackageInfo.firstInstallTime); 0 when it can't be read. */
    public static long getInstallTime() {
        if (installTime > 0) {
            return installTime;
        }
        Context context = BaseApplication.getContext();
        if (context == null) {
            return 0L;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            installTime = info.firstInstallTime;
        } catch (Exception e) {
            DebugLog.log("install time unknown: " + e);
        }
        return installTime;
    }
}
