// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): the SDK object; initializing it starts the MAX stand-in (its ads fill from then on).
package com.applovin.sdk;

import android.content.Context;

import standin.AdStandIn;

public class AppLovinSdk {
    private static AppLovinSdk instance;

    /** Told when the SDK is initialized. */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }

    /** What the SDK learned at initialization; nothing in this stand-in. */
    public static class AppLovinSdkConfiguration {
    }

    private final Context context;
    private String mediationProvider;

    public AppLovinSdk(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context);
        }
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    public void setMediationProvider(String provider) {
        this.mediationProvider = provider;
    }

    public void initializeSdk(SdkInitializationListener listener) {
        AdStandIn.start(AdStandIn.MAX);
        if (listener != null) {
            AdStandIn.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
        }
    }
}
