package app.utils;

import android.content.Context;

/**
 * Reads the SDK's named configuration stores (one SharedPreferences file per config name).
 */
public final class ConfigStore {

    private static final ConfigStore instance = new ConfigStore();

    private ConfigStore() {
    }

    public static ConfigStore getInstance() {
        return instance;
    }

    /** The value under key in the named config, or "" when absent or unreadable. */
    public String getString(Context context, String configName, String key) {
        if (context == null || configName == null || key == null) {
            return "";
        }
        try {
            return context.getApplicationContext().getSharedPreferences(configName, Context.MODE_PRIVATE).getString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
