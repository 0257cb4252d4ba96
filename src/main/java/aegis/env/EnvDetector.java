package aegis.env;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.File;

/**
 * Risk signals about the environment the app runs in, each true when the sign is present. Any
 * check that cannot be made counts as false.
 */
public final class EnvDetector {

    private static final String[] SU_PATHS = {
            "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su",
            "/system/bin/failsafe/su", "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su"
    };

    private static final String[] HOOK_PACKAGES = {
            "de.robv.android.xposed.installer", "com.saurik.substrate", "org.lsposed.manager",
            "io.va.exposed", "top.canyie.dreamland.manager"
    };

    private static final String[] VIRTUAL_PATH_MARKS = {"virtual", "parallel", "multi", "clone", "dual"};

    private EnvDetector() {
    }

    /** The active network goes through a VPN. */
    public static boolean checkVpn(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            Network network = cm.getActiveNetwork();
            NetworkCapabilities caps = network == null ? null : cm.getNetworkCapabilities(network);
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        } catch (Exception e) {
            return false;
        }
    }

    /** An HTTP proxy is set for the process. */
    public static boolean checkProxy() {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    /** A hooking framework's app is installed. */
    public static boolean checkHooked(Context context) {
        PackageManager pm = context.getPackageManager();
        for (String pkg : HOOK_PACKAGES) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (Exception ignored) {
                // not installed
            }
        }
        return false;
    }

    /** An su binary is present or the build is signed with test keys. */
    public static boolean checkRoot() {
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /** The Xposed bridge is loaded in this process. */
    public static boolean checkXposed() {
        try {
            Class.forName("de.robv.android.xposed.XposedBridge", false, ClassLoader.getSystemClassLoader());
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    /** The build looks like an emulator's. */
    public static boolean checkEmulator(Context context) {
        String fingerprint = Build.FINGERPRINT == null ? "" : Build.FINGERPRINT;
        String model = Build.MODEL == null ? "" : Build.MODEL;
        String hardware = Build.HARDWARE == null ? "" : Build.HARDWARE;
        return fingerprint.startsWith("generic") || fingerprint.contains("emulator")
                || model.contains("Emulator") || model.contains("Android SDK built for")
                || hardware.contains("goldfish") || hardware.contains("ranchu")
                || (Build.BRAND != null && Build.BRAND.startsWith("generic") && Build.DEVICE != null && Build.DEVICE.startsWith("generic"));
    }

    /** The app runs inside an app-cloning (virtual space) container. */
    public static boolean checkVirtual(Context context) {
        String dataDir = context.getApplicationInfo() == null ? null : context.getApplicationInfo().dataDir;
        if (dataDir == null) {
            return false;
        }
        String lower = dataDir.toLowerCase(java.util.Locale.ROOT);
        for (String mark : VIRTUAL_PATH_MARKS) {
            if (lower.contains(mark)) {
                return true;
            }
        }
        return false;
    }

    /** USB debugging is switched on. */
    public static boolean checkAdbDebug(Context context) {
        try {
            return Settings.Global.getInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, 0) == 1;
        } catch (Exception e) {
            return false;
        }
    }
}
