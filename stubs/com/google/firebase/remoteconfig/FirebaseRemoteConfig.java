// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config). The config service can't
// be had here, so fetchAndActivate reads the values from a local file instead: the system property
// "remoteconfig" names a JSON object of key to value (a value that is not a string is kept as its
// JSON text). The values are active once the fetch succeeds; with no file the fetch fails and every
// value stays the empty default, as a phone without the service sees it.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class FirebaseRemoteConfig {

    /** The setting that names the file the values are fetched from. */
    public static final String FILE_PROPERTY = "remoteconfig";

    private static final FirebaseRemoteConfig instance = new FirebaseRemoteConfig();

    private volatile Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return instance;
    }

    public Task<Boolean> fetchAndActivate() {
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new Exception("remote config service not available"));
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()),
                    StandardCharsets.UTF_8));
            Map<String, String> fetched = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                fetched.put(key, String.valueOf(json.get(key)));
            }
            active = fetched;
            return Tasks.forResult(true);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        return new FirebaseRemoteConfigValue(active.get(key));
    }
}
