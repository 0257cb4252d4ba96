/*
 * Supplies Malaysia's settings to CountryConfig. Like the Indonesia config, it has a two-entry
 * gift list and an imageless telco list. It also has PAYPAL payment, a diamond rate, and constant
 * region, policy and coin values.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class MalaysiaCountryConfig extends CountryConfig {

    public MalaysiaCountryConfig() {
        super("ms-MY");
    }

    /**
     * Uses the "malaysia_" key, spelled out in full, with "1800000" as the default.
     */
    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("malaysia_get_new_user_gift_point", "1800000");
    }

    /**
     * Both entries share one drawable, with values 2000000 and 3000000. Arrays.asList makes the
     * list fixed-size.
     */
    @Override
    public List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(createGift(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 3000000));
    }

    /**
     * Passes -1 instead of an R.drawable id, so neither telco entry has an image resource.
     */
    @Override
    public List<WithdrawItem> getTelcoGifts() {
        return Arrays.asList(createGift(-1, 2000000),
                createGift(-1, 3000000));
    }

    /**
     * Returns a fresh list containing only PAYPAL.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.PAYPAL);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 449;
    }

    @Override
    public String getRulePolicyKey() {
        return "malaysia_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 15000;
    }

    /**
     * Returns 70000, compared with a coin rate of 15000.
     */
    @Override
    public int getDiamondRate() {
        return 70000;
    }
}
