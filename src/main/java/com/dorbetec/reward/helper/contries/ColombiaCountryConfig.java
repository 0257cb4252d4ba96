/*
 * Supplies Colombia's settings to CountryConfig, with every value fixed in code except the
 * CloudConfig gift point, which uses the "co_" key.
 */
package com.dorbetec.reward.helper.contries;

import app.config2.CloudConfig;

class ColombiaCountryConfig extends CountryConfig {

    public ColombiaCountryConfig() {
        super("es-CO");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("co_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 420;
    }

    @Override
    public String getRulePolicyKey() {
        return "co_coin_rule_set_policy";
    }

    /**
     * Returns the constant 20.
     */
    @Override
    public int getCoinsPerUnit() {
        return 20;
    }
}
