/*
 * Philippine configuration with the "phi-PH" language tag, region code 391, 1000 coins per unit
 * and GCash as its only payout method. The new-user gift point comes from cloud config with
 * "1800000" as the fallback.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class PhilippinesConfig extends CountryConfig {

    public PhilippinesConfig() {
        super("phi-PH");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("phl_get_new_user_gift_point", "1800000");
    }

    /**
     * Always returns the list, unlike the base version, which depends on attribution. At 1000
     * coins per unit, the tiers show 2000, 3000, 5000 and 8000.
     */
    @Override
    public List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(
                createGift(R.drawable.phi_gift_2000, 2000000),
                createGift(R.drawable.phi_gift_3000, 3000000),
                createGift(R.drawable.phi_gift_5000, 5000000),
                createGift(R.drawable.phi_gift_8000, 8000000));
    }

    /**
     * All four telco items cost 2000000 coins, so each shows 2000 at the local rate.
     */
    @Override
    public List<WithdrawItem> getTelcoGifts() {
        return Arrays.asList(
                createGift(R.drawable.withdraw_gift_globe, 2000000),
                createGift(R.drawable.withdraw_gift_sun, 2000000),
                createGift(R.drawable.withdraw_gift_pldt, 2000000),
                createGift(R.drawable.withdraw_gift_smart, 2000000));
    }

    @Override
    public int getRegionCode() {
        return 391;
    }

    @Override
    public String getRulePolicyKey() {
        return "phl_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 1000;
    }

    @Override
    public List<PayType> getPayTypes() {
        final List<PayType> list = new ArrayList<>();
        list.add(PayType.GCASH);
        return list;
    }
}
