package com.dorbetec.reward.helper.contries;

import java.util.ArrayList;

import app.config2.CloudConfig;

/**
 * Pakistan: rupee amounts, paid out through Easypaisa (CNIC and phone number). No server region of
 * its own is known, so it uses the generic default region.
 */
class PakistanCountryConfig extends CountryConfig {

    public PakistanCountryConfig() {
        super("ur-PK");
    }

    @Override
    public String getNewUserGiftPoint() {
        return CloudConfig.getInstance().getConfigString("pk_get_new_user_gift_point", "1800000");
    }

    @Override
    public java.util.List<PayType> getPayTypes() {
        ArrayList<PayType> typeList = new ArrayList<>();
        typeList.add(PayType.EASYPAISA);
        return typeList;
    }

    @Override
    public int getRegionCode() {
        return createDefault().getRegionCode();
    }

    @Override
    public String getRulePolicyKey() {
        return "pk_coin_rule_set_policy";
    }

    @Override
    public int getCoinsPerUnit() {
        return 200;
    }
}
