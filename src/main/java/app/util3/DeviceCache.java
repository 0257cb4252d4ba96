/*
 * Holds two device identifiers, the sm id and the aegis id, in a private SharedPreferences file
 * through a single shared instance, opening the file lazily on first use.
 */
package app.util3;

import android.content.Context;
import android.content.SharedPreferences;

public class DeviceCache {
    private static final String CACHE_PREF_NAME = "aegis_cache_pref";
    private static final String CACHE_KEY_SMID = "device_cache_sm_id";
    private static final String CACHE_KEY_AEGISID = "device_cache_aegis_id";

    /**
     * The private constructor makes this the only instance, so the cached prefs reference is
     * shared across all callers.
     */
    public static final DeviceCache instance = new DeviceCache();

    private SharedPreferences prefs;

    private DeviceCache() {
    }

    /**
     * Synchronized so that concurrent first calls open the file once; after that the context
     * passed in is ignored.
     */
    private synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(CACHE_PREF_NAME, Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public void setSmId(Context context, String id) {
        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // later getSmId sees the new value.
        getPrefs(context).edit()
                .putString(CACHE_KEY_SMID, id)
                .apply();
    }

    public void setAegisId(Context context, String id) {
        getPrefs(context).edit()
                .putString(CACHE_KEY_AEGISID, id)
                .apply();
    }

    public String getSmId(Context context) {
        // An id that was never stored comes back as an empty string rather than null.
        return getPrefs(context).getString(CACHE_KEY_SMID, "");
    }

    public String getAegisId(Context context) {
        return getPrefs(context).getString(CACHE_KEY_AEGISID, "");
    }
}
