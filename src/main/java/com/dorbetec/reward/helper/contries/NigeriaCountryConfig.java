package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;

import app.config2.CloudConfig;

/**
 * Nigeria: naira amounts, paid out through Quickteller (phone number only). No server region of
 * its own is known, so it uses the generic default region.
 */
class NigeriaCountryConfig extends CountryConfig {

    public NigeriaCountryConfig() {
        super("en-NG");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("ng_get_new_user_gift_point", "1800000");
    }

    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.QUICKTELLER);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return createDefault().getRegionCode();
    }

    @Override
    public String getRulePolicyKey() {
        return "ng_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 40;
    }
}
