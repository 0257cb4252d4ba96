/*
 * Static helpers that resolve country-dependent values through CountryConfig, mostly for the
 * country id stored in UserInfoStore. They give a region code, rule policy keys, a localized
 * coin-rule string, an interval in milliseconds, and whether region config is cached.
 */
package app.oblatix;

import android.text.TextUtils;

import app.user2.UserInfoStore;

import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.RegionConfig;
import com.dorbetec.reward.R;
import com.dorbetec.reward.helper.contries.CountryConfig;

public class CountryRules {

    public static int getCountryConfigId(String countryId) {
        return CountryConfig.forCountryCode(countryId).getRegionCode();
    }

    public static String getCurrentCountryValue() {
        return CountryConfig.forCountryCode(UserInfoStore.getCountryId()).getRulePolicyKey();
    }

    public static String getDefaultCountryValue() {
        return CountryConfig.createDefault().getRulePolicyKey();
    }

    public static String getLocalConfigText() {
        // Looks up a per-country string resource id and reads it through the app context; the log
        // prints it beside the default rule id so the two can be compared.
        int resid = CountryConfig.forCountryCode(UserInfoStore.getCountryId()).getCoinRuleResId();
        DebugLog.log(" 从本地取配置 key = " + resid + ", R.string.cloud_config_default_coin_rule = " + R.string.cloud_config_default_coin_rule);
        return BaseApplication.getContext().getString(resid);
    }

    /**
     * 获取用户的发金币的邀请间隔
     */
    public static int getCountryIntervalMs() {
        // This 1800000 ms (30 minutes) default is returned whenever the country's string value
        // does not parse as an int, because the exception is only printed.
        int val = 1800000;
        String country = UserInfoStore.getCountryId();
        try {
            val = Integer.parseInt(CountryConfig.forCountryCode(country).getNewUserGiftPoint());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public static boolean hasCachedConfig() {
        // Both a non-empty country and the enabled flag are required before cached region config
        // counts as present.
        return !TextUtils.isEmpty(RegionConfig.country) && RegionConfig.enabled;
    }
}
