// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android 4.x): no attribution service is reached; on start it reports the attribution that the setting gives (the "adjust" object of the JSON file named by the system property "attribution": trackerName, network, clickLabel, adid), or an organic install when none, to the attribution listener on the main thread. Events are not sent.
package com.adjust.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.UUID;

public final class Adjust {

    private static AdjustConfig config;
    private static AdjustAttribution attribution;
    private static String adid;

    private Adjust() {
    }

    public static void onCreate(AdjustConfig adjustConfig) {
        config = adjustConfig;
        final AdjustAttribution received = new AdjustAttribution();
        JSONObject data = settingOf(adjustConfig.context);
        received.trackerName = data.optString("trackerName", "Organic");
        received.network = data.optString("network", "Organic");
        received.clickLabel = data.optString("clickLabel", null);
        new Handler(Looper.getMainLooper()).post(() -> {
            attribution = received;
            OnAttributionChangedListener listener = adjustConfig.onAttributionChangedListener;
            if (listener != null) {
                listener.onAttributionChanged(received);
            }
        });
    }

    public static void onResume() {
    }

    public static void onPause() {
    }

    /** The device's Adjust id, once the SDK has started; null before. */
    public static String getAdid() {
        return adid;
    }

    /** The install attribution, once received; null before. */
    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void trackEvent(AdjustEvent event) {
    }

    /** The setting's attribution (its adid kept as this device's id, else one made and kept). */
    private static JSONObject settingOf(Context context) {
        String path = System.getProperty("attribution");
        JSONObject data = null;
        try {
            if (path != null && !path.isEmpty()) {
                data = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8))
                        .optJSONObject("adjust");
            }
        } catch (Exception e) {
            throw new IllegalStateException("attribution setting unreadable: " + path, e);
        }
        data = data == null ? new JSONObject() : data;
        SharedPreferences prefs = context.getSharedPreferences("adjust_stand_in", Context.MODE_PRIVATE);
        adid = data.optString("adid", prefs.getString("adid", UUID.randomUUID().toString().replace("-", "")));
        prefs.edit().putString("adid", adid).apply();
        return data;
    }
}
