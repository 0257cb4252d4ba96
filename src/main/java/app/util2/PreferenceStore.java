/*
 * A lazily created singleton that reads and writes SharedPreferences in private mode. It uses
 * either a default file named by prefsName or a file the caller names. Every access goes through
 * the application context while holding one instance lock, and every failure is swallowed: reads
 * return "", 0 or 0L, and writes are skipped. Writes use commit, which blocks the calling thread
 * until the write completes.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;

import crypto.StringDecoder;

public class PreferenceStore {
    /**
     * Default file for the methods that take no file name.
     */
    private static final String prefsName = StringDecoder.decode("");
    /**
     * Public key names for callers; none of them is used inside this class.
     */
    public static final String keyA = StringDecoder.decode("");
    public static final String keyB = StringDecoder.decode("");
    public static final String keyC = StringDecoder.decode("");
    public static final String keyD = StringDecoder.decode("");
    public static final String keyE = StringDecoder.decode("");
    public static final String keyF = StringDecoder.decode("");
    public static final String keyG = StringDecoder.decode("");
    public static final String keyH = StringDecoder.decode("");
    public static final String keyI = StringDecoder.decode("");
    public static final String keyJ = StringDecoder.decode("");
    public static final String keyK = StringDecoder.decode("");
    public static final String keyL = StringDecoder.decode("");
    public static final String keyM = StringDecoder.decode("");
    public static final String keyN = StringDecoder.decode("");

    private static PreferenceStore instance;
    private PreferenceStore() {

    }
    public static PreferenceStore getInstance() {
        // Creates the instance on first use; the synchronized recheck stops two racing threads
        // from both constructing it.
        if(instance == null){
            synchronized(PreferenceStore.class){
                if(instance == null){
                    instance = new PreferenceStore();
                }
            }
        }
        return instance;
    }
    /**
     * Serializes all reads and writes made through this instance.
     */
    private Object lock = new Object();
    public String getString2(Context context, String parameterKey) {
        try {
            synchronized (lock) {
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                // A missing key reads as "", and so does a failure, so callers cannot tell the two
                // apart.
                return prefs.getString(parameterKey, "");
            }
        } catch (Exception e) {
        }
        return "";
    }
    public int getInt2(Context context, String parameterKey) {
        try {
            synchronized (lock) {
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(prefsName, Context.MODE_PRIVATE);
                // Returns 0 for a missing key, for a failure, and for a key holding a non-int
                // value, since the resulting exception is caught.
                return prefs.getInt(parameterKey, 0);
            }
        } catch (Exception e) {

        }
        return 0;
    }
    /**
     * Writes into the named file rather than the default one; the result of commit is ignored.
     */
    public void putStringIn(Context context, String fileName, String parameterKey, String parameterValue) {
        try {
            synchronized (lock) {
                SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
                editor.putString(parameterKey, parameterValue);
                editor.commit();
            }
        } catch (Exception e) {

        }
    }
    public String getStringFrom(Context context, String fileName, String parameterKey) {
        try {
            synchronized (lock) {
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
                return prefs.getString(parameterKey, "");
            }
        } catch (Exception e) {

        }
        return "";
    }
    /**
     * Shortcut for putLongIn on the default file.
     */
    public void putLong(Context context, String parameterKey, long parameterValue){
        putLongIn(context, prefsName, parameterKey, parameterValue);
    }
    public void putLongIn(Context context, String fileName, String parameterKey, long parameterValue) {
        try {
            synchronized (lock) {
                SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
                editor.putLong(parameterKey, parameterValue);
                editor.commit();
            }
        } catch (Exception e) {

        }
    }
    /**
     * Shortcut for getLongFrom on the default file.
     */
    public long getLong2(Context context, String parameterKey) {
        return getLongFrom(context, prefsName, parameterKey);
    }
    public long getLongFrom(Context context, String fileName, String parameterKey) {
        try {
            synchronized (lock) {
                SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
                // A key holding a non-long value makes getLong throw, and the catch turns that
                // into 0L.
                return prefs.getLong(parameterKey, 0L);
            }
        } catch (Exception e) {

        }
        return 0L;
    }
}
