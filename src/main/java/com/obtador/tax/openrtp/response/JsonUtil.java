package com.obtador.tax.openrtp.response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** Reading helpers for the bid response JSON. */
public final class JsonUtil {

    private JsonUtil() {
    }

    /** A string field, or null when absent or JSON null. */
    public static String str(JSONObject json, String key) {
        if (json == null || !json.has(key) || json.isNull(key)) {
            return null;
        }
        return json.optString(key, null);
    }

    /** A string array (a single string counts as a one-item array); never null. */
    public static ArrayList<String> strings(JSONObject json, String key) {
        ArrayList<String> list = new ArrayList<>();
        if (json == null || !json.has(key) || json.isNull(key)) {
            return list;
        }
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            String one = json.optString(key, null);
            if (one != null && !one.isEmpty()) {
                list.add(one);
            }
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            String s = array.optString(i, null);
            if (s != null && !s.isEmpty()) {
                list.add(s);
            }
        }
        return list;
    }
}
