/*
 * Supplies Italy's settings to CountryConfig in the same shape as the France and Germany configs.
 * The gold gifts depend on AttributionTracker.isOrganic(). There is also a four-entry gift list, a
 * diamond rate and a "$" sign. Region 504 is shared with those configs, and the gift point comes
 * from CloudConfig under the "it_" key.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;

import java.util.Arrays;

import app.analytics.AttributionTracker;
import app.config2.CloudConfig;

class ItalyCountryConfig extends CountryConfig {

    public ItalyCountryConfig() {
        super("it-IT");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("it_get_new_user_gift_point", "1800000");
    }

    /**
     * Returns null, not an empty list, for organic users, so iterating without a check would throw
     * a NullPointerException. Otherwise it returns a new list valued 2000000, 3000000, 5000000 and
     * 8000000 across three gold images.
     */
    @Override
    public java.util.List<com.dorbetec.reward.adapter.WithdrawItem> getGoldGifts() {
        if(AttributionTracker.isOrganic()){
            return null;
        }else {
            return Arrays.asList(createGift(R.drawable.ic_gold_01, 2000000),
                    createGift(R.drawable.ic_gold_01, 3000000),
                    createGift(R.drawable.ic_gold_02, 5000000),
                    createGift(R.drawable.ic_gold_03, 8000000));
        }
    }

    /**
     * All four values use the same drawable. Arrays.asList forbids adding or removing entries.
     */
    @Override
    public java.util.List<com.dorbetec.reward.adapter.WithdrawItem> getAmazonGifts() {
        return Arrays.asList(createGift(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 3000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 5000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 8000000));
    }

    /**
     * Returns the region code 504, which is also returned by FranceCountryConfig and
     * GermanyCountryConfig.
     */
    @Override
    public int getRegionCode() {
        return 504;
    }

    @Override
    public String getRulePolicyKey() {
        return "it_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 50000;
    }

    /**
     * Returns the constant diamond rate 70000, compared with a coin rate of 50000.
     */
    @Override
    public int getDiamondRate() {
        return 70000;
    }

    @Override
    public String getCurrencySign() {
        return "$";
    }
}
