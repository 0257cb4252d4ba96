/*
 * Singleton that keeps SDK state in one private SharedPreferences file: a partner user ID, a
 * Gson-serialized user response, the GAID, a Gson-serialized offer list, two lists of long IDs
 * kept as JSON array strings, and one timestamp per group. Every write goes through apply(), so it
 * reaches memory at once and disk later. Getters return "", 0 or an empty list when nothing is
 * stored; the offer list is the one case that returns null instead.
 */
package cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.duration.DurationOffer;
import app.log.Logger2;
import app.user.UserResponse;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();
    private SharedPreferences prefs;

    /**
     * The file is opened from the first Context passed in and then reused, so later Context
     * arguments are ignored; synchronized so that two first calls open it only once.
     */
    private synchronized SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences("meta_sdk_pref", Context.MODE_PRIVATE);
        }
        return prefs;
    }

    private CacheManager() {
    }

    public String getPartnerUserId(Context context) {
        return getPrefs(context).getString("partner_user_id", "");
    }

    public void addUninstallAdid(Context context, long adid) {
        addAdidToList(context, adid, "event_track_uninstall_adid_list");
    }

    public void saveMetaUserResponse(Context context, UserResponse metaUserResponse) {
        // A null response is not written, so any earlier stored value stays in place.
        if (metaUserResponse != null) {
            String userResponseStr = new Gson().toJson(metaUserResponse);
            Logger2.log("CacheManager", "saveMetaUserResponse: " + userResponseStr);
            SharedPreferences sp = getPrefs(context);
            sp.edit().putString("meta_user_response", userResponseStr).apply();
        } else {
            Logger2.log("CacheManager", "saveMetaUserResponse: metaUserResponse is null");
        }
    }

    public void savePartnerUserId(Context context, String partnerUserId) {
        // An empty or null ID is ignored, keeping the last saved one.
        if (!TextUtils.isEmpty(partnerUserId)) {
            Logger2.log("CacheManager", "savePartnerUserId: " + partnerUserId);
            SharedPreferences sp = getPrefs(context);
            sp.edit().putString("partner_user_id", partnerUserId).apply();
        } else {
            Logger2.log("CacheManager", "savePartnerUserId: partnerUserId is empty");
        }
    }

    public String getMetaUserResponse(Context context) {
        return getPrefs(context).getString("meta_user_response", "");
    }

    public void saveGaid(Context context, String gaid) {
        SharedPreferences sp = getPrefs(context);
        sp.edit().putString("gaid", gaid).apply();
    }

    public ArrayList<Long> getFirstOpenAdids(Context context) {
        return getAdidList(context, "event_track_first_open_adid_list");
    }

    public String getGaid(Context context) {
        return getPrefs(context).getString("gaid", "");
    }

    /**
     * optLong gives 0 for an entry that is not a number, so a bad entry appears as 0 rather than
     * failing.
     */
    private ArrayList<Long> getAdidList(Context context, String key) {
        JSONArray jsonArray = getJsonArray(context, key);
        ArrayList<Long> adidList = new ArrayList<>();
        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                adidList.add(jsonArray.optLong(i));
            }
        }
        return adidList;
    }

    public void addFirstOpenAdid(Context context, long adid) {
        addAdidToList(context, adid, "event_track_first_open_adid_list");
    }

    public ArrayList<Long> getUninstallAdids(Context context) {
        return getAdidList(context, "event_track_uninstall_adid_list");
    }

    public void saveAppUsageReportTime(Context context, long groupId, long time) {
        // Each group has its own key; for example, group 7 uses
        // event_track_app_usage_report_time_7.
        String key = String.format("event_track_app_usage_report_time_%s", groupId);
        SharedPreferences sp = getPrefs(context);
        sp.edit().putLong(key, time).apply();
    }

    public long getAppUsageReportTime(Context context, long groupId) {
        String key = String.format("event_track_app_usage_report_time_%s", groupId);
        SharedPreferences sp = getPrefs(context);
        // A result of 0 means no time has been saved for this group.
        return sp.getLong(key, 0);
    }

    /**
     * Appends without checking for duplicates: stored [1,2] plus 2 becomes "[1,2,2]".
     */
    private void addAdidToList(Context context, long adid, String key) {
        JSONArray jsonArray = getJsonArray(context, key);
        jsonArray.put(adid);
        SharedPreferences prefs = getPrefs(context);
        prefs.edit().putString(key, jsonArray.toString()).apply();
    }

    /**
     * A missing or unparsable stored string gives a new empty array, so the next append starts a
     * fresh list and drops the old text.
     */
    private JSONArray getJsonArray(Context context, String key) {
        String jsonArrayStr = getPrefs(context).getString(key, "");
        JSONArray jsonArray = null;
        if (!TextUtils.isEmpty(jsonArrayStr)) {
            try {
                jsonArray = new JSONArray(jsonArrayStr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (jsonArray == null) {
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }

    public void saveDurationOfferList(Context context, List<DurationOffer> durationOfferList) {
        String durationListStr = new Gson().toJson(durationOfferList);
        SharedPreferences sp = getPrefs(context);
        sp.edit().putString("duration_offer_list", durationListStr).apply();
    }

    public List<DurationOffer> getDurationOfferList(Context context) {
        String durationListStr = getPrefs(context).getString("duration_offer_list", "");
        // Gson returns null for the empty default string, so callers must handle null when nothing
        // was saved.
        return new Gson().fromJson(durationListStr, new TypeToken<ArrayList<DurationOffer>>() {
        }.getType());
    }
}
