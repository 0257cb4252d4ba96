/*
 * Looks for this app's entry among the running processes that ActivityManager reports, and answers
 * true only when that process has foreground importance. A null context, no ActivityManager, or no
 * process list gives false.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether this app's process is the one the user sees now.
 */
public final class AppStateUtils {

    private AppStateUtils() {
    }

    public static boolean isForeground(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        String packageName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named exactly like the package counts, and the first match decides;
            // other processes of the app are ignored.
            if (packageName.equals(info.processName)) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
