/*
 * Supplies the same "en-US" tag that UnitedStatesCountryConfig uses, but reads the unprefixed
 * "get_new_user_gift_point" key and returns "coin_rule_set_policy_3" as the policy key, so the two
 * US configs draw on separate settings.
 */
package com.dorbetec.reward.helper.contries;

import app.config2.CloudConfig;

class GenericUnitedStatesCountryConfig extends CountryConfig {

    public GenericUnitedStatesCountryConfig() {
        super("en-US");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("get_new_user_gift_point", "1800000");
    }


    @Override
    public int getRegionCode() {
        return 415;
    }

    @Override
    public String getRulePolicyKey() {
        return "coin_rule_set_policy_3";
    }

    /**
     * Returns the same coin rate, 60000, as UnitedStatesCountryConfig.
     */
    @Override
    public int getCoinsPerUnit() {
        return 60000;
    }
}
