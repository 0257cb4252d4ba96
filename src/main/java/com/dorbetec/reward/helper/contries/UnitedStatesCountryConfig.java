/*
 * Supplies the United States settings to CountryConfig under the same "en-US" tag as the generic
 * US config. It uses "us_" keys, gold gifts that depend on attribution, a coin rate, a diamond
 * rate and a "$" sign. Unlike the France, Germany and Italy configs, it returns no extra gift list
 * of its own.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;

import java.util.Arrays;

import app.analytics.AttributionTracker;
import app.config2.CloudConfig;

class UnitedStatesCountryConfig extends CountryConfig{

    public UnitedStatesCountryConfig() {
        super("en-US");
    }

    /**
     * Looks up "us_get_new_user_gift_point" rather than the unprefixed key the generic US config
     * reads, with "1800000" as the default.
     */
    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("us_get_new_user_gift_point", "1800000");
    }

    /**
     * Returns null whenever AttributionTracker.isOrganic() is true, so callers must check for
     * null. Otherwise it builds a new fixed-size list where ic_gold_01 covers 2000000 and 3000000,
     * ic_gold_02 covers 5000000, and ic_gold_03 covers 8000000.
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

    @Override
    public int getRegionCode() {
        return 441;
    }

    @Override
    public String getRulePolicyKey() {
        return "us_coin_rule_set_policy";
    }

    /**
     * Returns 60000, the same coin rate as GenericUnitedStatesCountryConfig.
     */
    @Override
    public int getCoinsPerUnit() {
        return 60000;
    }

    /**
     * Returns the constant diamond rate 70000.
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
