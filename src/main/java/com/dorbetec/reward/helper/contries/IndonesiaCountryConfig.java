/*
 * Supplies Indonesia's settings to CountryConfig. It returns two gift lists (one with images, one
 * telco list without them), the DANA and OVO payment types, and constant region, policy and coin
 * values. The gift point comes from CloudConfig.
 */
package com.dorbetec.reward.helper.contries;

import com.dorbetec.reward.R;
import com.dorbetec.reward.adapter.WithdrawItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.config2.CloudConfig;

class IndonesiaCountryConfig extends CountryConfig {

    public IndonesiaCountryConfig() {
        super("id-ID");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("indonesia_get_new_user_gift_point", "1800000");
    }

    /**
     * Only two entries, 2000000 and 3000000, each with its own drawable. The list is fixed-size.
     */
    @Override
    public java.util.List<WithdrawItem> getAmazonGifts() {
        return Arrays.asList(createGift(R.drawable.withdraw_gift1, 2000000),
                createGift(R.drawable.withdraw_gift_2, 3000000));
    }

    /**
     * Passes -1 in place of an R.drawable id for both entries, so this list carries no image
     * resources. The values are 2000000 and 3000000.
     */
    @Override
    public List<WithdrawItem> getTelcoGifts() {
        return Arrays.asList(createGift(-1, 2000000),
                createGift(-1, 3000000));
    }

    /**
     * Returns a new list on each call with DANA first and OVO second.
     */
    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.DANA);
        typeList.add(PayType.OVO);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return 350;
    }

    @Override
    public String getRulePolicyKey() {
        return "indonesia_coin_rule_set_policy";
    }

    /**
     * Returns 10, the smallest coin rate among these configs.
     */
    @Override
    public int getCoinsPerUnit() {
        return 10;
    }
}
