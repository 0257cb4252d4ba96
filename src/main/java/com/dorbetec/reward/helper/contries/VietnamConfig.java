/*
 * Vietnamese configuration with the vi-VN locale, region code 383, MoMo as its only payout method,
 * and very small rates of 2 coins and 3 diamonds per unit. It returns two Amazon gifts and two
 * telco gifts.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class VietnamConfig extends CountryConfig {

    public VietnamConfig() {
        super("vi-VN");
    }

    @Override
    public List<WithdrawItem> getAmazonGifts() {
        // At 2 coins per unit, 2000000 and 3000000 coins show 1000000 and 1500000, both ending in
        // 0, so neither is rounded.
        return Arrays.asList(
                createGift(R.drawable.withdraw_vn_gift_1, 2000000),
                createGift(R.drawable.withdraw_vn_gift_2, 3000000));
    }

    @Override
    public List<WithdrawItem> getTelcoGifts() {
        // Passes -1 instead of a drawable id, so these items carry no image resource. Their
        // amounts are the same as the Amazon list.
        return Arrays.asList(
                createGift(-1, 2000000),
                createGift(-1, 3000000));
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("viet_nam_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 383;
    }

    @Override
    public String getRulePolicyKey() {
        return "viet_nam_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        // Local fallback for "coins". formatCoins(int) truncates odd counts, so 3 coins show 1.
        return 2;
    }

    @Override
    public int getDiamondRate() {
        return 3;
    }

    @Override
    public List<CountryConfig.PayType> getPayTypes() {
        final List<CountryConfig.PayType> list = new ArrayList<>();
        list.add(CountryConfig.PayType.MOMO);
        return list;
    }
}
