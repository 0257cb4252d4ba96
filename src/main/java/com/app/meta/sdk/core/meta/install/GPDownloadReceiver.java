/*
 * One receiver per process, registered on the application context for ACTION_PACKAGE_ADDED with
 * the package scheme. For each broadcast it takes the package name from the data URI, hands
 * InstallOfferHelper.checkInstallStatus to the shared thread pool, and then calls the current
 * install listener on the receiving thread. The receiver and listener are static and are read and
 * written under the class lock.
 */
package com.app.meta.sdk.core.meta.install;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import app.log.Logger2;
import bs.executor.ThreadPoolFactory;

/**
 * Hears packages being installed (from the Play store or elsewhere). Each install re-checks the
 * offers waiting for an install, and tells the installing page's listener, if one is set.
 */
public class GPDownloadReceiver extends BroadcastReceiver {

    private static final String TAG = "GPDownloadReceiver";

    /**
     * Null until a registration succeeds; it is the once-only guard in register.
     */
    private static GPDownloadReceiver receiver;
    private static PackageInstallListener packageInstallListener;

    /**
     * Registers once per process on the application context; later calls do nothing.
     */
    public static synchronized void register(Context context) {
        if (receiver != null || context == null) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, and a filter with no data scheme would match
        // none of them.
        filter.addDataScheme("package");
        GPDownloadReceiver newReceiver = new GPDownloadReceiver();
        Context appContext = context.getApplicationContext();
        // Context.RECEIVER_EXPORTED exists from API 33; older releases use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(newReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            appContext.registerReceiver(newReceiver, filter);
        }
        // Set only after registerReceiver returns, so if that call throws, a later register can
        // try again.
        receiver = newReceiver;
    }

    /**
     * Only one listener is kept; null clears it.
     */
    public static synchronized void setPackageInstallListener(PackageInstallListener listener) {
        packageInstallListener = listener;
    }

    private static synchronized PackageInstallListener getPackageInstallListener() {
        return packageInstallListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            return;
        }
        Uri data = intent.getData();
        // For a URI of package:com.example.app, getSchemeSpecificPart gives com.example.app.
        final String packageName = data != null ? data.getSchemeSpecificPart() : null;
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        Logger2.info(TAG, "onPackageAdded: " + packageName);

        final Context appContext = context.getApplicationContext();
        // Runs for every added package, not only those of offers; the check happens on the pool
        // instead of the onReceive thread.
        ThreadPoolFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                InstallOfferHelper.checkInstallStatus(appContext);
            }
        });

        // Read once into a local, so a clear from another thread between the null test and the
        // call cannot cause a NullPointerException.
        PackageInstallListener listener = getPackageInstallListener();
        if (listener != null) {
            listener.onPackageInstalled(packageName);
        }
    }

    public interface PackageInstallListener {
        void onPackageInstalled(String packageName);
    }
}
