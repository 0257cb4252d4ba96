/*
 * Static checks for usage-access and overlay permission and for whether the usage-access settings
 * screen can be opened; PermissionHelper polls the first two while the user is in settings.
 */
package app.permission;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Process;
import android.provider.Settings;

import app.log.Logger2;

import java.util.ArrayList;
import java.util.List;

public class PermissionChecker {

    public static boolean isUsageAccessGranted(Context context) {
        boolean granted;
        // for check permission
        final AppOpsManager appOps = (AppOpsManager) context
                .getSystemService(Context.APP_OPS_SERVICE);
        // Uses the non-throwing check, so the result comes back as a mode value.
        int mode = appOps.checkOpNoThrow("android:get_usage_stats", Process.myUid(),
                context.getPackageName());

        // The app-op mode decides the result directly, except MODE_DEFAULT, where the manifest
        // permission grant is checked instead.
        if (mode == AppOpsManager.MODE_DEFAULT) {
            granted = (context.checkCallingOrSelfPermission(
                    Manifest.permission.PACKAGE_USAGE_STATS)
                    == PackageManager.PERMISSION_GRANTED);
        } else {
            granted = (mode == AppOpsManager.MODE_ALLOWED);
        }
        Logger2.info("RCoinTask", "isGrantedUsagePremission, granted : " + granted);
        return granted;
    }

    public static boolean hasUsageSettingsActivity(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        final List<ResolveInfo> list = new ArrayList<>();
        try {
            // Any exception from the query leaves the list empty, so the method reports false
            // rather than failing.
            final List<ResolveInfo> fullList = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            list.addAll(fullList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // True when at least one activity can handle the usage-access settings action.
        return list.size() > 0;

    }

    public static boolean canDrawOverlays(final Context context) {
        return Settings.canDrawOverlays(context);
    }

}
