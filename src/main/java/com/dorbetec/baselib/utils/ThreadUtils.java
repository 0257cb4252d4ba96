/*
 * Posts tasks to the main thread or to a single background HandlerThread that is created on first
 * use. Background tasks run one at a time on that one thread. The methods are synchronized on the
 * class, which guards the lazy creation of backgroundHandler.
 */
package com.dorbetec.baselib.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Null until the first background post; after that its thread keeps running.
     */
    private static Handler backgroundHandler = null;

    public static synchronized void runOnMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static synchronized void runOnMainDelayed(Runnable runnable, long delay) {
        mainHandler.postDelayed(runnable, delay);
    }

    /**
     * Removal matches the same Runnable instance, so callers must keep the object they posted.
     */
    public static synchronized void cancelOnMain(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

    public static synchronized void runInBackground(Runnable runnable) {
        runInBackgroundDelayed(runnable, 0);
    }

    public static synchronized void runInBackgroundDelayed(Runnable runnable, long delay) {
        if (backgroundHandler == null) {
            HandlerThread backgroundThread = new HandlerThread("background");
            backgroundThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
        backgroundHandler.postDelayed(runnable, delay);
    }

    /**
     * Does nothing if no background task has ever been posted.
     */
    public static synchronized void cancelInBackground(Runnable runnable) {
        if (backgroundHandler != null) {
            backgroundHandler.removeCallbacks(runnable);
        }
    }
}
