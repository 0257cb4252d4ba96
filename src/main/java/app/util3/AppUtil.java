/*
 * Reads the app's own version code from PackageManager and returns 0 when the lookup fails.
 */
package app.util3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppUtil {

    /**
     * 获取应用版本号
     */
    public static int getVersionCode(Context context) {
        PackageInfo packageInfo = getPackageInfo2(context);
        // A null PackageInfo, returned when the name lookup failed, becomes 0, so callers never
        // receive null.
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    private static PackageInfo getPackageInfo2(Context context) {
        return queryPackageInfo(context, context.getPackageName());
    }

    private static PackageInfo queryPackageInfo(Context context, String packageName) {
        PackageInfo pInfo = null;
        final PackageManager packageManager = context.getPackageManager();
        try {
            // Any flag returns versionCode; GET_CONFIGURATIONS additionally asks for configuration
            // info in the result.
            pInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
        } catch (PackageManager.NameNotFoundException e) {
            // The failure is logged only when AegisLog's debug gate is open, and the method then
            // returns null.
            AegisLog.logMessage("AppUtil", "PackageManager.NameNotFoundException: " + packageName);
        }

        return pInfo;
    }
}
