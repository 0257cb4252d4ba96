// Stand-in for Maticoo (com.maticoo.sdk): SDK entry; init succeeds on the main looper unless standin.AdStandIn's no-fill setting names maticoo.
package com.maticoo.sdk.core;

import android.app.Activity;
import android.content.Context;

import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.utils.error.InternalError;

import standin.AdStandIn;

public final class MaticooAds {
    private static boolean initialized;

    private MaticooAds() {
    }

    public static boolean isInit() {
        return initialized;
    }

    public static void init(Context context, InitConfiguration configuration, InitCallback callback) {
        AdStandIn.start(AdStandIn.MATICOO);
        AdStandIn.post(() -> {
            initialized = AdStandIn.fills(AdStandIn.MATICOO);
            if (callback == null) {
                return;
            }
            if (initialized) {
                callback.onSuccess();
            } else {
                callback.onError(new InternalError(-1, "No fill"));
            }
        });
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
