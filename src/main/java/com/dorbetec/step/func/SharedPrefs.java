/*
 * Saves and loads single values in one named SharedPreferences file, which every method opens
 * through getPrefs. Each write commits right away and waits for the save; the boolean result of
 * commit is ignored. Each read returns the caller's default when the key has never been stored.
 */
package com.dorbetec.step.func;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
  private static SharedPreferences getPrefs(Context context) {
    return context.getSharedPreferences("com_example_step_share_prefs",0);
  }

  public static void saveElapsedRealtime(Context context,long elapsedRealtime){
    getPrefs(context).edit().putLong("elapsed_realtime",elapsedRealtime).commit();
  }

  public static long getElapsedRealtime(Context context){
    // Returns 0 until saveElapsedRealtime has been called at least once.
    return getPrefs(context).getLong("elapsed_realtime",0L);
  }

  /**
   * The Boolean arguments are unboxed, so passing null here or to getBoolean throws
   * NullPointerException.
   */
  public static void putBoolean(Context context, String key, Boolean value) {
    getPrefs(context).edit().putBoolean(key, value).commit();
  }

  public static boolean getBoolean(Context context, String key, Boolean defaultValue) {
    return getPrefs(context).getBoolean(key, defaultValue);
  }

  public static void putFloat(Context context, String key, float value) {
    getPrefs(context).edit().putFloat(key, value).commit();
  }

  public static float getFloat(Context context, String key, float defaultValue) {
    return getPrefs(context).getFloat(key, defaultValue);
  }

  public static void putInt(Context context, String key, int value) {
    getPrefs(context).edit().putInt(key, value).commit();
  }

  public static int getInt(Context context, String key,int defaultValue) {
    return getPrefs(context).getInt(key, defaultValue);
  }

  public static void putString(Context context, String key, String value) {
    getPrefs(context).edit().putString(key, value).commit();
  }

  public static String getString(Context context, String key,String defaultValue) {
    return getPrefs(context).getString(key, defaultValue);
  }
}
