/*
 * Watches the system's package-installer sessions for one advertiser package and reports its
 * install state. startChecking polls once a second, starting after two seconds, until a session
 * for the package appears. It then cancels that polling timer and opens InstallingProgressActivity
 * through a PendingIntent, starting the activity directly if sending fails. checkInstallStatus is
 * driven from outside (the installing page's own timer) and reports to the single registered
 * listener: complete if the package is installed and enabled, progress if a session exists,
 * otherwise a failure code. The singleton holds the listener, the latest advertiser and the
 * polling timer shared by these calls.
 */
package com.app.meta.sdk.core.meta.installprogress;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.log.Logger2;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.safedk.android.utils.Logger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class InstallProgressChecker {

    /**
     * Created on first getInstance call and shared by the checker's callers and the installing
     * page.
     */
    private static InstallProgressChecker instance;
    private InstallProgressListener listener;
    /**
     * Latest advertiser passed to startChecking; the timer task reads it at each tick and
     * launchInstallingPage puts it into the intent, so a later call changes the package both of
     * them use.
     */
    private MetaAdvertiser advertiser;
    private Timer checkTimer;

    private InstallProgressChecker() {
    }

    public void clearListener() {
        this.listener = null;
    }

    public static InstallProgressChecker getInstance() {
        if (instance == null) {
            synchronized (InstallProgressChecker.class) {
                if (instance == null) {
                    instance = new InstallProgressChecker();
                }
            }
        }
        return instance;
    }

    /**
     * Returns without scheduling anything when the advertiser or its package name is missing. An
     * existing timer is reused, so a second call adds another task beside the first.
     */
    public synchronized void startChecking(final Context context, MetaAdvertiser advertiser) {
        if (advertiser == null || TextUtils.isEmpty(advertiser.getPackageName())) {
            Logger2.log("InstallProgressChecker", "advertiser is null or pkgName is empty");
            return;
        }
        Logger2.log("InstallProgressChecker", "startCheckInstallApp: " + advertiser.getPackageName());
        this.advertiser = advertiser;
        if (checkTimer == null) {
            checkTimer = new Timer();
        }
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Reads the field rather than a captured value, so it always checks the most
                // recently set advertiser.
                if (isInstalling(context, InstallProgressChecker.this.advertiser.getPackageName())) {
                    Logger2.log("InstallProgressChecker", "This package is installing!");
                    // Cancelling the timer drops every task on it, so the page is launched once
                    // per detection; the current run still completes.
                    cancelTimer();
                    launchInstallingPage(context);
                }
            }
        };
        // First check after 2000 ms, then every 1000 ms until cancelTimer runs.
        checkTimer.schedule(task, 2000, 1000);
    }

    /**
     * Check current install status
     */
    public void checkInstallStatus(Context context, String pkgName) {
        // Any Exception or Error thrown below reports failure code 1.
        try {
            PackageManager packageManager = context.getPackageManager();
            // Check whether the package is already installed
            PackageInfo packageInfo = null;
            // Try-catch to avoid error
            try {
                // getPackageInfo throws when the package is not installed; that is caught here and
                // leaves packageInfo null.
                packageInfo = packageManager.getPackageInfo(pkgName, 0);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            if (packageInfo != null) {
                int enabledSetting = packageManager.getApplicationEnabledSetting(pkgName);
                // An installed but disabled package does not count as complete and falls through
                // to the session check.
                if (enabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
                    if (listener != null) {
                        listener.onComplete();
                    }
                    return;
                }
            }
            List<PackageInstaller.SessionInfo> sessionList = context.getPackageManager().getPackageInstaller().getAllSessions();
            for (PackageInstaller.SessionInfo si : sessionList) {
                if (si.getAppPackageName() != null && si.getAppPackageName().equals(pkgName)) {
                    // 后台安装流程
                    if (listener != null) {
                        // Session progress runs from 0.0 to 1.0 and the cast truncates, so 0.427
                        // becomes 42.
                        listener.onProgress((int) (si.getProgress() * 100));
                    }
                    return;
                }
            }
            // 用户取消了后台安装
            if (listener != null) {
                // Code 2 means no installed package and no session; the installing page ignores
                // this code and stays open.
                listener.onFailed(2, "User cancel the install");
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onFailed(1, "Unknown reason");
            }
        }
    }

    /**
     * Nulling the field lets the next startChecking create a new Timer, since a cancelled Timer
     * rejects new tasks.
     */
    private synchronized void cancelTimer() {
        if (checkTimer != null) {
            checkTimer.cancel();
            checkTimer = null;
        }
    }

    private void launchInstallingPage(final Context context) {
        try {
            Intent intent;
            PendingIntent pendingIntent;
            try {
                intent = new Intent(context, InstallingProgressActivity.class);
                intent.putExtra("advertiser", advertiser);
                // Needed because the context passed in need not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (Build.VERSION.SDK_INT >= 31) {
                    // From API 31 a PendingIntent must declare its mutability. The request code
                    // comes from the current time cut to an int, so calls made at different
                    // moments get separate PendingIntents.
                    pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                } else {
                    pendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
            try {
                // If sending fails, the same intent is started directly instead.
                pendingIntent.send();
            } catch (Exception e) {
                // Fall back to starting the page directly
                try {
                    startActivitySafely(context, intent);
                } catch (Exception e1) {
                    Log.e("InstallProgressChecker", "error : " + e1);
                }
            }
        } catch (Error error) {
            error.printStackTrace();
        }
    }

    /**
     * Returns true when any current installer session names pkgName, and false when none does or
     * the lookup throws.
     */
    public boolean isInstalling(Context context, String pkgName) {
        try {
            List<PackageInstaller.SessionInfo> sessionList = context.getPackageManager().getPackageInstaller().getAllSessions();
            for (PackageInstaller.SessionInfo si : sessionList) {
                if (si.getAppPackageName() != null && si.getAppPackageName().equals(pkgName)) {
                    return true;
                }
            }
        } catch (Error | Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public void setListener(InstallProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Does nothing for a null intent; otherwise starts it on the given context after the log call.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
