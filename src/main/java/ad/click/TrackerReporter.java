/*
 * Sends an ad's tracker URLs as plain GET requests, and turns a bid into a flat JSON object of its
 * identity, which reportEvent merges with optional timing fields into one parameter map for the
 * event log. All URL methods end in reportTrackers and all event methods in the four-argument
 * reportEvent, so changing either core changes every alias. Callers build the bid info once with
 * buildBidInfo and pass it to each event; no state is kept between calls.
 */
package ad.click;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.http.HttpRequests;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.log2.SdkLog;
import app.util2.DebugLogger;

/**
 * Fires an ad's tracker URLs (impression, click, bill, video quartiles) and reports the SDK's own
 * ad events (IMP, CLICK, BILL, LOAD_SUCCESS, PLAY_START, PLAY_25/50/75, PLAY_COMPLETE, REWARDED)
 * with the bid's identity. The callers know these two jobs under several names; each name below
 * is one of them.
 */
public final class TrackerReporter {

    private static final String TAG = "TrackerReporter";

    private TrackerReporter() {
    }

    // ------------------------------------------------------------ tracker URLs

    /** GETs every URL of the list; the tag only names them in the log. */
    public static void reportTrackers(Context context, List<String> urls, String tag) {
        // A null list sends nothing; null or empty URLs inside it are skipped one by one, so the
        // remaining URLs still go out.
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            SdkLog.debug(TAG, tag + " -> " + url);
            // Each GET is passed null for its other two arguments, and nothing here reads a
            // result.
            HttpRequests.get(url, null, null);
        }
    }

    public static void reportTrackers(Context context, List<String> urls) {
        reportTrackers(context, urls, "tracker");
    }

    public static void sendTrackers(Context context, List<String> urls) {
        reportTrackers(context, urls, "tracker");
    }

    public static void reportUrls(Context context, List<String> urls) {
        reportTrackers(context, urls, "tracker");
    }

    public static void report(Context context, List<String> urls, String tag) {
        reportTrackers(context, urls, tag);
    }

    // ------------------------------------------------------------ SDK events

    /** The bid's identity sent with every event. */
    public static JSONObject buildBidInfo(Bid bid) {
        JSONObject info = new JSONObject();
        // A null bid yields an empty object rather than null, so reportEvent still sends the
        // event, just without bid fields.
        if (bid == null) {
            return info;
        }
        // If one put throws, the fields added before it stay and the rest are left out.
        try {
            info.put("app_id", bid.getAppId());
            info.put("tagid", bid.getTagId());
            info.put("seat", bid.getSeatId());
            info.put("crid", bid.getCrId());
            info.put("price", bid.getPrice());
        } catch (JSONException ignored) {
        }
        return info;
    }

    public static JSONObject buildEvent(Bid bid) {
        return buildBidInfo(bid);
    }

    public static JSONObject buildEventData(Bid bid) {
        return buildBidInfo(bid);
    }

    public static JSONObject getTrackUrl(Bid bid) {
        return buildBidInfo(bid);
    }

    public static JSONObject buildBidTracker(Bid bid) {
        return buildBidInfo(bid);
    }

    /** How long a step took (ms), with optional extra fields. */
    public static JSONObject buildTimeInfo(long costMillis, JSONObject extra) {
        JSONObject info = new JSONObject();
        try {
            if (extra != null) {
                // Extra fields are copied first and cost last, so an extra key named cost is
                // overwritten: extra {"step":"load","cost":5} with costMillis 120 gives
                // {"step":"load","cost":120}.
                Iterator<String> keys = extra.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    info.put(k, extra.opt(k));
                }
            }
            info.put("cost", costMillis);
        } catch (JSONException ignored) {
        }
        return info;
    }

    public static void reportEvent(Context context, JSONObject bidInfo, String event, JSONObject timeInfo) {
        Map<String, Object> params = new HashMap<>();
        // Bid fields go in before time fields and the event last, so on a duplicate key the later
        // source wins: a tagid in timeInfo replaces the bid's in params, and an "event" key in
        // either is replaced by the event argument.
        putAll(params, bidInfo);
        putAll(params, timeInfo);
        params.put("event", event);
        SdkLog.debug(TAG, "event " + event + " " + params);
        // The tag id passed here comes from bidInfo only, so a tagid from timeInfo changes params
        // but not this argument; optString gives an empty string when the bid info has no tagid.
        DebugLogger.reportEvent2(context, event, bidInfo == null ? null : bidInfo.optString("tagid"), params);
    }

    public static void reportEvent(Context context, JSONObject bidInfo, String event) {
        reportEvent(context, bidInfo, event, null);
    }

    public static void sendEvent(Context context, JSONObject bidInfo, String event) {
        reportEvent(context, bidInfo, event, null);
    }

    public static void report(Context context, JSONObject bidInfo, String event) {
        reportEvent(context, bidInfo, event, null);
    }

    private static void putAll(Map<String, Object> target, JSONObject source) {
        if (source == null) {
            return;
        }
        Iterator<String> keys = source.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            // opt returns stored values as they are, so nested JSON objects or arrays go into the
            // map unconverted.
            target.put(k, source.opt(k));
        }
    }
}
