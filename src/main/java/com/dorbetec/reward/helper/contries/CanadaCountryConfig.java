/*
 * Supplies Canada's settings to CountryConfig: a CloudConfig gift point, four gift entries, PAYPAL
 * as the only payment type, and constant region, policy and coin values.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class CanadaCountryConfig extends CountryConfig {

    public CanadaCountryConfig() {
        super("en-CA");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("ca_get_new_user_gift_point", "1800000");
    }

    /**
     * All four entries share one drawable and differ only in value: 2000000, 3000000, 5000000 and
     * 8000000. Arrays.asList makes the list fixed-size, so add and remove calls throw.
     */
    @Override
    public List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(
                createGift(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 3000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 5000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 8000000)
        );
    }

    /**
     * Builds a new mutable list on each call containing only PAYPAL.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.PAYPAL);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 421;
    }

    @Override
    public String getRulePolicyKey() {
        return "ca_coin_rule_set_policy";
    }

    /**
     * Returns the constant 50000, which is not remotely configurable.
     */
    @Override
    public int getCoinsPerUnit() {
        return 50000;
    }
}
