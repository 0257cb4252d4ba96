/*
 * Thai configuration with the th-TH locale, region code 845, 2000 each for coins and diamonds per
 * unit, and TrueMoney as its only payout method. It overrides the Amazon gift list.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class ThailandConfig extends CountryConfig {

    public ThailandConfig() {
        super("th-TH");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("thailand_get_new_user_gift_point", "1800000");
    }

    @Override
    public List<WithdrawItem> getAmazonGifts() {
        // Always returned, in the order 2000000, 4000000, 2000000 and 3000000 coins, which show
        // 1000, 2000, 1000 and 1500 at the local rate. The list keeps this order as given, not
        // sorted by amount.
        return Arrays.asList(
                createGift(R.drawable.withdraw_th_gift_1, 2000000),
                createGift(R.drawable.withdraw_th_gift_2, 4000000),
                createGift(R.drawable.withdraw_th_gift_3, 2000000),
                createGift(R.drawable.withdraw_th_gift_4, 3000000));
    }

    @Override
    public int getRegionCode() {
        return 845;
    }

    @Override
    public int getCoinsPerUnit() {
        return 2000;
    }

    /**
     * Makes formatDiamonds and the local "Diamond" fallback match the coin rate, so 3000 diamonds'
     * worth of coins shows 1.5.
     */
    @Override
    public int getDiamondRate() {
        return 2000;
    }

    @Override
    public String getRulePolicyKey() {
        return "thailand_coin_rule_set_policy";
    }

    @Override
    public List<CountryConfig.PayType> getPayTypes() {
        final List<CountryConfig.PayType> list = new ArrayList<>();
        list.add(CountryConfig.PayType.TRUEMONEY);
        return list;
    }
}
