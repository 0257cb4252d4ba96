// Stand-in for the MetaFraud fingerprint SDK (com.meta.fraud.sdk): keeps the app id; reports nothing.
package com.meta.fraud.sdk;

import android.content.Context;

public final class MetaFraud {

    private static final MetaFraud instance = new MetaFraud();

    private String appId;

    private MetaFraud() {
    }

    public static MetaFraud getInstance() {
        return instance;
    }

    public void initSDK(Context context, String appId) {
        this.appId = appId;
    }

    public void reportFPInfo(Context context, String requestTrackingId) {
    }
}
