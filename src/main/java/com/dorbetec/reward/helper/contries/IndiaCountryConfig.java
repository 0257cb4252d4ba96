/*
 * Supplies India's settings to CountryConfig: a four-entry gift list, a diamond rate, and constant
 * region, policy and coin values. The gift point is read from CloudConfig under the "india_" key.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;

import java.util.Arrays;

import app.config2.CloudConfig;

class IndiaCountryConfig extends CountryConfig {

    public IndiaCountryConfig() {
        super("hi-IN");
    }

    /**
     * withdraw_flipkart is paired with 2000000 and 3000000, while withdraw_amazon_hin and
     * withdraw_amazon_hin2 take 5000000 and 8000000 respectively. Arrays.asList makes the list
     * fixed-size.
     */
    @Override
    public java.util.List<com.dorbetec.reward.adapter.WithdrawItem> getAmazonGifts() {
        return Arrays.asList(createGift(R.drawable.withdraw_flipkart, 2000000),
                createGift(R.drawable.withdraw_flipkart, 3000000),
                createGift(R.drawable.withdraw_amazon_hin, 5000000),
                createGift(R.drawable.withdraw_amazon_hin2, 8000000));
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("india_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 414;
    }

    @Override
    public String getRulePolicyKey() {
        return "india_coin_rule_set_policy";
    }

    /**
     * Returns 1000, which is above this class's diamond rate of 850.
     */
    @Override
    public int getCoinsPerUnit() {
        return 1000;
    }

    /**
     * Returns 850, one of the few diamond rates here that is lower than its own coin rate.
     */
    @Override
    public int getDiamondRate() {
        return 850;
    }
}
