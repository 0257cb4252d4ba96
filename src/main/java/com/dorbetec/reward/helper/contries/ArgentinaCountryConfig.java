/*
 * Supplies Argentina's settings to the CountryConfig base class. The language tag, the single
 * payment type, the region code, the rule policy key and the coin rate are all fixed in code. Only
 * the new-user gift point is read from CloudConfig, on each call.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;

import app.config2.CloudConfig;

class ArgentinaCountryConfig extends CountryConfig {

    public ArgentinaCountryConfig() {
        super("es-AR");
    }

    @Override
    public String getNewUserGiftPoint() {
        // Looks up "ar_get_new_user_gift_point" and passes "1800000" as the default. The value
        // comes back as a String, so any caller must parse it.
        return CloudConfig.getInstance().getConfigString("ar_get_new_user_gift_point", "1800000");
    }

    /**
     * Builds a new ArrayList on every call holding only PAGO, so a caller that edits it does not
     * change later results.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.PAGO);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 417;
    }

    @Override
    public String getRulePolicyKey() {
        return "ar_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 600;
    }
}
