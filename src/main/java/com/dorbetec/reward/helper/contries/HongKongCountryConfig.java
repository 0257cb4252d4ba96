/*
 * Supplies Hong Kong's settings to CountryConfig. PAYPAL is the only payment type, the region,
 * policy and coin values are constants, and the gift point is read from CloudConfig.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;

import app.config2.CloudConfig;

public class HongKongCountryConfig extends CountryConfig {

    public HongKongCountryConfig() {
        super("zh-Hans-HK");
    }

    @Override
    public String getNewUserGiftPoint() {
        // Uses the "hk_" key with "1800000" as the default value.
        return CloudConfig.getInstance().getConfigString("hk_get_new_user_gift_point", "1800000");
    }

    /**
     * Builds a fresh single-entry list with PAYPAL on each call.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.PAYPAL);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 537;
    }

    @Override
    public String getRulePolicyKey() {
        return "hk_coin_rule_set_policy";
    }

    /**
     * Returns the constant 8000.
     */
    @Override
    public int getCoinsPerUnit() {
        return 8000;
    }
}
