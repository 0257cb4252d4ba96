package utils;

/** Log calls that do nothing. */
public class LogUtils {
    /**
     * Messages are dropped; callers still pay for building the string.
     */
    public static void logInfo(String msg) {
    }

    public static void logDebug(String msg) {
    }

    public static void logWarn(String msg) {
    }
}
