// Stand-in for the satori event SDK (com.satori.sdk.io.event): accepts events and sends none; each tracked event is reported as failed to the listeners.
package com.satori.sdk.io.event.core.openapi;

import com.satori.sdk.io.event.core.OnEventTrackingListener;

import java.util.Map;

public final class EventIoHolder {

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
        if (config == null) {
            return;
        }
        for (OnEventTrackingListener listener : config.listeners) {
            listener.onFinishedEventTrackingFailed(eventName, "no event service in this build");
        }
    }
}
