package com.obtador.tax.core.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/** Whether some app on the device can handle an Intent. */
public final class IntentHelper {

    private IntentHelper() {
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            return !pm.queryIntentActivities(intent, 0).isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /** Starts the Intent (as a new task when the context is not an Activity). */
    static boolean start(Context context, Intent intent) {
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
