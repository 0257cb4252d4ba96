package com.dorbetec.baselib.utils.onesignal;

import android.app.Application;
import android.text.TextUtils;

import com.dorbetec.baselib.utils.DebugLog;
import com.onesignal.OneSignal;

/**
 * OneSignal push setup, and the log of a push's deep-link path when a push opens the app.
 */
public class OneSignalHelper {

    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    public static void init(Application application) {
        if (application == null) {
            return;
        }
        try {
            OneSignal.initWithContext(application);
            OneSignal.setAppId(ONESIGNAL_APP_ID);
        } catch (Exception e) {
            DebugLog.log("OneSignal init failed: " + e);
        }
    }

    /** Called with the path of the deep link a push opened; the splash screen routes it. */
    public static void handlePath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        DebugLog.log("push path = " + path);
    }
}
