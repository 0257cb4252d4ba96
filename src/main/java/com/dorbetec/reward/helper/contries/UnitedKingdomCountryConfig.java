/*
 * Supplies the United Kingdom's settings to CountryConfig. It returns four gift entries on one
 * image, PAYPAL payment, a diamond rate, and constant region, policy and coin values. The gift
 * point comes from CloudConfig under the "gb_" key.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;

import app.config2.CloudConfig;

class UnitedKingdomCountryConfig extends CountryConfig {

    public UnitedKingdomCountryConfig() {
        super("en-GB");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("gb_get_new_user_gift_point", "1800000");
    }

    /**
     * All four values share withdraw_gift_brazil_amazon and differ only in value, from 2000000 to
     * 8000000. Arrays.asList makes the list fixed-size.
     */
    @Override
    public java.util.List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(createGift(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 3000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 5000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 8000000));
    }

    /**
     * Creates a new list on each call holding only PAYPAL, so callers may edit it freely.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.PAYPAL);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 599;
    }

    @Override
    public String getRulePolicyKey() {
        return "gb_coin_rule_set_policy";
    }

    /**
     * Returns 10000 as a constant.
     */
    @Override
    public int getCoinsPerUnit() {
        return 10000;
    }

    /**
     * Returns 70000, which is seven times this class's coin rate of 10000.
     */
    @Override
    public int getDiamondRate() {
        return 70000;
    }
}
