package bs.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.util.DisplayMetrics;

/**
 * Device and app facts sent with the SDK's requests.
 */
public final class DeviceUtils {

    private DeviceUtils() {
    }

    /** The app's version code; 0 when unknown. */
    public static long getAppBuild(Context context) {
        PackageInfo info = packageInfo(context);
        if (info == null) {
            return 0;
        }
        return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
    }

    /** The app's version name; "" when unknown. */
    public static String getAppVersion(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /** The device maker. */
    public static String getVendorId(Context context) {
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }

    /** Total memory in bytes; 0 when unknown. */
    public static long getSystemMemory(Context context) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memoryInfo);
            return memoryInfo.totalMem;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Total internal storage in bytes; 0 when unknown. */
    public static long getSystemDisk(Context context) {
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return statFs.getTotalBytes();
        } catch (Exception e) {
            return 0;
        }
    }

    /** The screen size in pixels as "width*height". */
    public static String getScreenInsets(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }
}
