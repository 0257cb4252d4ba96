/*
 * Taiwanese configuration with the zh-TW locale, region code 460, 2500 coins per unit and 70000
 * per diamond. The inherited tiers show 800, 1200, 2000 and 3200.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;
import java.util.List;

import app.config2.CloudConfig;

class TaiwanConfig extends CountryConfig {

    public TaiwanConfig() {
        super("zh-TW");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("tw_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 460;
    }

    @Override
    public String getRulePolicyKey() {
        return "tw_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 2500;
    }

    @Override
    public int getDiamondRate() {
        return 70000;
    }


    /**
     * Produces the same single PayPal entry as the inherited default.
     */
    @Override
    public List<CountryConfig.PayType> getPayTypes() {
        final List<CountryConfig.PayType> list = new ArrayList<>();
        list.add(CountryConfig.PayType.PAYPAL);
        return list;
    }
}
