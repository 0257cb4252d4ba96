/*
 * Spanish configuration with the ca-ES language tag, region code 504, 50000 coins per unit and
 * 70000 per diamond. It overrides both gift lists and the currency sign, and keeps the inherited
 * PayPal payout method.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.Arrays;
import java.util.List;

import app.analytics.AttributionTracker;
import app.config2.CloudConfig;

class SpainConfig extends CountryConfig {

    public SpainConfig() {
        super("ca-ES");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("sp_get_new_user_gift_point", "1800000");
    }

    /**
     * Same rule as the base version: null for organic installs, otherwise four gold tiers that
     * show 40, 60, 100 and 160 at the local rate.
     */
    @Override
    public List<WithdrawItem> getGoldGifts() {
        if (AttributionTracker.isOrganic()) {
            return null;
        }
        return Arrays.asList(
                createGift(R.drawable.ic_gold_01, 2000000),
                createGift(R.drawable.ic_gold_01, 3000000),
                createGift(R.drawable.ic_gold_02, 5000000),
                createGift(R.drawable.ic_gold_03, 8000000));
    }

    /**
     * Always returned, so non-organic users see both the gold and the Amazon lists, while organic
     * users see only this one.
     */
    @Override
    public List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(
                createGift(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 3000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 5000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 8000000));
    }

    @Override
    public int getRegionCode() {
        return 504;
    }

    @Override
    public String getRulePolicyKey() {
        return "sp_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 50000;
    }

    @Override
    public int getDiamondRate() {
        return 70000;
    }

    /**
     * Returns "$" from getCurrencySign; getCurrencySymbol still comes from the locale's currency
     * format.
     */
    @Override
    public String getCurrencySign() {
        return "$";
    }
}
