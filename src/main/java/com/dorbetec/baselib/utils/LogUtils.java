/*
 * Logs to Logcat with a tag built from the stack trace that names the calling class, method and
 * source line, for example "x_log:MainActivity.onCreate(L:42)".
 */
package com.dorbetec.baselib.utils;

import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class LogUtils {

    private static String getCallerTag() {
        Throwable throwable = new Throwable();
        // Index 2 skips getCallerTag itself and the log method that called it. So this must be
        // reached directly from one of those methods; an extra wrapper in between would put the
        // wrapper in the tag instead.
        StackTraceElement caller = throwable.getStackTrace()[2];

        String className = caller.getClassName();
        // Keeps the text after the last dot, so a nested class keeps its $ suffix.
        String simpleClassName = className.substring(className.lastIndexOf(".") + 1);
        String methodName = caller.getMethodName();
        int lineNumber = caller.getLineNumber();
        String tag = String.format(Locale.getDefault(), "%s.%s(L:%d)", simpleClassName, methodName, lineNumber);
        String customTag = "x_log";
        if (!TextUtils.isEmpty(customTag)) {
            tag = customTag + ":" + tag;
        }
        return tag;
    }

    public static void logDebug(String message) {
        Log.d(getCallerTag(), message);
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(getCallerTag(), message, throwable);
    }

    public static void logInfo(String message) {
        Log.i(getCallerTag(), message);
    }

}
