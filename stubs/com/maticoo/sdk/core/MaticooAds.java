// Stand-in for Maticoo (com.maticoo.sdk): SDK entry; init fails (no ad network here), reported on the main looper.
package com.maticoo.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.maticoo.sdk.InitConfiguration;
import com.maticoo.sdk.utils.error.InternalError;

public final class MaticooAds {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private MaticooAds() {
    }

    public static boolean isInit() {
        return false;
    }

    public static void init(Context context, InitConfiguration configuration, InitCallback callback) {
        if (callback != null) {
            HANDLER.post(() -> callback.onError(new InternalError(-1, "No ad network in this build")));
        }
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
