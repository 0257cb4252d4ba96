/*
 * Reads reward settings as JSON, from the cloud config store or from CountryRules' local text, and
 * parses them into typed objects with GsonUtils. The coin rule config is looked up under the
 * current country's key and then the default country's key. Card sequence configs come from fixed
 * keys with built-in JSON defaults, and coupon data is narrowed to the user's country. Each method
 * parses again on every call and catches every exception, so any failure reaches the caller as
 * null.
 */
package com.dorbetec.reward.manager;

import android.text.TextUtils;

import app.config2.CloudConfig;
import app.oblatix.CountryRules;
import app.invite.ActivityItem;
import app.invite.ActivityList;
import app.invite.CardConfig;
import app.invite.RuleConfig;
import app.user2.UserInfoStore;

import com.google.gson.reflect.TypeToken;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.List;

public class RewardConfigLoader {
    private static RewardConfigLoader instance;

    /**
     * Creates the instance on the first call. The class keeps no other state, so the instance only
     * groups the fetch methods.
     */
    public static RewardConfigLoader getInstance() {
        if (instance == null) {
            instance = new RewardConfigLoader();
        }
        return instance;
    }

    /**
     * 从网络配置获取金币配置
     */
    public RuleConfig fetchRemoteCoinConfig() {
        RuleConfig data = null;
        try {
            String key = CountryRules.getCurrentCountryValue();
            String gsonStr = CloudConfig.getInstance().getConfigString(key, "");
            DebugLog.log(" 从网络取金币配置 key= " + key + ", configStr = " + gsonStr);

            // An empty value under the country key, whether unset or blank, leads to a second
            // lookup under the default country key. If that is empty too, the empty string is
            // still handed to the parser.
            if (TextUtils.isEmpty(gsonStr)) {
                String defaultKey = CountryRules.getDefaultCountryValue();
                gsonStr = CloudConfig.getInstance().getConfigString(defaultKey, "");
                DebugLog.log(" 配置是空,尝试拉取默认key = " + defaultKey + ", configStr = " + gsonStr);
            }

            data = GsonUtils.fromJson(gsonStr, RuleConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 从本地配置获取金币配置
     */
    public RuleConfig fetchLocalCoinConfig() {
        RuleConfig data = null;
        try {
            // No key and no fallback are involved here: the text comes straight from CountryRules
            // and is parsed as is.
            String gsonStr = CountryRules.getLocalConfigText();
            data = GsonUtils.fromJson(gsonStr, RuleConfig.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    public CardConfig getSequenceConfig(String configType) {
        CardConfig sequenceConfig = null;
        try {
            String scratchDefault = "{\"act_config\":[{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"}]}";
            String spinnerDefault = "{\"act_config\":[{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"2,1,-1\"},{\"k\":\"1,1,-1\"},{\"k\":\"1,1,-1\"}]}";

            String gsonStr = "";
            // A null configType makes the string switch throw a NullPointerException, which the
            // catch below turns into a null result. Any other unmatched type leaves gsonStr empty
            // and parses that.
            switch (configType) {
                case "CONFIG_TYPE_SPINNER":
                    // The built-in default string is used only when the cloud store has no value
                    // for this key.
                    gsonStr = CloudConfig.getInstance().getConfigString("spinner_sequence_config", spinnerDefault);
                    break;
                case "CONFIG_TYPE_SCRATCH":
                    gsonStr = CloudConfig.getInstance().getConfigString("scratch_sequence_config", scratchDefault);
                    break;
            }
            sequenceConfig = GsonUtils.fromJson(gsonStr, CardConfig.class);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return sequenceConfig;
    }

    public List<ActivityItem> getCouponsForCountry() {
        try {
            String gsonStr = CloudConfig.getInstance().getConfigString("get_coupons_data_list", "");
            Type type = new TypeToken<List<ActivityList>>() {}.getType();
            List<ActivityList> globalCouponsConfig = GsonUtils.fromJsonType(gsonStr, type);

            String currentCountry = UserInfoStore.getCountryId();
            android.util.Log.d("isNeedShowCouponsModule", "country = " + currentCountry);

            // The first entry whose supportCountries contains the user's country id wins, so list
            // order settles overlapping entries. No match returns null, and a null list makes the
            // loop throw, which the catch also turns into null.
            for (ActivityList configItem : globalCouponsConfig) {
                if (configItem.supportCountries.contains(currentCountry)) {
                    return configItem.datas;
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

}
