/*
 * Opens the system screen for usage access or overlay permission and watches for the grant.
 * startPermissionSettings remembers an optional return intent, launches the settings screen, and
 * starts a timer that calls checkPermission every 500 ms; once the permission is seen,
 * launchReturnIntent reopens the caller's screen and stopPolling cancels the timer. The single
 * shared instance holds the intent and timer across these calls.
 */
package app.permission;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import app.log.Logger2;

import com.safedk.android.utils.Logger;

import java.util.Timer;
import java.util.TimerTask;

public class PermissionHelper {

    public static final PermissionHelper instance = new PermissionHelper();

    private Intent settingIntent;
    /**
     * Created on first poll and nulled by stopPolling; a second start before a stop adds another
     * task to the same timer.
     */
    private Timer pollTimer;

    private synchronized void startPolling(final Context context, final int type) {
        if (pollTimer == null) {
            pollTimer = new Timer();
        }
        // First check after 500 ms, then every 500 ms, on the timer's own thread, until
        // stopPolling runs.
        pollTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                checkPermission(context, type);
            }
        }, 500, 500);
    }

    // type : 0(Usage permission), 1(Alert Window Permission)
    public boolean openPermissionSettings(final Context context, int type) {
        return startPermissionSettings(context, type, null);
    }

    public boolean startPermissionSettings(final Context context, int type, Intent returnIntent) {
        // Set before the type check, so even a call with an unknown type replaces the stored
        // return intent; null means no screen is reopened.
        settingIntent = returnIntent;
        if (type == 0) {
            // Usage permission
            try {
                // The package-scoped intent is tried first; if it throws, the generic settings
                // screen is tried, and only if both throw does the method return false without
                // polling.
                startActivitySafely(context,
                        new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()))
                );
            } catch (Exception | Error e) {
                try {
                    startActivitySafely(context,
                            new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS));
                } catch (Exception | Error e2) {
                    return false;
                }
            }
            startPolling(context, type);
        } else if (type == 1) {
            // Alert Window Permission
            try {
                startActivitySafely(context,
                        new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.getPackageName()))
                );
            } catch (Exception | Error e) {
                try {
                    startActivitySafely(context,
                            new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION));
                } catch (Exception | Error e2) {
                    return false;
                }
            }
            startPolling(context, type);
        } else {
            Logger2.info("PermissionHelper", "gotoSettingPage fail, type is error!");
            return false;
        }
        return true;
    }

    /**
     * Synchronized with startPolling so the timer is not created and cancelled at the same time.
     */
    public synchronized void stopPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }
    }

    private void checkPermission(final Context context, int type) {
        if (type == 0) {
            if (PermissionChecker.isUsageAccessGranted(context)) {
                Log.d("PermissionHelper", "Get Usage permission");
                // The return intent is launched before polling stops; this runs inside the timer
                // task, and cancelling from there ends any further runs.
                launchReturnIntent(context);
                stopPolling();
            }
        } else if (type == 1) {
            if (PermissionChecker.canDrawOverlays(context)) {
                Log.d("PermissionHelper", "Get Alert Window Permission");
                launchReturnIntent(context);
                stopPolling();
            }
        } else {
            Logger2.info("PermissionHelper", "checkPermission fail, type is error!");
        }
    }

    private void launchReturnIntent(Context context) {
        try {
            if (settingIntent == null) {
                return;
            }
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pi;
            if (Build.VERSION.SDK_INT >= 31) {
                // The request code is the current time truncated to int; API 31 and up require an
                // explicit mutability flag, hence FLAG_IMMUTABLE on that branch.
                pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                        settingIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pi = PendingIntent.getActivity(context, (int) System.currentTimeMillis(),
                        settingIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            try {
                pi.send();
            } catch (Exception e) {
                // If sending the pending intent fails, the activity is started directly as a
                // fallback.
                try {
                    startActivitySafely(context, settingIntent);
                } catch (Exception e2) {
                    Log.e("PermissionHelper", "error : " + e2);
                }
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    private PermissionHelper(){
    }

    // SafeDK wrapper for android.content.Context#startActivity
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        // A null intent is ignored; any exception from startActivity reaches the caller, which the
        // settings fallbacks above rely on.
        if (intent == null){
            return;
        }
        context.startActivity(intent);
    }

}
