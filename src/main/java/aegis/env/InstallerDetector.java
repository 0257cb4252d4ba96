/*
 * Reads the installer package name from the package manager, choosing the API by platform level.
 */
package aegis.env;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * The package that installed this app (e.g. the Play Store), or "" when unknown.
 */
public final class InstallerDetector {

    private InstallerDetector() {
    }

    public static String getInstaller(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            String installer;
            // From Android 11 (R) getInstallSourceInfo is used, below it getInstallerPackageName;
            // a null name, an unknown package or any other exception all give an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = pm.getInstallSourceInfo(context.getPackageName()).getInstallingPackageName();
            } else {
                installer = pm.getInstallerPackageName(context.getPackageName());
            }
            return installer == null ? "" : installer;
        } catch (Exception e) {
            return "";
        }
    }
}
