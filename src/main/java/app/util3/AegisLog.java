/*
 * Wraps android.util.Log for the Aegis SDK so that output appears only in debug mode or when
 * verbose logging is enabled for the "AegisSDK" tag, with each tag prefixed by a fixed label.
 */
package app.util3;

import android.util.Log;

import com.aegis.sdk_oversea.api.AegisSDK;

public final class AegisLog {

    private static final String TAG = "AegisSDK";
    private static final String TAG_PREFIX = "[AegisSDK 1.12]";

    public static boolean isDebug() {
        // Debug output turns on either through the SDK's init config or, without rebuilding, by
        // raising the "AegisSDK" tag's log level to VERBOSE on the device.
        return AegisSDK.getInstance().getInitConfig().isDebugMode() || Log.isLoggable(TAG, Log.VERBOSE);
    }

    public static void logMessage(String tag, String message) {
        // Plain messages are sent at error level with no throwable, so they still obey the isDebug
        // gate.
        logError(tag, message, null);
    }

    public static void logDebug(String tag, String message) {
        if (isDebug()) {
            Log.d(TAG_PREFIX + tag, message, null);
        }
    }

    public static void logError(String tag, String message, Throwable tr) {
        if (isDebug()) {
            Log.e(TAG_PREFIX + tag, message, tr);
        }
    }
}
