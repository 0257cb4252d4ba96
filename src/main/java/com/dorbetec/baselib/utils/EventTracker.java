/*
 * Sets up the event-tracking SDK at startup and forwards named events with their properties to it.
 * init builds a config whose listener logs the success or failure of each tracked event. It then
 * creates and fires the holder on a new thread. trackEvent reaches the holder through
 * EventIoHolder.getHolder(), so init is expected to run first.
 */
package com.dorbetec.baselib.utils;

import android.app.Application;
import android.os.Looper;

import com.satori.sdk.io.event.core.OnEventTrackingListener;
import com.satori.sdk.io.event.core.openapi.EventIoConfig;
import com.satori.sdk.io.event.core.openapi.EventIoConfigFactory;
import com.satori.sdk.io.event.core.openapi.EventIoHolder;

import java.util.Map;

public class EventTracker {

    public static void init(Application app) {
        EventIoConfig eventIoConfig = EventIoConfigFactory.toBuilder(app)
                .addOnEventTrackingListener(new OnEventTrackingListener() {
                    @Override
                    public void onFinishedEventTrackingSucceeded(String eventId, String message) {
                        DebugLog.logWithTag("App", "onFinishedEventTrackingSucceeded(): cid=" + eventId + ", message=" + message);
                    }
                    @Override
                    public void onFinishedEventTrackingFailed(String eventId, String message) {
                        DebugLog.logWithTag("App", "onFinishedEventTrackingFailed(): cid=" + eventId + ", message=" + message);

                    }
                }).build();

        // After creating the holder, the thread prepares a Looper, and Looper.loop() blocks, so
        // the thread keeps running for as long as its looper is not quit.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                EventIoHolder.createHolder(eventIoConfig).fire();
                Looper.prepare();
                DebugLog.log("初始化完成");
                Looper.loop();
            }
        });
        thread.start();
    }

    public static void trackEvent(String eventName, Map<String, Object> properties) {
        EventIoHolder.getHolder().trackEvent(eventName, properties);
    }

}
