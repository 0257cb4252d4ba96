package com.dorbetec.baselib.scene;

import android.text.TextUtils;

import app.config2.CloudConfig;

import com.dorbetec.baselib.utils.DebugLog;

/**
 * Decides whether the scene reminders run in their "silent" form (the *_silent screens, policies
 * and counters) or the normal one. The choice comes from remote config and is read again each time
 * the config is updated; until then, and when the key is absent, the normal form is used.
 */
public class SilentUserManager {

    private static final String KEY_SILENT_USER = "scene_silent_user";

    private static volatile SilentUserManager instance;

    private volatile boolean silentUser;

    public static SilentUserManager getInstance() {
        if (instance == null) {
            synchronized (SilentUserManager.class) {
                if (instance == null) {
                    instance = new SilentUserManager();
                }
            }
        }
        return instance;
    }

    private SilentUserManager() {
    }

    public void loadCloudConfig() {
        String value = CloudConfig.getInstance().getConfigString(KEY_SILENT_USER, "false");
        silentUser = TextUtils.equals("true", value == null ? null : value.trim().toLowerCase(java.util.Locale.ROOT));
        DebugLog.log("silentUser = " + silentUser);
    }

    public boolean isSilentUser() {
        return silentUser;
    }
}
