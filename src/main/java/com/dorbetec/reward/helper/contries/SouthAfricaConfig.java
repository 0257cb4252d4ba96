/*
 * South African configuration with the af-ZA locale, region code 830, 4000 coins per unit and
 * SnapScan as its only payout method. The new-user gift point comes from cloud config with
 * "1800000" as the fallback.
 */
package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;
import java.util.List;

import app.config2.CloudConfig;

public class SouthAfricaConfig extends CountryConfig {

    public SouthAfricaConfig() {
        super("af-ZA");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("za_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 830;
    }

    @Override
    public String getRulePolicyKey() {
        return "za_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        // At this local rate, the inherited 2000000 to 8000000 tiers show 500, 750, 1250 and 2000.
        return 4000;
    }

    @Override
    public List<CountryConfig.PayType> getPayTypes() {
        final List<CountryConfig.PayType> list = new ArrayList<>();
        list.add(CountryConfig.PayType.SNAPSCAN);
        return list;
    }
}
