/*
 * Writes debug, verbose, warn and error messages to Android's log, each prefixed with a version
 * tag, an optional sub-tag and the calling class, method and line read from the stack. Every
 * logging method first folds any tag other than lumo or lumo-release into a bracketed sub-tag
 * under the lumo tag, then checks Log.isLoggable before building the prefix. A static block sets a
 * debug flag once at class load, and only verboseIfDebug reads it.
 */
package app.log2;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

public class SdkLog {
    /**
     * 是否显示debug日志
     */
    private static final boolean debugEnabled;
    /**
     * 版本号标识
     */
    private static final String versionTag;

    static {
        //判断是否处于调试模式
        boolean debug = false;
        // The flag is true only if a file named .debug is in the public Downloads folder when the
        // class loads; any exception leaves it false, and later changes to the file have no effect
        // in the same process.
        try {
            File downloadFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            File f = new File(downloadFolder, ".debug");
            debug = f.exists();
        } catch (Exception e) {
            //ignore
        }
        debugEnabled = debug;
        // The version string has no -SNAPSHOT suffix, so this gives [1.0.6].
        versionTag = "[" + "1.0.6".replace("-SNAPSHOT", "") + "]";
    }

    //判断日志开关，如果为true则打印
    private static boolean isLoggable(String tag, int level) {
        // Android treats INFO and above as loggable by default, so debug and verbose output appear
        // only if the tag's level is lowered on the device.
        return android.util.Log.isLoggable(tag, level);
    }

    /**
     * debug日志(不上报)
     */
    public static void debug(String tag, String msg) {
        // For example, debug("Net", "hi") logs under lumo as [1.0.6][Net], then the caller prefix,
        // then hi; a null tag becomes the sub-tag [null].
        String subTag = "";
        if (!TextUtils.equals(tag, "lumo") && !TextUtils.equals(tag, "lumo-release")) {
            subTag = "[" + tag + "]";
            tag = "lumo";
        }
        tag = resolveTag(tag);
        if (isLoggable(tag, android.util.Log.DEBUG)) {
            String prefix = buildPrefix();
            android.util.Log.d(tag, versionTag + subTag + prefix + msg);
        }
    }

    /**
     * verbose日志(不上报)
     */
    public static void verbose(String tag, String msg) {
        String subTag = "";
        if (!TextUtils.equals(tag, "lumo") && !TextUtils.equals(tag, "lumo-release")) {
            subTag = "[" + tag + "]";
            tag = "lumo";
        }
        tag = resolveTag(tag);
        if (isLoggable(tag, android.util.Log.VERBOSE)) {
            String prefix = buildPrefix();
            android.util.Log.v(tag, versionTag + subTag + prefix + msg);
        }
    }

    /**
     * verboseIfDebug日志(不上报)
     */
    public static void verboseIfDebug(String tag, String msg) {
        String subTag = "";
        if (!TextUtils.equals(tag, "lumo") && !TextUtils.equals(tag, "lumo-release")) {
            subTag = "[" + tag + "]";
            tag = "lumo";
        }
        tag = resolveTag(tag);
        if (isLoggable(tag, android.util.Log.VERBOSE)) {
            // Besides the level check, output also needs the .debug flag that was set at class
            // load.
            if (debugEnabled) {
                String prefix = buildPrefix();
                android.util.Log.v(tag, versionTag + subTag + prefix + msg);
            }
        }
    }

    /**
     * warn日志(不上报)
     */
    public static void warn(String tag, String msg) {
        String subTag = "";
        if (!TextUtils.equals(tag, "lumo") && !TextUtils.equals(tag, "lumo-release")) {
            subTag = "[" + tag + "]";
            tag = "lumo";
        }
        tag = resolveTag(tag);
        if (isLoggable(tag, android.util.Log.WARN)) {
            String prefix = buildPrefix();
            android.util.Log.w(tag, versionTag + subTag + prefix + msg);
        }
    }

    /**
     * error日志(不上报)
     */
    public static void error(String tag, String msg) {
        String subTag = "";
        if (!TextUtils.equals(tag, "lumo") && !TextUtils.equals(tag, "lumo-release")) {
            subTag = "[" + tag + "]";
            tag = "lumo";
        }
        tag = resolveTag(tag);
        if (isLoggable(tag, android.util.Log.ERROR)) {
            String prefix = buildPrefix();
            android.util.Log.e(tag, versionTag + subTag + prefix + msg);
        }
    }

    /**
     * error日志(不上报)
     */
    public static void errorWithThrowable(String tag, String msg, Throwable tr) {
        String subTag = "";
        if (!TextUtils.equals(tag, "lumo") && !TextUtils.equals(tag, "lumo-release")) {
            subTag = "[" + tag + "]";
            tag = "lumo";
        }
        tag = resolveTag(tag);
        if (isLoggable(tag, android.util.Log.ERROR)) {
            String prefix = buildPrefix();
            android.util.Log.e(tag, versionTag + subTag + prefix + msg, tr);
        }
    }

    /**
     * 解析最终TAG
     *
     * @param tag 标签
     */
    private static String resolveTag(String tag) {
        // Log.isLoggable can reject tags over 23 characters on older Android versions, so longer
        // ones become lumo.
        if (tag != null && tag.length() > 23) {
            return "lumo";
        } else {
            return tag;
        }
    }

    /**
     * 构造最终打印信息
     *
     * @return prefix 前缀信息
     */
    private static String buildPrefix() {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            // When this returns null, string concatenation in the callers writes the word null
            // before the message.
            if (stackTrace == null || stackTrace.length < 4) {
                return null;
            }
            // The fixed depth 4 depends on the exact call chain from a public log method into this
            // one; an extra wrapper method in between would shift which frame is read.
            String methodName = stackTrace[4].getMethodName();
            int lineNumber = stackTrace[4].getLineNumber();
            String callerClassName = callerClassName();
            return String.format(Locale.ENGLISH, "%s.%s : %d ---> ", callerClassName, methodName, lineNumber);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取被调用方法的类名
     *
     * @return 类名
     */
    private static String callerClassName() {
        try {
            StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
            if (stackTrace == null || stackTrace.length < 4) {
                return null;
            }
            // Index 5 is one deeper than in buildPrefix because this method adds its own frame, so
            // both read the same caller frame.
            String callerClazzName = stackTrace[5].getClassName();
            if (callerClazzName == null) {
                return null;
            }
            // Drops the package and any inner-class part, e.g. app.net.Loader$1 becomes Loader.
            int lastDot = callerClazzName.lastIndexOf(".");
            if (lastDot != -1) {
                callerClazzName = callerClazzName.substring(lastDot + 1);
            }
            int splitter = callerClazzName.indexOf('$');
            if (splitter != -1) {
                callerClazzName = callerClazzName.substring(0, splitter);
            }
            return callerClazzName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getVersion() {
        return "";
    }
}
