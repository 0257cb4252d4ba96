/*
 * Finds the current process by its pid in the ActivityManager's list of running app processes,
 * then compares that entry's process name with the package name. A null context, no
 * ActivityManager, no process list or a pid missing from the list all give false, never true.
 */
package bs.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether the code runs in the app's main process (the one named after the package).
 */
public final class ProcessChecker {

    private ProcessChecker() {
    }

    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return context.getPackageName().equals(info.processName);
            }
        }
        return false;
    }
}
