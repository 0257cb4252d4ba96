/*
 * Writes debug output through android.util.Log.d, but only while the static enabled switch is
 * true. Because a static boolean starts out false, nothing is logged until something sets enabled.
 * log and logWithTag put the calling file, line and method in front of the message; logPrint
 * writes the message as is.
 */
package com.dorbetec.baselib.utils;

public class DebugLog {

    public static String inviteTag = "invite_tag";
    public static String metaSdkTag = "meta_sdk";

    public static void logWithTag(String tag, String message) {
        if (!enabled) {
            return;
        }
        // The caller prefix depends on getCallerInfo being called directly from here, because it
        // reads a fixed stack depth.
        String ret = getCallerInfo();
        ret += message;
        android.util.Log.d(tag, ret);
    }

    public static void log(String message) {

        if (!enabled) {
            return;
        }
        String ret = getCallerInfo();

        ret += message;

        android.util.Log.d(logTag, ret);
    }

    public static boolean enabled;

    /** Other names of the same switch, read as fields by Kotlin callers; false like enabled. */
    public static boolean isDebug = enabled;
    public static boolean isEnabled = enabled;
    public static boolean DEBUG = enabled;

    public static final String TAG = "summer";

    public static void logPrint(String tag, String message) {
        if (!enabled) {
            return;
        }
        android.util.Log.d(tag, message);
    }

    /**
     * Used by log(); logWithTag and logPrint take the tag as a parameter instead.
     */
    private static String logTag = "summer";

    // builds "(File.java:line)_method " for the caller of log()/logWithTag()
    private static String getCallerInfo() {
        String ret = "";
        final String[] debugClsName = {"", "", ""};

        StackTraceElement[] elements = Thread.currentThread().getStackTrace();

        // Frame 4 is taken to be the caller of log() or logWithTag(), giving a prefix such as
        // "(Foo.java:42)_bar ". Adding another wrapper layer would shift that frame; a shallower
        // stack gives an empty prefix.
        if (elements.length > 4) {
            debugClsName[0] = elements[4].getFileName();
            debugClsName[1] = elements[4].getMethodName();
            debugClsName[2] = String.valueOf(elements[4].getLineNumber());

            StringBuilder sb = new StringBuilder();

            sb.append("(" + debugClsName[0]).append(":").append(debugClsName[2]).append(")");
            sb.append("_").append(debugClsName[1]);

            sb.append(" ");

            ret = sb.toString();
        }
        return ret;
    }
}
