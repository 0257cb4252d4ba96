/*
 * Holds one FirebaseRemoteConfig instance in a static field, created on first need. Both init and
 * getConfig are synchronized on RemoteConfigManager, so only one of them can create the instance.
 * fetch and getValue go through getConfig, so they work even if init was never called.
 */
package app.remoteconfig;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import com.dorbetec.baselib.utils.DebugLog;

/**
 * Access to the app's remote configuration (Firebase Remote Config).
 */
public class RemoteConfigHelper {

    public interface FetchCallback {
        /**
         * isSuccess is the fetch-and-activate task's isSuccessful result.
         */
        void onFetched(boolean isSuccess);
    }

    public static final class RemoteConfigManager {

        private static FirebaseRemoteConfig remoteConfig;

        private RemoteConfigManager() {
        }

        public static synchronized void init(Context context) {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance();
            }
        }

        /** Fetches and activates the latest values; the callback runs on the main thread either way. */
        public static void fetch(final FetchCallback callback) {
            // Activated values become visible to later getValue calls. The outcome is logged
            // whether or not a callback was given.
            getConfig().fetchAndActivate().addOnCompleteListener(task -> {
                boolean success = task.isSuccessful();
                DebugLog.log("remote config fetched, success=" + success);
                if (callback != null) {
                    callback.onFetched(success);
                }
            });
        }

        public static FirebaseRemoteConfigValue getValue(String key) {
            // Reads from the current active values, so results change only after a fetch has
            // activated new ones.
            return getConfig().getValue(key);
        }

        private static synchronized FirebaseRemoteConfig getConfig() {
            if (remoteConfig == null) {
                remoteConfig = FirebaseRemoteConfig.getInstance();
            }
            return remoteConfig;
        }
    }
}
