/*
 * Supplies Iraq's settings to CountryConfig. CASHU is the only payment type, the region, policy
 * and coin values are constants, and the gift point comes from CloudConfig.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;

import app.config2.CloudConfig;

public class IraqCountryConfig extends CountryConfig {

    public IraqCountryConfig() {
        super("ar-IQ");
    }

    @Override
    public String getNewUserGiftPoint() {
        // Uses the "iq_" key with "1800000" as the default.
        return CloudConfig.getInstance().getConfigString("iq_get_new_user_gift_point", "1800000");
    }

    /**
     * Builds a new list holding only CASHU, so caller edits stay local to that call.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.CASHU);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 833;
    }

    @Override
    public String getRulePolicyKey() {
        return "iq_coin_rule_set_policy";
    }

    /**
     * Returns the constant 50.
     */
    @Override
    public int getCoinsPerUnit() {
        return 50;
    }
}
