// Stand-in for the satori event SDK (com.satori.sdk.io.event): records each tracked event in the log (tag EventIo) and reports it to the listeners as delivered; nothing is sent.
package com.satori.sdk.io.event.core.openapi;

import android.util.Log;

import com.satori.sdk.io.event.core.OnEventTrackingListener;

import java.util.Map;

public final class EventIoHolder {

    private static final String TAG = "EventIo";

    private static EventIoHolder holder;

    private final EventIoConfig config;

    private EventIoHolder(EventIoConfig config) {
        this.config = config;
    }

    public static synchronized EventIoHolder createHolder(EventIoConfig config) {
        holder = new EventIoHolder(config);
        return holder;
    }

    /** The created holder, or one without listeners when none was created. */
    public static synchronized EventIoHolder getHolder() {
        if (holder == null) {
            holder = new EventIoHolder(null);
        }
        return holder;
    }

    public void fire() {
    }

    public void trackEvent(String eventName, Map<String, Object> properties) {
        Log.i(TAG, "event " + eventName + " " + (properties == null ? "{}" : properties));
        if (config == null) {
            return;
        }
        for (OnEventTrackingListener listener : config.listeners) {
            listener.onFinishedEventTrackingSucceeded(eventName, "recorded");
        }
    }
}
