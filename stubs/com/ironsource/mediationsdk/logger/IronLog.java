// Stand-in for IronSource SDK (com.ironsource.sdk:mediationsdk): SDK log channels; messages go to logcat.
package com.ironsource.mediationsdk.logger;

import android.util.Log;

public enum IronLog {
    API,
    INTERNAL;

    public void error(String message) {
        Log.e("IronSource", name() + ": " + message);
    }
}
