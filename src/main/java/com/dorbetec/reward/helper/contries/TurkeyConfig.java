/*
 * Turkish configuration with the tr-TR locale, region code 390, 5000 coins per unit and PayPal as
 * its payout method. The new-user gift point comes from cloud config with "1800000" as the
 * fallback.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class TurkeyConfig extends CountryConfig {

    public TurkeyConfig() {
        super("tr-TR");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("turkish_get_new_user_gift_point", "1800000");
    }

    @Override
    public List<WithdrawItem> getAmazonGifts() {
        // Always returned. The first two tiers have their own images and the last two reuse the
        // shared Amazon image; at 5000 coins per unit, the tiers show 400, 600, 1000 and 1600.
        return Arrays.asList(
                createGift(R.drawable.turkish_woithdraw_gift_400, 2000000),
                createGift(R.drawable.turkish_woithdraw_gift_600, 3000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 5000000),
                createGift(R.drawable.withdraw_gift_brazil_amazon, 8000000));
    }

    @Override
    public int getRegionCode() {
        return 390;
    }

    @Override
    public String getRulePolicyKey() {
        return "turkish_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 5000;
    }

    @Override
    public List<CountryConfig.PayType> getPayTypes() {
        final List<CountryConfig.PayType> list = new ArrayList<>();
        list.add(CountryConfig.PayType.PAYPAL);
        return list;
    }
}
