// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): keeps the settings; no attribution service is reached, so no conversion data comes.
package com.appsflyer;

import android.content.Context;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCollectOaid(boolean collect) {
    }

    public void setCollectAndroidID(boolean collect) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setDebugLog(boolean debug) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void setAppInviteOneLink(String oneLinkId) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void startTracking(Context context) {
    }

    /** No AppsFlyer id is issued without the service. */
    public String getAppsFlyerUID(Context context) {
        return null;
    }
}
