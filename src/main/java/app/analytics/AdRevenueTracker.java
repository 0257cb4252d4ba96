/*
 * Accumulates ad revenue per local day in private preferences and reports it to Firebase
 * Analytics. Each trackRevenue call adds the amount to the day's total and to an unreported
 * segment, which is logged and reset once it reaches 0.01. Once a remotely configured number of
 * days has passed since the first call, calls return without reporting or saving. An optional
 * switch also logs every single amount as its own event.
 */
package app.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.config2.CloudConfig;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorbetec.baselib.app.BaseApplication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告埋点工具类
 * - SP key: taichi_plush_ecpm_data
 * - daily revenue key: yyyyMMdd_revenue (JSON: { segment: <number>, total: <number> })
 * - start timestamp key: start (long)
 */
public class AdRevenueTracker {

    /**
     * Holder is initialized on the first getInstance call, so the singleton is built lazily and
     * exactly once.
     */
    private static class Holder {
        private static final AdRevenueTracker INSTANCE = new AdRevenueTracker();
    }

    public static AdRevenueTracker getInstance() {
        return Holder.INSTANCE;
    }


    private AdRevenueTracker() {

    }

    private static final List<String> pendingKeys = new ArrayList<>();

    private SharedPreferences getPrefs() {
        return getContext().getSharedPreferences("taichi_plush_ecpm_data", Context.MODE_PRIVATE);
    }

    private Context getContext() {
        return BaseApplication.getContext();
    }

    private String getTodayDate() {
        // Locale.UK keeps the key's digits Western, while the device's default time zone decides
        // where a day boundary falls.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.UK);
        return sdf.format(new Date());
    }

    private Bundle buildRevenueBundle(double value) {
        Bundle bundle = new Bundle();
        bundle.putDouble("value", value);
        bundle.putString("currency", "USD");
        return bundle;
    }

    /**
     * Missing or unparsable data yields an empty object, so that day's counts restart from 0.
     */
    private JSONObject loadJson(String key) {
        String str = getPrefs().getString(key, null);
        if (str != null) {
            try {
                return new JSONObject(str);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return new JSONObject();
    }

    private void saveJson(String key, JSONObject obj) {
        getPrefs().edit().putString(key, obj.toString()).apply();
    }

    public void trackRevenue(double adRevenue) {
        String keyRevenue = getTodayDate() + "_revenue";
        JSONObject jRevenue = loadJson(keyRevenue);

        double total = jRevenue.optDouble("total", 0) + adRevenue;
        double segment = jRevenue.optDouble("segment", 0) + adRevenue;

        long now = System.currentTimeMillis();
        long start = getPrefs().getLong("start", 0);
        long windowMs = TimeUnit.DAYS.toMillis(7);
        long windowDay = 7;
        String enableImpress = "0";
        String config = CloudConfig.getInstance().getConfigString("taichi_ecpm_config", null);
        // A missing or malformed config string throws here and is swallowed, which keeps the 7-day
        // window and leaves per-impression events off.
        try {
            JSONObject jConfig = new JSONObject(config);
            windowDay = jConfig.optInt("window_day", 7);
            windowMs = TimeUnit.DAYS.toMillis(windowDay);
            enableImpress = jConfig.optString("enable_ad_impress", "0");
        } catch (Exception ignore) {
        }

        // On the very first call start is 0, so the timestamp is stored and this call is still
        // counted. Later calls past the window return before saving, so their revenue is neither
        // reported nor added to the total.
        if (start == 0) {
            getPrefs().edit().putLong("start", now).apply();
        } else {
            if (now - start >= windowMs) {
                return;
            }
        }

        // 超过阈值时上报
        if (segment >= 0.01) {
            // Example: a stored segment of 0.004 plus 0.007 gives 0.011, which is logged as one
            // event and stored as 0. 0.003 plus 0.004 gives 0.007, which is only saved. A
            // remainder under 0.01 stays in that day's entry, because the next day uses a new key.
            FirebaseAnalytics.getInstance(getContext()).logEvent("Total_Ads_Revenue_001", buildRevenueBundle(segment));
            segment = 0;
        }

        if ("1".equals(enableImpress)) {
            FirebaseAnalytics.getInstance(getContext()).logEvent("Ad_Impression_Revenue", buildRevenueBundle(adRevenue));
        }

        try {
            jRevenue.put("segment", segment);
            jRevenue.put("total", total);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        saveJson(keyRevenue, jRevenue);
    }


}
