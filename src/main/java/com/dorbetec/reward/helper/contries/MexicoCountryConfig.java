/*
 * Supplies Mexico's settings to CountryConfig. OXXO is the only payment type, and the coin and
 * diamond rates are equal constants. The gift point comes from CloudConfig under the "mexico_"
 * key.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;

import app.config2.CloudConfig;

class MexicoCountryConfig extends CountryConfig {

    public MexicoCountryConfig() {
        super("es-MX");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("mexico_get_new_user_gift_point", "1800000");
    }

    /**
     * Builds a new list holding only OXXO on each call.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.OXXO);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 377;
    }

    @Override
    public String getRulePolicyKey() {
        return "mexico_coin_rule_set_policy";
    }

    /**
     * Returns 3000, the same value getDiamondRate returns in this class.
     */
    @Override
    public int getCoinsPerUnit() {
        return 3000;
    }

    @Override
    public int getDiamondRate() {
        return 3000;
    }
}
