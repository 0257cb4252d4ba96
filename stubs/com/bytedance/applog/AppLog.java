// Stand-in for ByteDance AppLog (com.bytedance.applog): no A/B experiments are served, so every config read returns its default; events and page starts and stops are recorded in the log (tag AppLog), and nothing is sent.
package com.bytedance.applog;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public final class AppLog {

    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static <T> T getAbConfig(String key, T defaultValue) {
        return defaultValue;
    }

    public static void onEventV3(String event, JSONObject params) {
        Log.i(TAG, "event " + event + " " + (params == null ? "{}" : params));
    }

    public static void onResume(Context context) {
        Log.i(TAG, "page start " + context.getClass().getName());
    }

    public static void onPause(Context context) {
        Log.i(TAG, "page stop " + context.getClass().getName());
    }
}
