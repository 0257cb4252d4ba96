/*
 * Appends the exception's stack trace to the given builder, changing the caller's builder, then
 * logs the combined text through AdDebugLog.
 */
package app.ads3;

import android.util.Log;

import bs.AppEnv.AdDebugLog;

public final class ExceptionLogger {

    public static void logException(Exception exception, StringBuilder stringBuilder) {
        stringBuilder.append(Log.getStackTraceString(exception));
        AdDebugLog.log(stringBuilder.toString());
    }
}
