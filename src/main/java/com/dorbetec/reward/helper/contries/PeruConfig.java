/*
 * Peru's configuration: Spanish-Peru locale, a new-user gift point read from cloud config with
 * "1800000" as the fallback, region code 419, 16000 coins per unit and PAGO as its only payout
 * method. It keeps the inherited gold, Amazon and telco gift lists.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;
import java.util.List;

import app.config2.CloudConfig;

class PeruConfig extends CountryConfig {

    public PeruConfig() {
        super("es-PE");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("pe_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 419;
    }

    @Override
    public String getRulePolicyKey() {
        return "pe_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        // With this local rate, the inherited 3000000-coin tier gives 187 after truncating 187.5,
        // and the 5000000 tier rounds from 312 up to 315.
        return 16000;
    }

    @Override
    public List<CountryConfig.PayType> getPayTypes() {
        final List<CountryConfig.PayType> list = new ArrayList<>();
        list.add(CountryConfig.PayType.PAGO);
        return list;
    }
}
