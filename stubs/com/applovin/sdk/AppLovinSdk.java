// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): the SDK object an adapter is built with.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {
    private final Context context;

    public AppLovinSdk(Context context) {
        this.context = context == null ? null : context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return context;
    }
}
