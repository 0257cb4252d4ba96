// Stand-in for AppsFlyer (com.appsflyer:af-android-sdk): no attribution service is reached; on start it reports the conversion data that the setting gives (the "appsflyer" object of the JSON file named by the system property "attribution"), or an organic install when none, to the conversion listener on the main thread, and keeps it as the SDK does.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private String devKey;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public void setCollectOaid(boolean collect) {
    }

    public void setCollectAndroidID(boolean collect) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setDebugLog(boolean debug) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void setAppInviteOneLink(String oneLinkId) {
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.devKey = devKey;
        this.conversionListener = listener;
        return this;
    }

    public void startTracking(Context context) {
        final AppsFlyerConversionListener listener = conversionListener;
        final JSONObject data = conversionData();
        context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE).edit()
                .putString("attributionId", data.toString()).apply();
        if (listener == null) {
            return;
        }
        final Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = data.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, data.opt(key));
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onConversionDataSuccess(map));
    }

    /** This install's AppsFlyer id, made on first use and kept. */
    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer-data", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Math.abs(UUID.randomUUID().getLeastSignificantBits());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }

    private static JSONObject conversionData() {
        String path = System.getProperty("attribution");
        try {
            if (path != null && !path.isEmpty()) {
                JSONObject file = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8));
                JSONObject data = file.optJSONObject("appsflyer");
                if (data != null) {
                    return data;
                }
            }
            return new JSONObject().put("af_status", "Organic").put("is_first_launch", true);
        } catch (Exception e) {
            throw new IllegalStateException("attribution setting unreadable: " + path, e);
        }
    }
}
