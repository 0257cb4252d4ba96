// Stand-in for the OneSignal push SDK (com.onesignal:OneSignal): keeps the settings it is given; no push service is contacted.
package com.onesignal;

import android.content.Context;

public final class OneSignal {

    private static Context appContext;
    private static String appId;

    private OneSignal() {
    }

    public static void initWithContext(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void setAppId(String id) {
        appId = id;
    }
}
