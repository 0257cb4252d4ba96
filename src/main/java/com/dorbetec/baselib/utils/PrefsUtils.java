/*
 * Reads and writes the app's default SharedPreferences through the application context. Every put
 * uses commit(), which writes synchronously and returns whether it succeeded. The date-scoped
 * variants prefix a stored string with the day from DateTimeUtils.todayCompactDate(), so a value
 * read on a later day falls back to the default. Date-scoped ints and booleans are built on these
 * strings, with booleans stored as 1 or 0.
 */
package com.dorbetec.baselib.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorbetec.baselib.app.BaseApplication;

public class PrefsUtils {

    public static boolean putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        return editor.commit();
    }

    public static String getString(String key, String defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getString(key, defValue);
    }

    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        return editor.commit();
    }

    public static int getInt(String key, int defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getInt(key, defValue);
    }

    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        return editor.commit();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getBoolean(key, defValue);
    }

    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putLong(key, value);
        return editor.commit();
    }

    /**
     * The primitive long from SharedPreferences is autoboxed into the Long result.
     */
    public static Long getLong(String key, long defValue) {
        SharedPreferences prefs = getPrefs();
        return prefs.getLong(key, defValue);
    }

    /**
     * The numbered getters delegate to the plain ones; getLong3 unboxes the Long that getLong
     * returns.
     */
    public static String getString3(String key, String defValue) {
        return getString(key, defValue);
    }

    public static int getInt3(String key, int defValue) {
        return getInt(key, defValue);
    }

    public static boolean getBoolean2(String key, boolean defValue) {
        return getBoolean(key, defValue);
    }

    public static long getLong3(String key, long defValue) {
        return getLong(key, defValue);
    }

    private static SharedPreferences getPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(BaseApplication.getContext());
    }

    /**
     * A missing, stale or non-numeric value returns defaultValue, through the default string and
     * parseIntOrDefault.
     */
    public static int getDateScopedInt(String key, int defaultValue) {
        String v = getDateScopedString(key, "" + defaultValue);
        return SafeIntUtils.parseIntOrDefault(v, defaultValue);
    }

    public static void putDateScopedInt(String key, int value) {
        putDateScopedString(key, "" + value);
    }

    /**
     * Stored values look like "____" + yyyyMMdd + "____" + value. Only a value with today's prefix
     * is returned, with the prefix removed; anything else, including a value written by a plain
     * put, gives defaultValue. For example, putDateScopedInt(k, 3) followed by getDateScopedInt(k,
     * 0) on the same day gives 3, but on the next day gives 0.
     */
    public static String getDateScopedString(String key, String defaultValue) {
        SharedPreferences prefs = getPrefs();
        String writePrefix = "____" + DateTimeUtils.todayCompactDate() + "____";
        String v = prefs.getString(key, defaultValue);
        if (v != null && v.startsWith(writePrefix)) {
            // replaceFirst takes a regex, but the prefix holds only underscores and digits, so it
            // matches literally.
            v = v.replaceFirst(writePrefix, "");
        } else {
            v = defaultValue;
        }
        return v;
    }

    public static boolean putDateScopedString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        String writePrefix = "____" + DateTimeUtils.todayCompactDate() + "____";
        String writeValue = writePrefix + value;
        editor.putString(key, writeValue);
        return editor.commit();
    }

    /**
     * Only a stored 1 counts as true; any other number reads as false.
     */
    public static boolean getDateScopedBoolean(String key, boolean defaultValue) {
        int v = getDateScopedInt(key, defaultValue ? 1 : 0);
        return v == 1;
    }

    public static void putDateScopedBoolean(String key, boolean value) {
        putDateScopedInt(key, value ? 1 : 0);
    }

}
