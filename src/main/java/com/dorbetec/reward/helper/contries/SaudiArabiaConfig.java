/*
 * Saudi configuration with the ar-SA locale, region code 503 and 20000 coins per unit, so the
 * inherited tiers show 100, 150, 250 and 400. Everything else, including PayPal as the payout
 * method, comes from the base class.
 */
package com.dorbetec.reward.helper.contries;

import app.config2.CloudConfig;

public class SaudiArabiaConfig extends CountryConfig {

    public SaudiArabiaConfig() {
        super("ar-SA");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("sa_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 503;
    }

    @Override
    public String getRulePolicyKey() {
        return "sa_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 20000;
    }
}
