/*
 * Queries PackageManager and ActivityManager about this app and about other packages: version
 * name, package name, whether a package has a launch intent, the current process name, and a
 * digest of the signing certificate. Failures come back as "", false or null depending on the
 * method, and some are logged or printed.
 */
package app.util2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import app.digest.DigestUtil;
import app.log2.SdkLog;
import crypto.StringDecoder;

public class PackageInfoUtil {

    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        PackageInfo info;
        try {
            // Flags of 0 fetch only basic package info; if the package is not found, the result is
            // "".
            info = manager.getPackageInfo(context.getPackageName(), 0);
            return  info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True only when getLaunchIntentForPackage returns an intent for pkg; any exception or error
     * is counted as not launchable.
     */
    public static boolean isLaunchable(Context context,String pkg){
        Intent intent;

        try {
            PackageManager pm = context.getPackageManager();
            //限定了是否能启动
            intent = pm.getLaunchIntentForPackage(pkg);
        } catch (Exception | Error e) {
            e.printStackTrace();
            intent = null;
        }
        return intent != null;
    }


    /**
     * 取得当前进程的名称
     */
    public static String getCurrentProcessName(Context cxt) {
        if (cxt == null) {
            return null;
        }

        ActivityManager activityManager = (ActivityManager) cxt.getSystemService(StringDecoder.decode(""));
        // Compares each running process's pid with this process's pid; if none matches, the result
        // is null.
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == android.os.Process.myPid()) {
                return appProcess.processName;
            }
        }
        return null;
    }

    /**
     * Get a digest of the app's first signature, or an empty string on failure.
     */
    public static String getSignatureHash(Context context) {
        String signatureDigest="";
        try {
            // GET_SIGNATURES is requested and only the first signature is digested, so any later
            // signers are ignored. Any failure is logged at verbose level and leaves "".
            Signature sign=context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
            signatureDigest= DigestUtil.digest(sign.toByteArray());
        } catch (Exception e) {
            SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + e);
        }
        return signatureDigest;
    }

}
