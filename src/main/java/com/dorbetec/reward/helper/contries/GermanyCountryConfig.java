/*
 * Supplies Germany's settings to CountryConfig. It mirrors the France config in gold gifts, gift
 * list, coin and diamond rates, currency sign and region code, and differs only in the tag and the
 * "de_" keys. The gold gifts depend on the attribution check.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;

import java.util.Arrays;

import app.analytics.AttributionTracker;
import app.config2.CloudConfig;

class GermanyCountryConfig extends CountryConfig {

    public GermanyCountryConfig() {
        super("de-DE");
    }

    /**
     * Looks up "de_get_new_user_gift_point" and passes "1800000" as the default; the String is
     * returned unparsed.
     */
    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("de_get_new_user_gift_point", "1800000");
    }


    /**
     * Returns null for organic users, so every caller needs a null check. Non-organic users get a
     * newly built fixed-size list of four entries valued 2000000, 3000000, 5000000 and 8000000,
     * with the first two sharing ic_gold_01.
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
     * All four entries share withdraw_gift_brazil_amazon, and Arrays.asList prevents resizing.
     */
    @Override
    public java.util.List<com.dorbetec.reward.adapter.WithdrawItem> getAmazonGifts() {
        return Arrays.asList(createGift(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 3000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 5000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 8000000));
    }

    /**
     * Returns 504, the same region code as the France and Italy configs.
     */
    @Override
    public int getRegionCode() {
        return 504;
    }

    @Override
    public String getRulePolicyKey() {
        return "de_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 50000;
    }

    /**
     * Returns 70000 against a coin rate of 50000. Neither value is read remotely.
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
