// Stand-in for the satori event SDK (com.satori.sdk.io.event): builds the holder settings.
package com.satori.sdk.io.event.core.openapi;

import android.content.Context;

import com.satori.sdk.io.event.core.OnEventTrackingListener;

public final class EventIoConfigFactory {

    private EventIoConfigFactory() {
    }

    public static Builder toBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final EventIoConfig config;

        Builder(Context context) {
            config = new EventIoConfig(context);
        }

        public Builder addOnEventTrackingListener(OnEventTrackingListener listener) {
            if (listener != null) {
                config.listeners.add(listener);
            }
            return this;
        }

        public EventIoConfig build() {
            return config;
        }
    }
}
