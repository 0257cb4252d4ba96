/*
 * Supplies Belarus's settings to CountryConfig. It overrides the gift list, the payment types and
 * the diamond rate as well as the usual region, policy and coin values. Only the gift point is
 * fetched remotely, from CloudConfig.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;

import java.util.ArrayList;
import java.util.Arrays;

import app.config2.CloudConfig;

class BelarusCountryConfig extends CountryConfig{

    public BelarusCountryConfig() {
        super("ru-BY");
    }

    /**
     * Uses the "by_" key with "1800000" as the default value.
     */
    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("by_get_new_user_gift_point", "1800000");
    }


    /**
     * Returns a fixed-size Arrays.asList view. withdraw_gift_russian covers the values 2000000 and
     * 3000000, and withdraw_gift_russion_2 covers 5000000 and 8000000.
     */
    @Override
    public java.util.List<com.dorbetec.reward.adapter.WithdrawItem> getAmazonGifts() {
        return Arrays.asList(
                createGift(R.drawable.withdraw_gift_russian, 2000000),
                createGift(R.drawable.withdraw_gift_russian, 3000000),
                createGift(R.drawable.withdraw_gift_russion_2, 5000000),
                createGift(R.drawable.withdraw_gift_russion_2, 8000000)
                );
    }

    /**
     * Creates a fresh list on each call with QIWI first and IO second, so callers that modify it
     * leave later results unaffected.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.QIWI);
        typeList.add(PayType.IO);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 834;
    }

    @Override
    public String getRulePolicyKey() {
        return "by_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 25000;
    }

    /**
     * Overrides the base diamond rate with the constant 1000, which is lower than this class's
     * coin rate of 25000.
     */
    @Override
    public int getDiamondRate() {
        return 1000;
    }
}
