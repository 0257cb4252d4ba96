/*
 * Supplies Jordan's settings to CountryConfig. FAWATEER is the only payment type, the region,
 * policy and coin values are constants, and the gift point comes from CloudConfig.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;

import app.config2.CloudConfig;

public class JordanCountryConfig extends CountryConfig {

    public JordanCountryConfig() {
        super("ar-JO");
    }

    @Override
    public String getNewUserGiftPoint() {
        // Uses the "jo_" key with "1800000" as the default value.
        return CloudConfig.getInstance().getConfigString("jo_get_new_user_gift_point", "1800000");
    }

    /**
     * Builds a new single-entry list holding FAWATEER on each call.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.FAWATEER);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 832;
    }

    @Override
    public String getRulePolicyKey() {
        return "jo_coin_rule_set_policy";
    }

    /**
     * Returns 100000, the highest coin rate among these configs.
     */
    @Override
    public int getCoinsPerUnit() {
        return 100000;
    }
}
