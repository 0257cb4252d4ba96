/*
 * Singapore configuration with the en-SG locale, region code 831, 50000 coins per unit and PAYNW
 * as its only payout method, which asks for a phone number and an ID number.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;
import java.util.List;

import app.config2.CloudConfig;

public class SingaporeConfig extends CountryConfig {

    public SingaporeConfig() {
        super("en-SG");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("sg_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 831;
    }

    @Override
    public String getRulePolicyKey() {
        return "sg_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        // At this local rate, the inherited tiers show 40, 60, 100 and 160, none of which needs
        // rounding.
        return 50000;
    }

    @Override
    public List<CountryConfig.PayType> getPayTypes() {
        final List<CountryConfig.PayType> list = new ArrayList<>();
        list.add(CountryConfig.PayType.PAYNW);
        return list;
    }
}
