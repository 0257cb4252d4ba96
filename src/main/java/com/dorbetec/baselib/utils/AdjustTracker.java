/*
 * Starts the Adjust SDK in production mode with SDK logging suppressed, and keeps its session
 * tracking alive by forwarding activity resume and pause. The attribution callback writes device
 * ids to Firebase user properties and reports network and tracker to ThinkingAnalytics once per
 * install, guarded by a preference flag. It also stores and broadcasts any click label for invite
 * handling. trackEvent turns app event names into Adjust tokens through a fixed table and silently
 * drops names that are not in it.
 */
package com.dorbetec.baselib.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.LogLevel;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorbetec.baselib.livedata.InviteV2LiveData;
import com.satori.sdk.io.event.openudid.OpenUDIDClient;

import java.util.HashMap;
import java.util.Map;

public class AdjustTracker {
    /**
     * Only names listed here reach Adjust; any other event name makes trackEvent return without
     * sending anything.
     */
    private static final HashMap<String, String> eventTokens = new HashMap<String, String>() {
        {
            put("retention_day1", "2d0rcd");
            put("ad_video_ins_show", "q7w287");
        }
    };

    public static void init(Application application) {
        // A null application skips setup entirely, so no Adjust session or lifecycle forwarding is
        // started.
        if (application == null) {
            return;
        }

        AdjustConfig config = new AdjustConfig(
                application,
                "YOUR_ADJUST_APP_TOKEN",
                "production");
        config.setLogLevel(LogLevel.SUPRESS);
        // Listeners are put on the config before Adjust.onCreate receives it, so they are part of
        // the configuration the SDK starts with.
        bindCallbacks(config, application);
        Adjust.onCreate(config);

        // In order to get session and event tracking, Adjust needs to be notified on Activity's
        // onPause() and onResume() events.
        application.registerActivityLifecycleCallbacks(new AdjustActivityCallbacks());
    }

    private static void bindCallbacks(AdjustConfig config, final Application application) {
        config.setOnAttributionChangedListener(adjustAttribution -> handleAttribution(application, adjustAttribution));

        config.setOnEventTrackingSucceededListener(adjustEventSuccess -> logEventSuccess(adjustEventSuccess));

        config.setOnEventTrackingFailedListener(adjustEventFailure -> logEventFailure(adjustEventFailure));
    }

    private static void handleAttribution(Application application, AdjustAttribution adjustAttribution) {
        if (adjustAttribution == null) {
            return;
        }

        // The Adjust device id is stored under the user property "appsflyer_device_id", alongside
        // the OpenUDID.
        String adid = Adjust.getAdid();
        FirebaseAnalytics.getInstance(application).setUserProperty("appsflyer_device_id", adid);
        String openudid = OpenUDIDClient.getOpenUDID(application);
        FirebaseAnalytics.getInstance(application).setUserProperty("openudid", openudid);
        if (DebugLog.enabled) DebugLog.log("adjustAttribution = " + adjustAttribution + ", adid=" + adid + ", openUDID=" + openudid);
        if (DebugLog.enabled) DebugLog.logWithTag(DebugLog.inviteTag, "adjustAttribution = " + adjustAttribution);
        // The preference flag makes this a once-per-install report; later attribution changes
        // update Firebase but are not sent again.
        if (!PrefsUtils.getBoolean2("adjust_att_report", false)) {
            HashMap<String, String> params = new HashMap<>();
            params.put("network", adjustAttribution.network);
            params.put("trackerName", adjustAttribution.trackerName);
            app.analytics2.ThinkingAnalytics.getInstance().trackWithProperties("adjust_attr", params);
            PrefsUtils.putBoolean("adjust_att_report", true);
        }
        String clickLabel = adjustAttribution.clickLabel;
        // A null or empty click label leaves any previously stored invite content unchanged and
        // posts nothing.
        if (!TextUtils.isEmpty(clickLabel)) {
            PrefsUtils.putString("invite_utm_content", clickLabel);
            InviteV2LiveData.getInstance().postValue(clickLabel);
        }
    }

    private static void logEventSuccess(AdjustEventSuccess adjustEventSuccess) {
        if (adjustEventSuccess == null) {
            return;
        }

        if (DebugLog.enabled) DebugLog.logWithTag(DebugLog.inviteTag, "adjustEventSuccess=" + adjustEventSuccess);
    }

    private static void logEventFailure(AdjustEventFailure adjustEventFailure) {
        if (adjustEventFailure == null) {
            return;
        }

        if (DebugLog.enabled) DebugLog.logWithTag(DebugLog.inviteTag, "adjustEventFailure=" + adjustEventFailure);
    }

    public static String getAdid() {
        return Adjust.getAdid();
    }

    /**
     * A null extra map is treated as empty, so the event is sent without callback parameters.
     */
    public static void trackEvent(String event, Map<String, Object> extra) {
        if (extra == null) {
            extra = new HashMap<>();
        }
        String event_token = getEventToken(event);
        if (TextUtils.isEmpty(event_token)) {
            if (DebugLog.enabled) DebugLog.log("event_token=" + event_token + ", return!!!");
            return;
        }
        AdjustEvent adjustEvent = new AdjustEvent(event_token);
        if (!extra.isEmpty()) {
            for (Map.Entry<String, Object> entry : extra.entrySet()) {
                if (entry == null) {
                    continue;
                }
                // Values are made into strings by concatenation, so a null value is sent as the
                // text "null".
                adjustEvent.addCallbackParameter(entry.getKey(), "" + entry.getValue());
            }
        }
        if (DebugLog.enabled) DebugLog.log("event_token=" + event_token + ", extra=" + extra);
        Adjust.trackEvent(adjustEvent);
    }

    private static String getEventToken(String event) {
        // A null or empty name gives a null token, which makes trackEvent return early.
        return !TextUtils.isEmpty(event) ? eventTokens.get(event) : null;
    }

    /**
     * Forwards only resume and pause to Adjust; the other lifecycle events are ignored.
     */
    private static final class AdjustActivityCallbacks implements Application.ActivityLifecycleCallbacks {
        @Override public void onActivityCreated(Activity activity, Bundle bundle) {}
        @Override public void onActivityDestroyed(Activity activity) {}
        @Override public void onActivityResumed(Activity activity) { Adjust.onResume(); }
        @Override public void onActivityStarted(Activity activity) {}
        @Override public void onActivityStopped(Activity activity) {}
        @Override public void onActivityPaused(Activity activity) { Adjust.onPause(); }
        @Override public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}
    }
}
