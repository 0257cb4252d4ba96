/*
 * Wraps android.util.Log so that nothing is written unless Log.isLoggable allows the tag and
 * level. Tags longer than 23 characters are swapped for "baselib" before that check. debug,
 * verbose and both error overloads add a prefix with the calling class, method and line, taken
 * from the current thread's stack trace. info, warn and the short-name methods write the message
 * unchanged.
 */
package app.log;

import android.util.Log;

import java.util.Locale;

/**
 * Log封装
 */
public class Logger2 {

    /**
     * Log.isLoggable allows INFO and above by default, so debug and verbose output needs the tag's
     * level raised.
     */
    private static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public static void debug(String tag, String msg) {
        tag = normalizeTag(tag);
        boolean isLoggable = isLoggable(tag, Log.DEBUG);
        if (isLoggable) {
            // Stack frame 4 is the code that called debug. Frames 0 to 3 are the stack-walking
            // calls, getCallerInfo and debug itself.
            String callerInfo = getCallerInfo();
            // isDebugEnabled returns true, so the normalized tag is the one written.
            Log.d(isDebugEnabled() ? tag : getCallerClassName(), callerInfo + msg);
        }
    }


    public static void verbose(String tag, String msg) {
        tag = normalizeTag(tag);
        boolean isLoggable = isLoggable(tag, Log.VERBOSE);
        if (isLoggable) {
            String callerInfo = getCallerInfo();
            Log.v(isDebugEnabled() ? tag : getCallerClassName(), callerInfo + msg);
        }
    }


    public static void error(String tag, String msg) {
        tag = normalizeTag(tag);
        boolean isLoggable = isLoggable(tag, Log.ERROR);
        if (isLoggable) {
            String callerInfo = getCallerInfo();
            Log.e(isDebugEnabled() ? tag : getCallerClassName(), callerInfo + msg);
        }
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        tag = normalizeTag(tag);
        boolean isLoggable = isLoggable(tag, Log.ERROR);
        if (isLoggable) {
            String callerInfo = getCallerInfo();
            Log.e(isDebugEnabled() ? tag : getCallerClassName(), callerInfo + msg, t);
        }
    }

    public static void error(String tag, String msg, Throwable t) {
        tag = normalizeTag(tag);
        boolean isLoggable = isLoggable(tag, Log.ERROR);
        if (isLoggable) {
            String callerInfo = getCallerInfo();
            Log.e(isDebugEnabled() ? tag : getCallerClassName(), callerInfo + msg, t);
        }
    }

    public static void info(String tag, String msg) {
        tag = normalizeTag(tag);
        if (isLoggable(tag, Log.INFO)) {
            Log.i(tag, msg);
        }
    }

    public static void warn(String tag, String msg) {
        tag = normalizeTag(tag);
        if (isLoggable(tag, Log.WARN)) {
            Log.w(tag, msg);
        }
    }

    /** Short names used by some callers: i = info, w = warn, d and log = debug, e = error. */
    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void d(String tag, String msg) {
        tag = normalizeTag(tag);
        if (isLoggable(tag, Log.DEBUG)) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void e(String tag, String msg) {
        tag = normalizeTag(tag);
        if (isLoggable(tag, Log.ERROR)) {
            Log.e(tag, msg);
        }
    }

    /** Whether debug output is written for the library tag. */
    public static boolean isEnabled() {
        return isLoggable("baselib", Log.DEBUG);
    }

    /**
     * Log.isLoggable throws for tags over 23 characters on older Android versions, so such tags
     * share "baselib". A null tag passes through unchanged.
     */
    private static String normalizeTag(String tag) {
        if (tag != null && tag.length() > 23) {
            return "baselib";
        }
        return tag;
    }

    /**
     * Produces a prefix such as "MainActivity.onCreate : 42 ---> " from frame 4's method and line,
     * with the class from getOuterClassName.
     */
    private static String getCallerInfo() {
        StackTraceElement[] list = Thread.currentThread().getStackTrace();
        if (list == null || list.length < 4) {
            return null;
        }
        String method = list[4].getMethodName();
        int lineNumber = list[4].getLineNumber();
        return String.format("%s.%s : %d ---> ", getOuterClassName(), method, lineNumber, Locale.CHINESE);
    }

    /**
     * Cuts a class name to its simple outer name, e.g. "pkg.Outer$Inner" becomes "Outer".
     */
    private static String getCallerClassName() {
        StackTraceElement[] list = Thread.currentThread().getStackTrace();
        if (list == null || list.length < 4) {
            return null;
        }
        StackTraceElement via = list[4];
        String className = via.getClassName();
        if (className == null) {
            return null;
        } else {
            int firstIndex = className.lastIndexOf(".");
            if (firstIndex != -1) {
                className = className.substring(firstIndex + 1);
            }
            int secondIndex = className.indexOf('$');
            if (secondIndex != -1) {
                className = className.substring(0, secondIndex);
            }
            return className;
        }
    }

    private static String getOuterClassName() {
        StackTraceElement[] list = Thread.currentThread().getStackTrace();
        if (list == null || list.length < 4) {
            return null;
        }
        // Frame 5 is used instead of 4 because getCallerInfo adds one more frame between this
        // method and the logging caller.
        StackTraceElement via = list[5];
        String className = via.getClassName();
        if (className == null) {
            return null;
        } else {
            int firstIndex = className.lastIndexOf(".");
            if (firstIndex != -1) {
                className = className.substring(firstIndex + 1);
            }
            int secondIndex = className.indexOf('$');
            if (secondIndex != -1) {
                className = className.substring(0, secondIndex);
            }
            return className;
        }
    }


    private static boolean isDebugEnabled() {
        return true;
    }

}
