/*
 * Supplies South Korea's settings to CountryConfig: four gift entries with separate images, plus
 * constant region, policy and coin values. The gift point is read from CloudConfig.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class SouthKoreaCountryConfig extends CountryConfig {

    public SouthKoreaCountryConfig() {
        super("ko-KR");
    }

    /**
     * The key uses the "ko_" prefix and passes "1800000" as the default.
     */
    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("ko_get_new_user_gift_point", "1800000");
    }

    /**
     * Each value (2000000, 3000000, 5000000, 8000000) has its own korea_gift drawable. The list is
     * fixed-size.
     */
    @Override
    public List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(createGift(R.drawable.korea_gift_4, 2000000),
                createGift(R.drawable.korea_gift_6, 3000000),
                createGift(R.drawable.korea_gift_10, 5000000),
                createGift(R.drawable.korea_gift_16, 8000000)
                );
    }

    @Override
    public int getRegionCode() {
        return 393;
    }

    @Override
    public String getRulePolicyKey() {
        return "ko_coin_rule_set_policy";
    }


    /**
     * Returns the constant 50.
     */
    @Override
    public int getCoinsPerUnit() {
        return 50;
    }
}
