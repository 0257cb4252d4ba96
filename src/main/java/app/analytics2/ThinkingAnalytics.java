/*
 * Lazily created singleton that drops events with a null or empty name, logs the rest with their
 * properties through DebugLog, and then hands them to EventTracker.
 */
package app.analytics2;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.EventTracker;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's event-tracking channel: named events with optional string properties, handed to the
 * event SDK through EventTracker.
 */
public class ThinkingAnalytics {

    private static final String TAG = "ThinkingAnalytics";

    private static volatile ThinkingAnalytics instance;

    public static ThinkingAnalytics getInstance() {
        if (instance == null) {
            synchronized (ThinkingAnalytics.class) {
                if (instance == null) {
                    instance = new ThinkingAnalytics();
                }
            }
        }
        return instance;
    }

    private ThinkingAnalytics() {
    }

    public void track(String eventName) {
        trackWithProperties(eventName, null);
    }

    public void trackWithProperties(String eventName, Map<String, String> properties) {
        if (eventName == null || eventName.isEmpty()) {
            return;
        }
        DebugLog.logWithTag(TAG, eventName + (properties == null || properties.isEmpty() ? "" : " " + properties));
        // A new HashMap typed as Map<String, Object> is passed, or an empty one for null, so the
        // tracker never receives null and never shares the caller's map.
        EventTracker.trackEvent(eventName, properties == null ? new HashMap<>() : new HashMap<String, Object>(properties));
    }
}
