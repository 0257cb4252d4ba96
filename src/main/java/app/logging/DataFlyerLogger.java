/*
 * Caches one logger per ReportType in a static map. Debug and error messages reach Android Log
 * only when Logger2 is enabled.
 */
package app.logging;

import android.util.Log;

import app.log.Logger2;

import com.app.meta.sdk.core.event.report.ReportType;

import java.util.HashMap;
import java.util.Map;

public final class DataFlyerLogger {

    /**
     * Guarded by the synchronized getInstance, which creates each logger lazily and only once per
     * type.
     */
    private static Map<ReportType, DataFlyerLogger> loggers = new HashMap<>();
    private                       String            tag;
    private                       String            prefix;

    private DataFlyerLogger(ReportType type) {
        tag = "DataFlyer_" + type.name();
        prefix = "[" + tag + " 1.2.1] : ";
    }

    public static synchronized DataFlyerLogger getInstance(ReportType type) {
        if ( !loggers.containsKey(type)) {
            loggers.put(type, new DataFlyerLogger(type));
        }
        return loggers.get(type);
    }

    public void logErrorMessage(String step, String info) {
        logError(step, info, null);
    }

    private boolean isLoggingEnabled() {
        return Logger2.isEnabled();
    }


    public void logDebug(String step, String info) {
        if (isLoggingEnabled()) {
            String message = prefix + step;
            // Log's first argument is the tag, so the prefixed step is logged as the tag and info
            // as the message.
            Log.d(message, info, null);
        }
    }

    public void logError(String step, String info, Throwable tr) {
        if (isLoggingEnabled()) {
            String message = prefix + step;
            Log.e(message, info, tr);
        }
    }
    
}
