/*
 * Supplies Brazil's settings to CountryConfig, adding a gift list, a diamond rate and the "R$"
 * currency sign to the region, policy and coin constants. The gift point still comes from
 * CloudConfig.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.Arrays;

import app.config2.CloudConfig;

class BrazilCountryConfig extends CountryConfig {

    public BrazilCountryConfig() {
        super("pt-BR");
    }

    /**
     * The first two entries use separate images for 2000000 and 3000000. The last two reuse
     * withdraw_gift_brazil_amazon with the same two values, giving four entries over two distinct
     * values. The list is fixed-size.
     */
    @Override
    public java.util.List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(
                createGift(R.drawable.withdraw_gift_brazil_200, 2000000),
                createGift(R.drawable.withdraw_gift_brazil_300, 3000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 3000000)
        );
    }

    /**
     * Its key carries the "brazil_" prefix rather than a two-letter one, with "1800000" as the
     * default.
     */
    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("brazil_get_new_user_gift_point", "1800000");
    }

    @Override
    public int getRegionCode() {
        return 372;
    }

    @Override
    public String getRulePolicyKey() {
        return "brazil_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 10000;
    }

    /**
     * Returns 10000, the same number as getCoinsPerUnit in this class.
     */
    @Override
    public int getDiamondRate() {
        return 10000;
    }

    @Override
    public String getCurrencySign() {
        return "R$";
    }

}
