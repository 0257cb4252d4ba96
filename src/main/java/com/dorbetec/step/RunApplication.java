/*
 * Application subclass that, after the base init, starts RunService as a foreground service and
 * installs MultiDex when the base context is attached. On API 26 and above the start waits for the
 * first idle moment of the calling thread's message queue and logs how long that took. Below 26 it
 * starts immediately. Any exception while scheduling or starting is logged, not rethrown.
 */
package com.dorbetec.step;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.os.MessageQueue;

import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDex;

import app.log.Logger2;

import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.step.func.RunService;

public class RunApplication extends BaseApplication {


    @Override
    public void init(Context context) {
        super.init(context);
        initMainProcess();
    }



    @Override
    protected void initMainProcess() {
        try {
            if (Build.VERSION.SDK_INT >= 26) {
                final long startTime = System.currentTimeMillis();
                // The start is deferred until the queue has no pending messages, so it happens
                // after the startup work already queued.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        // startTime is captured when the idle handler is registered. Example: an
                        // idle point reached 1500 ms later logs "1.5s".
                        Logger2.verbose("BaseApplication", " start StayService after idle time : " + (System.currentTimeMillis() - startTime) / 1000.0F + "s");
                        ContextCompat.startForegroundService(BaseApplication.getContext(), new Intent(BaseApplication.getContext(), RunService.class));
                        // Returning false removes the idle handler, so the service is started once
                        // instead of at every idle point.
                        return false;
                    }
                });
            } else {
                ContextCompat.startForegroundService(BaseApplication.getContext(), new Intent(BaseApplication.getContext(), RunService.class));
            }
        } catch (Exception e) {
            Logger2.errorWithThrowable("baselib", " StepApplication init " + "error : " + e, e);
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run once the base context is attached and before classes from
        // secondary dex files are loaded.
        MultiDex.install(this);
    }
}
