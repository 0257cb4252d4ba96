// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android 4.x): settings and callbacks of the SDK.
package com.adjust.sdk;

import android.content.Context;

public class AdjustConfig {

    final Context context;
    private final String appToken;
    private final String environment;
    private LogLevel logLevel;
    OnAttributionChangedListener onAttributionChangedListener;
    /**
     * Neither this nor the failure listener is ever called, as trackEvent sends nothing; Adjust
     * reports tracked events to them.
     */
    private OnEventTrackingSucceededListener onEventTrackingSucceededListener;
    private OnEventTrackingFailedListener onEventTrackingFailedListener;

    public AdjustConfig(Context context, String appToken, String environment) {
        this.context = context;
        this.appToken = appToken;
        this.environment = environment;
    }

    public void setLogLevel(LogLevel logLevel) {
        this.logLevel = logLevel;
    }

    public void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        this.onAttributionChangedListener = listener;
    }

    public void setOnEventTrackingSucceededListener(OnEventTrackingSucceededListener listener) {
        this.onEventTrackingSucceededListener = listener;
    }

    public void setOnEventTrackingFailedListener(OnEventTrackingFailedListener listener) {
        this.onEventTrackingFailedListener = listener;
    }
}
