/*
 * Holds an enable flag and a market package list read from JSON with Gson. fromJson2 turns
 * missing, empty or unparsable input into a default config that is disabled and has no markets, so
 * callers always get an object back.
 */
package app.duration;

import android.text.TextUtils;

import app.log.Logger2;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppSourceConfig {

    private static final String TAG = "AppSourceConfig";

    @SerializedName("enable")
    private boolean mEnable;

    @SerializedName("market_list")
    private List<String> mAppList;

    public boolean getEnable() {
        return mEnable;
    }

    public List<String> getMarketList() {
        // When JSON gave no list, each call returns a new empty list, so anything added to it is
        // not kept.
        return mAppList == null ? new ArrayList<>() : mAppList;
    }

    @Override
    public String toString() {
        return "AppSourceConfig{" +
                "mEnable=" + mEnable +
                ", mAppList=" + mAppList +
                '}';
    }

    public static AppSourceConfig fromJson2(final String json) {
        Logger2.i(TAG, "fromJson: " + json);
        AppSourceConfig appSourceConfig = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Both Exception and Error from parsing are caught, and the JSON literal null also
                // yields null here; either way the code falls through to the default below.
                appSourceConfig = new Gson().fromJson(json, AppSourceConfig.class);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        // Fall back to a default config: mEnable is false and the market list is empty
        if (appSourceConfig == null) {
            appSourceConfig = new AppSourceConfig();
        }
        return appSourceConfig;
    }

}
