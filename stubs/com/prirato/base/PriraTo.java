// Stand-in for the PriraTo/ROX SDK entry point (ROX fission SDK): init, the visitor sign-in, the key/value store and the wallet page, answered from the account on this device.
package com.prirato.base;

import android.content.Context;

import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.toolbox.bean.PrivacyInfo;

public final class PriraTo {

    private PriraTo() {
    }

    public static void init(Context context, CommonCallback<Boolean> callback) {
        PriraToAccount.open(context);
        PriraToAccount.answer(callback, account -> true);
    }

    /** Signs in as a visitor: a stable id, the device's country and the install time. */
    public static void loginVisitor(CommonCallback<ROXUserInfo> callback) {
        PriraToAccount.answer(callback, PriraToAccount::login);
    }

    public static void queryPrivacy(String key, CommonCallback<PrivacyInfo> callback) {
        PriraToAccount.answer(callback, account -> new PrivacyInfo(account.privacy(key)));
    }

    /** Address of the wallet page: 0 to authorise the wallet, 1 to open it. */
    public static void getWalletPage(int mode, CommonCallback<String> callback) {
        PriraToAccount.answer(callback, account -> account.walletPage(mode));
    }
}
