/*
 * Supplies Australia's settings to CountryConfig. The new-user gift point is read from
 * CloudConfig, four gift entries are built per call, and the region code, policy key and coin rate
 * are constants.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class AustraliaCountryConfig extends CountryConfig{

    public AustraliaCountryConfig() {
        super("en-AU");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("au_get_new_user_gift_point", "1800000");
    }

    /**
     * Arrays.asList returns a fixed-size list, so adding or removing entries throws
     * UnsupportedOperationException. The first image is paired with 2000000 and 3000000, and the
     * second with 5000000 and 8000000.
     */
    @Override
    public List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(
                createGift(R.drawable.withdraw_gift_australia_1, 2000000),
                createGift(R.drawable.withdraw_gift_australia_1, 3000000),
                createGift(R.drawable.withdraw_gift_australia_2, 5000000),
                createGift(R.drawable.withdraw_gift_australia_2, 8000000)
                );
    }

    @Override
    public int getRegionCode() {
        return 509;
    }

    @Override
    public String getRulePolicyKey() {
        return "au_coin_rule_set_policy";
    }

    /**
     * Fixed at 45000 rather than read from CloudConfig, so changing it means changing this code.
     */
    @Override
    public int getCoinsPerUnit() {
        return 45000;
    }
}
