/*
 * Supplies Japan's settings to CountryConfig. It returns four gift entries with distinct images,
 * PAYPAL as the only payment type, a diamond rate, a "$" sign, and constant region, policy and
 * coin values. The gift point default is lower than in the other configs.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class JapanCountryConfig extends CountryConfig {

    public JapanCountryConfig() {
        // Passes this extended tag as it stands, which includes the Unicode and private-use
        // extensions, rather than a plain "ja-JP".
        super("ja-JP-u-ca-japanese-x-lvariant-JP");
    }

    /**
     * Each of the four values, from 2000000 to 8000000, has its own withdraw_jp_gift image. The
     * list is fixed-size.
     */
    @Override
    public List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(createGift(R.drawable.withdraw_jp_gift_1, 2000000),
                createGift(R.drawable.withdraw_jp_gift_2, 3000000),
                createGift(R.drawable.withdraw_jp_gift_3, 5000000),
                createGift(R.drawable.withdraw_jp_gift_4, 8000000)
                );
    }

    /**
     * The default passed here is "100000", while every other config in this package passes
     * "1800000".
     */
    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("japan_get_new_user_gift_point", "100000");
    }

    /**
     * Creates a new list on each call containing only PAYPAL.
     */
    @Override
    public List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.PAYPAL);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 392;
    }

    @Override
    public String getRulePolicyKey() {
        return "japan_coin_rule_set_policy";
    }

    /**
     * Returns 500, which is far below this class's diamond rate of 70000.
     */
    @Override
    public int getCoinsPerUnit() {
        return 500;
    }

    @Override
    public int getDiamondRate() {
        return 70000;
    }


    @Override
    public String getCurrencySign() {
        return "$";
    }
}
