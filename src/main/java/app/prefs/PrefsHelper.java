/*
 * Static helpers for the app's default SharedPreferences, for reading the first line of a file
 * whose path comes from PathResolver, and for starting a service with a bind fallback. getPref is
 * getPrefOrDefault with a null default. putPref discards any write failure, while the read path
 * lets its exceptions escape.
 */
package app.prefs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import app.paths.PathResolver;

public class PrefsHelper {

    /**
     * Returns the trimmed first line, or null when the file cannot be opened or any exception
     * occurs. An empty file makes readLine return null, so trim throws and the catch turns that
     * into null.
     */
    public static String readFirstLine() {
        try {
            File f   = new File(PathResolver.resolve(""));
            BufferedReader br  = new BufferedReader(new FileReader(f));
            return br.readLine().trim();
        } catch (Exception ignored) {}
        return null;
    }

    public static String getPref(Context ctx, String key){
        return getPrefOrDefault(ctx,key,null);
    }

    // Falls back to binding the service when it cannot be started.
    public static void startServiceOrBind(Context context, Class svcClass) {
        // The same explicit intent is reused by the bind fallback, so both paths target svcClass.
        Intent intent = new Intent(context, svcClass);
        try {
            context.startService(intent);
        } catch (Exception exception) {
            // Flags of 0 leave out BIND_AUTO_CREATE, so this binding does not itself create the
            // service. The callbacks are empty, so nothing is done once a connection arrives.
            context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder service) {}

                @Override
                public void onServiceDisconnected(ComponentName name) {}
            }, 0);
        }
    }

    public static void putPref(Context ctx, String key, String value){
        SharedPreferences pref;
        try {
            pref = PreferenceManager.getDefaultSharedPreferences(ctx);
            // apply updates the in-memory map at once and writes to disk in the background;
            // exceptions and errors are both swallowed, so callers never learn of a failed write.
            pref.edit().putString(key, value).apply();
        } catch (Exception | Error ignored) { }
    }

    /**
     * getString throws ClassCastException when the key holds a non-string value, and nothing here
     * catches it.
     */
    public static String getPrefOrDefault(Context ctx, String key, String defaultValue){
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        return pref.getString(key, defaultValue);
    }


}
