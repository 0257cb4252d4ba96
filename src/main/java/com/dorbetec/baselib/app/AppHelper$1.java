/*
 * Acts as an Activity whose work is handed to a held Application. startActivity adds
 * FLAG_ACTIVITY_NEW_TASK and launches through the application. getApplicationContext defers to the
 * application, and touches reach Tracker before normal dispatch.
 */
package com.dorbetec.baselib.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;

import app.log.Logger2;

import com.bytedance.applog.tracker.Tracker;
import com.safedk.android.utils.Logger;

class AppHelper$1 extends Activity {

    /**
     * Must be assigned before use. If it is null, the exception in startActivity is caught and
     * logged, and getApplicationContext falls back to the Activity's own context.
     */
    Application application;

    @Override
    public void startActivity(Intent intent) {
        try {
            // NEW_TASK is required because the launch goes through an Application context, which
            // has no task of its own to join.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            safeStartActivity(application, intent);

        } catch (Exception | Error e) {
            Logger2.error("baselib", "error : " + e);


        }
    }

    @Override
    public Context getApplicationContext() {
        try {
            return application.getApplicationContext();
        } catch (Exception | Error e) {
            Logger2.error("baselib", "error : " + e);


        }
        return super.getApplicationContext();
    }

    /**
     * Logs the call first, then returns without launching when the intent is null.
     */
    public static void safeStartActivity(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        application.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isFinishing() {
        // Returns false unconditionally, so any code that checks this before using the activity
        // goes ahead.
        return false;
    }

}
