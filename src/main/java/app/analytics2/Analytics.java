/*
 * Routes app events through a lazily created singleton: the map-based methods funnel into
 * logEvent2, which turns the map into a Bundle for Firebase and passes the same map to
 * ThinkingAnalytics, while the activity hooks and logByteDanceEvent call AppLog directly. init
 * must run first: until it stores a context, Firebase calls are logged but dropped, and
 * EventTracker is set up only when that context is an Application.
 */
package app.analytics2;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.bytedance.applog.AppLog;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.EventTracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One entry point for the app's analytics channels. General events go to Firebase Analytics and
 * to the event-tracking channel (ThinkingAnalytics); the channel-specific methods reach one of
 * them, and ByteDance events and the screens' start and stop go to ByteDance AppLog.
 */
public class Analytics {

    private static final String TAG = "Analytics";

    /**
     * volatile keeps another thread from seeing a reference to a half-built instance in the
     * double-checked locking below.
     */
    private static volatile Analytics instance;

    private Context context;

    public static Analytics getInstance() {
        if (instance == null) {
            synchronized (Analytics.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new Analytics();
                }
            }
        }
        return instance;
    }

    private Analytics() {
    }

    public void init(Context context) {
        if (context != null) {
            // Only the application context is kept, so the singleton never holds on to an
            // activity.
            this.context = context.getApplicationContext();
            if (this.context instanceof Application) {
                EventTracker.init((Application) this.context);
            }
        }
    }

    public void logEvent(String eventName) {
        // With null params, toBundle gives null, so Firebase gets no parameters and
        // ThinkingAnalytics gets an empty map.
        logEvent2(eventName, null);
    }

    public void logEvent3(String eventName) {
        logEvent2(eventName, null);
    }

    /** An event with string parameters, to every channel. */
    public void logEvent2(String eventName, Map<String, String> params) {
        logFirebaseEvent(eventName, toBundle(params));
        ThinkingAnalytics.getInstance().trackWithProperties(eventName, params);
    }

    /** An event with one parameter; a null key gives the parameter the name "value". */
    public void logEntryEvent(String eventName, String key, String value) {
        Map<String, String> params = new HashMap<>();
        // For example, logEntryEvent("open", null, "5") sends {value=5} to both channels; a null
        // value is kept because HashMap allows it.
        params.put(key == null ? "value" : key, value);
        logEvent2(eventName, params);
    }

    /** An event without parameters, to Firebase only. */
    public void logSimpleEvent(String eventName) {
        logFirebaseEvent(eventName, null);
    }

    public void logFirebaseEvent(String eventName, Bundle params) {
        // A null or empty name is dropped before logging, so nothing reaches Firebase for it.
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        DebugLog.logWithTag(TAG, "firebase " + eventName + (params == null ? "" : " " + params));
        if (context != null) {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, params);
        }
    }

    public void logThinkingEvent(String eventName) {
        ThinkingAnalytics.getInstance().track(eventName);
    }

    public void logThinkingEvent(String eventName, Map<String, String> params) {
        ThinkingAnalytics.getInstance().trackWithProperties(eventName, params);
    }

    public void logByteDanceEvent(String eventName, Map<String, String> params) {
        DebugLog.logWithTag(TAG, "bytedance " + eventName + (params == null ? "" : " " + params));
        // The string map becomes the JSON properties; a null map passes null to AppLog.
        AppLog.onEventV3(eventName, params == null ? null : new JSONObject(params));
    }

    public void onActivityStarted(Activity activity) {
        DebugLog.logWithTag(TAG, "page start " + activity.getClass().getSimpleName());
        AppLog.onResume(activity);
    }

    public void onActivityStopped(Activity activity) {
        DebugLog.logWithTag(TAG, "page stop " + activity.getClass().getSimpleName());
        AppLog.onPause(activity);
    }

    private static Bundle toBundle(Map<String, String> params) {
        if (params == null) {
            return null;
        }
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Every value is stored as a String, so numeric parameters arrive in Firebase as text.
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
