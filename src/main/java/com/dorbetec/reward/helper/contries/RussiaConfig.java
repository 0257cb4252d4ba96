/*
 * Russian configuration with the ru-RU locale, region code 376 and 1000 each for coins and
 * diamonds per unit. It offers QIWI and IO as payout methods, in that order, and reads the
 * new-user gift point from cloud config with "1800000" as the fallback.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class RussiaConfig extends CountryConfig {

    public RussiaConfig() {
        super("ru-RU");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("russia_get_new_user_gift_point", "1800000");
    }

    @Override
    public List<WithdrawItem> getAmazonGifts() {
        // Returned for every install, whatever its attribution. At 1000 coins per unit, the tiers
        // show 2000, 3000, 5000 and 8000.
        return Arrays.asList(
                createGift(R.drawable.withdraw_gift_russian, 2000000),
                createGift(R.drawable.withdraw_gift_russian, 3000000),
                createGift(R.drawable.withdraw_gift_russion_2, 5000000),
                createGift(R.drawable.withdraw_gift_russion_2, 8000000));
    }

    @Override
    public int getRegionCode() {
        return 376;
    }

    @Override
    public String getRulePolicyKey() {
        return "russia_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 1000;
    }

    /**
     * Replaces the 999999 default, so with no server rate, formatDiamonds shows 5000 coins as 5.
     */
    @Override
    public int getDiamondRate() {
        return 1000;
    }

    @Override
    public List<CountryConfig.PayType> getPayTypes() {
        final List<CountryConfig.PayType> list = new ArrayList<>();
        list.add(CountryConfig.PayType.QIWI);
        list.add(CountryConfig.PayType.IO);
        return list;
    }
}
