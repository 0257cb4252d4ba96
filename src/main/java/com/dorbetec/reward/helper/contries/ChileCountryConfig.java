/*
 * Supplies Chile's settings to CountryConfig. PAGO is the only payment type, and the region,
 * policy key and coin rate are constants. The gift point is read from CloudConfig.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;

import app.config2.CloudConfig;

class ChileCountryConfig extends CountryConfig {

    public ChileCountryConfig() {
        super("es-Cl");
    }

    /**
     * Uses the "cl_" key with "1800000" as the default.
     */
    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("cl_get_new_user_gift_point", "1800000");
    }

    /**
     * Returns a fresh list holding only PAGO, so edits by a caller never carry over to later
     * calls.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.PAGO);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 418;
    }

    @Override
    public String getRulePolicyKey() {
        return "cl_coin_rule_set_policy";
    }

    /**
     * Returns 80; there is no remote override.
     */
    @Override
    public int getCoinsPerUnit() {
        return 80;
    }
}
