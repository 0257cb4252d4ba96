/*
 * Reads remote configuration values through RemoteConfigHelper and turns them into typed switches,
 * country lists, delays and strategy objects. initialize starts Firebase first, then
 * initDataSources sets up the remote store and starts a fetch. When that fetch reports back, its
 * callback tells the coin, silent-user, ad and interaction managers to reload. Most getters read
 * through the shared instance's getConfigString, which falls back to the caller's default when the
 * value is empty or the read throws. Two A/B checks read AppLog instead. Most getters also catch
 * their own parse errors and return a fixed fallback instead of throwing.
 */
package app.config2;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.google.firebase.FirebaseApp;
import com.google.gson.reflect.TypeToken;
import com.dorbetec.baselib.R;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.ad.StatStrategy;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.appluck.AppluckManager;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.scene.SilentUserManager;
import com.dorbetec.baselib.scene.autoboost.AutoBoostPolicy;
import com.dorbetec.baselib.utils.AdMetaLoader;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.GsonUtils;

import ads.interact.InteractAdManager;
import app.model.KeyValuePair;
import app.remoteconfig.RemoteConfigHelper;
import app.router.ServiceLocator;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudConfig {
    
    /**
     * Shared instance, created lazily by getInstance on first use and reused afterwards.
     */
    private static CloudConfig instance;

    /**
     * An unset key and a key set to an empty string both give defVal, e.g. getConfigString("k",
     * "true") returns "true" either way. A throwing lookup is printed and not rethrown.
     */
    public String getConfigString(String key, String defVal) {
        String timeConfig = "";
        try {
            timeConfig = RemoteConfigHelper.RemoteConfigManager.getValue(key).asString();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        if (!TextUtils.isEmpty(timeConfig)) {
            return timeConfig;
        } else {
            return defVal;
        }
    }

    public static CloudConfig getInstance() {
        if (instance == null) {
            instance = new CloudConfig();
        }
        return instance;
    }

    /**
     * Firebase has to be set up before the remote store is initialised. Any exception from either
     * step is swallowed, which leaves every getter on its default.
     */
    public void initialize(Application application) {
        try {
            FirebaseApp.initializeApp(application);
            initDataSources(application);
        } catch (Exception e) {

        }
    }

    /**
     * init sits outside the try, so its failure reaches initialize's catch; only a failing fetch
     * is swallowed here.
     */
    public void initDataSources(Context context) {
        RemoteConfigHelper.RemoteConfigManager.init(context.getApplicationContext());
        try {
            RemoteConfigHelper.RemoteConfigManager.fetch(isSuccess -> onConfigUpdated(isSuccess));
        } catch (Exception e) {

        }
    }

    /**
     * isSuccess is ignored, so every consumer reloads even after a failed fetch and reads whatever
     * values the store already holds. The coin cache is cleared first, and only when an
     * ICoinService is registered.
     */
    private static void onConfigUpdated(boolean isSuccess) {
        ICoinService service = ServiceLocator.getInstance().getService(ICoinService.class);
        if (service != null) {
            service.resetCoinCache();
        }

        SilentUserManager.getInstance().loadCloudConfig();
        AdManager.applyCountryConfig();
        AdMetaLoader.INSTANCE.onCloudReady();
        InteractAdManager.INSTANCE.onCloudReady();
        AppluckManager.INSTANCE.setCloudOk();
    }

    /**
     * Returns null when reading or parsing the JSON value throws.
     */
    public AutoBoostPolicy getAutoBoostConfig(String key) {
        AutoBoostPolicy policy = null;
        try {
            String config = CloudConfig.getInstance().getConfigString(key, "");
            policy = GsonUtils.fromJson3(config, AutoBoostPolicy.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return policy;
    }

    /**
     * A missing value becomes "true" through getConfigString. Boolean.parseBoolean ignores case,
     * so "TRUE" gives true while "1" or "yes" give false.
     */
    public boolean getBooleanConfig(String key) {
        boolean result = true;
        try {
            String timeConfig = CloudConfig.getInstance().getConfigString(key, "true");
            result = Boolean.parseBoolean(timeConfig);
        } catch (Exception e) {
            result = true;
            e.printStackTrace();
        }
        return result;
    }

    public Boolean isTaskWallEnabledForCountry(String curCountry) {
        try {
            String countryStr = CloudConfig.getInstance().getConfigString("taskwall_enable_countries_total", "");
            DebugLog.log(" 云配 taskwall_enable_countries = " + countryStr);
            // This is a substring match, not a list match. With the value "US,BR", a country of
            // "BR" gives true, and so do "B" and "". A null country makes contains throw, which
            // ends as false.
            return countryStr.contains(curCountry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public Boolean isInviteEnabledForCountry(String curCountry) {
        // Unlike isTaskWallEnabledForCountry, an empty or null country is rejected here before the
        // substring match.
        if (TextUtils.isEmpty(curCountry)) {
            return false;
        } else {
            try {
                String countryStr = CloudConfig.getInstance().getConfigString("h5_invite_enable_countries", "");
                DebugLog.log(" 云配 h5_invite_enable_countries = " + countryStr  +", invite_tag, curCountry:" + curCountry);
                return countryStr.contains(curCountry);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }
    }

    /**
     * The value must be "start&&end", each part parsed with DateTimeUtils.dateTimeFormat. curTime,
     * in epoch milliseconds like Date.getTime, is active inside the closed range [start, end]. A
     * value without "&&" gives false, and so does an unparsable part, which throws and is caught.
     * Parts after the second are ignored.
     */
    public boolean isInviteActive(long curTime) {
        try {
            String timeStr = CloudConfig.getInstance().getConfigString("h5_invite_start_end_time_v2", "");
            DebugLog.log(" 云配 h5_invite_start_end_time = " + timeStr);
            long startTime = 0;
            long endTime = 0;
            String[] strs = timeStr.split("&&");
            if (strs.length > 1) {
                if (DebugLog.enabled) {
                    DebugLog.logWithTag(DebugLog.inviteTag, "startTime&&endTime: " + timeStr);
                }
                startTime = DateTimeUtils.dateTimeFormat.parse(strs[0]).getTime();
                endTime = DateTimeUtils.dateTimeFormat.parse(strs[1]).getTime();
                if (curTime >= startTime && curTime <= endTime) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    
    /**
     * Returns an empty string when the link is unset.
     */
    public String getInviteUrlLink() {
        try {
            String urlLink = CloudConfig.getInstance().getConfigString("invite_user_url_link", "");
            DebugLog.log(" 云配 invite_enable_countries_total = " + urlLink);
            return urlLink;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    
    public Boolean isAdjoeEnabledForCountry(String curCountry) {
        try {
            String countryStr = CloudConfig.getInstance().getConfigString("adjoe_enable_countries_total", "");
            DebugLog.log(" 云配 adjoe_enable_countries = " + countryStr);
            return countryStr.contains(curCountry);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 切换tab 时长，解析失败时为 4000
     */
    public long getSceneSwitchTabDelay() {
        String delay = CloudConfig.getInstance().getConfigString("guide_scene_switch_tab", "");
        DebugLog.log("guide_scene_switch_tab = " + delay);

        // An unset key gives "", which Long.parseLong rejects, so 4000 covers both missing and
        // malformed values. "2500" gives 2500.
        try {
            return Long.parseLong(delay);
        } catch (NumberFormatException e) {
            DebugLog.log("error = " + Log.getStackTraceString(e));
            return 4000;
        }
    }

    /**
     * 返回首页引导延迟时间，解析失败时为 4000
     */
    public long getBackHomeDelay() {
        String delay = CloudConfig.getInstance().getConfigString("guide_scene_back_home", "");
        DebugLog.log("guide_scene_back_home = " + delay);

        // Parsed the same way as getSceneSwitchTabDelay: "4s" or an unset key gives 4000, and a
        // negative number is returned as parsed.
        try {
            return Long.parseLong(delay);
        } catch (NumberFormatException e) {
            DebugLog.log("error = " + Log.getStackTraceString(e));
            return 4000;
        }
    }

    /**
     * Enabled only by the exact string "1"; "true", " 1" or an unset key all give false.
     */
    public static boolean isMaxNathReportEnabled() {
        try {
            String configString = CloudConfig.getInstance().getConfigString("isreport_maxnath_event", "");
            DebugLog.log(" 云配 isreport_maxnath_event = " + configString);
            return TextUtils.equals(configString, "1");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 重启时是否刷新原生广告。
     */
    public boolean isRefreshNativeOnRestart() {
        // The default "0" keeps this off when the key is unset, and only the exact value "1" turns
        // it on.
        String refreshNativeOnRestart = CloudConfig.getInstance().getConfigString("refresh_native_when_restart", "0");
        boolean refreshNativeEnable = TextUtils.equals("1", refreshNativeOnRestart);
        DebugLog.log(" refresh_native_when_restart = " + refreshNativeOnRestart + ", isEnable = " + refreshNativeEnable);

        return refreshNativeEnable;
    }

    /**
     * Reads a JSON object keyed by country, taken from the remote value or, when that is empty,
     * from the phone_operator_config resource. From each object in the country's array, only the
     * first key its iterator yields becomes a pair; e.g. [{"k1":"v1","k2":"v2"}] yields one pair
     * k1=v1.
     */
    public List<KeyValuePair> getPhoneOperators(String country) {
        try {
            String phoneOperators = CloudConfig.getInstance().getConfigString("phonebill_operators", "");
            DebugLog.log("remote = " + phoneOperators);

            if (TextUtils.isEmpty(phoneOperators)) {
                phoneOperators = BaseApplication.getInstance().getString(R.string.phone_operator_config);
                DebugLog.log("default = " + phoneOperators);
            }

            JSONObject jsonObject = new JSONObject(phoneOperators);
            // A missing country makes getJSONArray throw, and so does a non-object entry in the
            // array; either way the result is an empty list, and pairs already collected are
            // dropped.
            JSONArray jsonArray = jsonObject.getJSONArray(country);

            List<KeyValuePair> operators = new ArrayList<>();

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = (JSONObject) jsonArray.get(i);

                Iterator<String> keys = object.keys();
                if (keys.hasNext()) {
                    String key = keys.next();
                    KeyValuePair kv = new KeyValuePair(key, object.getString(key));
                    operators.add(kv);
                }
            }
            DebugLog.log("result = " + operators);
            return operators;
        } catch (Exception e) {

        }
        return new ArrayList<>();
    }

    public String getInvitePolicy() {
        return CloudConfig.getInstance().getConfigString("invite_policy", "");
    }

    /**
     * The strategy is chosen in three steps: the remote entry whose country equals the argument,
     * else the remote "default" entry, else the bundled default_ecpm_stat_strategy resource. E.g.
     * with remote entries "US" and "default", a call for "BR" returns "default". An empty country
     * or empty remote value goes straight to the resource.
     */
    public StatStrategy getEcpmStatStrategy(String country) {
        try {
            String remoteConfig = getConfigString("stat_strategy_country_config_new", "");
            if (DebugLog.enabled) {
                DebugLog.log(" curCountry=" + country + " stat_strategy_country_config_new = " + remoteConfig);
            }

            StatStrategy configCountry;
            if (!TextUtils.isEmpty(country) && !TextUtils.isEmpty(remoteConfig)) {
                List<StatStrategy> statStrategy = (List<StatStrategy>) GsonUtils.fromJsonType(remoteConfig, new TypeToken<List<StatStrategy>>() {
                }.getType());

                if (statStrategy != null) {
                    // A full pass for an exact match runs before any "default" lookup, so
                    // "default" never shadows a country. Among duplicates, the first one wins.
                    for (StatStrategy statStrategy2 : statStrategy) {
                        if (TextUtils.equals(country, statStrategy2.country)) {
                            configCountry = statStrategy2;
                            return configCountry;
                        }
                    }

                    for (StatStrategy statStrategy2 : statStrategy) {
                        if ("default".equals(statStrategy2.country)) {
                            configCountry = statStrategy2;
                            return configCountry;
                        }
                    }
                }
            }

            remoteConfig = BaseApplication.getInstance().getString(R.string.default_ecpm_stat_strategy);
            if (DebugLog.enabled) {
                DebugLog.log(" defaultLocalConfig = " + remoteConfig);
            }

            return GsonUtils.fromJson3(remoteConfig, StatStrategy.class);
        } catch (Exception e) {
            if (DebugLog.enabled) {
                DebugLog.log(" err = " + Log.getStackTraceString(e));
            }

            try {
                String defaultLocalConfig = BaseApplication.getInstance().getString(R.string.default_ecpm_stat_strategy);
                if (DebugLog.enabled) {
                    DebugLog.log(" defaultLocalConfig = " + defaultLocalConfig);
                }

                return GsonUtils.fromJson3(defaultLocalConfig, StatStrategy.class);
            } catch (Exception exception) {
                if (DebugLog.enabled) {
                    DebugLog.log(" err = " + Log.getStackTraceString(exception));
                }

            }
            return null;
        }
    }

    /**
     * appmeta SDK 支持的国家列表
     */
    public String getSdkSupportCountries() {
        // The comma-separated string is returned as is, and this default applies when the key is
        // unset or empty.
        return CloudConfig.getInstance().getConfigString("appmeta_sdk_support_countries", "BR,US,ID");
    }

    /**
     * True only when the configured list contains the country as a substring and the current time
     * lies inside the hard-coded window. The bounds are parsed in the device's default time zone,
     * since the SimpleDateFormat gets none. An empty list gives false, and a null country throws
     * and is caught as false.
     */
    public boolean isAdjoeBrActive(String country) {
        try {
            String countryStr = CloudConfig.getInstance().getConfigString("is_enable_adjoe_br_act", "");
            DebugLog.log(" 云配 is_enable_adjoe_br_act = " + countryStr);
            if (!TextUtils.isEmpty(countryStr)) {
                if (countryStr.contains(country)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    long startTime = simpleDateFormat.parse("2022-09-07 00:00").getTime();
                    long endTime = simpleDateFormat.parse("2022-09-11 23:59").getTime();
                    long curTime = System.currentTimeMillis();
                    if (curTime >= startTime && curTime <= endTime) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same check as isAdjoeBrActive, using its own key and window.
     */
    public boolean isAdjoeInActive(String country) {
        try {
            String countryStr = CloudConfig.getInstance().getConfigString("is_enable_adjoe_in_act", "");
            DebugLog.log(" 云配 is_enable_adjoe_in_act = " + countryStr);
            if (!TextUtils.isEmpty(countryStr)) {
                if (countryStr.contains(country)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    long startTime = simpleDateFormat.parse("2022-10-22 00:00").getTime();
                    long endTime = simpleDateFormat.parse("2022-10-26 23:59").getTime();
                    long curTime = System.currentTimeMillis();
                    if (curTime >= startTime && curTime <= endTime) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same check as isAdjoeBrActive, using its own key and window.
     */
    public boolean isAdjoeUeActive(String country) {
        try {
            String countryStr = CloudConfig.getInstance().getConfigString("is_enable_adjoe_ue_act", "");
            DebugLog.log(" 云配 is_enable_adjoe_ue_act = " + countryStr);
            if (!TextUtils.isEmpty(countryStr)) {
                if (countryStr.contains(country)) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    long startTime = simpleDateFormat.parse("2022-10-27 00:00").getTime();
                    long endTime = simpleDateFormat.parse("2022-11-02 23:59").getTime();
                    long curTime = System.currentTimeMillis();
                    if (curTime >= startTime && curTime <= endTime) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Any A/B value other than exactly "a" counts as enabled, including the "empty" fallback when
     * no value exists.
     */
    public Boolean isYeahluckIdEnabled() {
        String abConfigYeahluckId = AppLog.getAbConfig("YeahluckID", "empty");
        if (DebugLog.enabled) {
            DebugLog.log("AppLuckUtils abConfig_Yeahluck_id = " + abConfigYeahluckId);
        }
        return !TextUtils.equals(abConfigYeahluckId, "a");
    }

    /**
     * True only for the exact group "b"; the "empty" fallback and every other group give false.
     */
    public Boolean isYeahluckBrVariant() {
        String abConfig = AppLog.getAbConfig("Yeahluck", "empty");
        if (DebugLog.enabled) {
            DebugLog.log("AppLuckUtils " + "abConfig_Yeahluck_br = " + abConfig);
        }

        return TextUtils.equals(abConfig, "b");
    }

    /**
     * The match against the configured name is exact and case-sensitive, and the built-in default
     * applies when the key is unset.
     */
    public Boolean isDefaultInteraction(String platform) {
        String configString = CloudConfig.getInstance().getConfigString("default_interaction", "AdMaticoo");
        if (DebugLog.enabled) {
            DebugLog.log("AppLuckUtils default_interaction = " + configString);
        }

        return TextUtils.equals(platform, configString);
    }

    /**
     * Negates isYeahluckBrVariant, for callers that need the opposite condition.
     */
    public Boolean isNotYeahluckBrVariant() {
        return !isYeahluckBrVariant();
    }

    public Boolean isNotYeahluckIdEnabled() {
        return !isYeahluckIdEnabled();
    }

}
