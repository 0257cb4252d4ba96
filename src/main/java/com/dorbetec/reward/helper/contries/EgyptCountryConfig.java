/*
 * Supplies Egypt's settings to CountryConfig. The region code, policy key and coin rate are
 * constants, and the gift point comes from CloudConfig under the "eg_" key.
 */
package com.dorbetec.reward.helper.contries;

import app.config2.CloudConfig;

public class EgyptCountryConfig extends CountryConfig {

    public EgyptCountryConfig() {
        super("ar-EG");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("eg_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 491;
    }

    @Override
    public String getRulePolicyKey() {
        return "eg_coin_rule_set_policy";
    }

    /**
     * Fixed at 4000, so a change requires editing this method.
     */
    @Override
    public int getCoinsPerUnit() {
        return 4000;
    }
}
