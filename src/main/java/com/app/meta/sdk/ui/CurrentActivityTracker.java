package com.app.meta.sdk.ui;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Remembers the offer wall screen that is open, without keeping it alive.
 */
public class CurrentActivityTracker {

    private static WeakReference<Activity> activityRef = new WeakReference<>(null);

    public static synchronized void setActivity(Activity activity) {
        activityRef = new WeakReference<>(activity);
    }
}
