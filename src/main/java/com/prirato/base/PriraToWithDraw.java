/*
 * Sends withdrawal requests. Each method gets the WithdrawManager singleton and the Context,
 * throws NullPointerException if the manager is null, and then checks that the endpoint from
 * ServerUrls and the fission key from Credentials are non-empty. When they are, it fills a HashMap
 * with the user id and its arguments, signs it with FissionUtil.buildParametersWithSigned and
 * sends it through FissionUtil.requestFission with a handler holding the manager and callback;
 * otherwise it reports -1 through callback.onFailed. The two request methods also send the
 * application's label, read from PackageManager.
 */
package com.prirato.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import crypto.StringDecoder;
import sdk.fission.Credentials;
import sdk.fission.WithdrawHandler;
import sdk.fission.WxWithdrawHandler;
import sdk.fission.WithdrawQueryHandler;
import sdk.fission.WithdrawManager;

import com.prirato.base.bean.withdraw.WithdrawBean;
import com.prirato.base.bean.withdraw.WithdrawMissionsBean;
import com.prirato.base.core.ServerUrls;
import com.prirato.base.http.FissionUtil;

import java.util.HashMap;

/**
 * No fields: each method reads the singletons and the Context on every call.
 */
public class PriraToWithDraw {

    /**
     * assetType and the app label are always sent; extraInfo is sent only when non-empty.
     */
    public static void startRequestWXWithdraw(String assetType, String extraInfo, CommonCallback<WithdrawBean> callback) {
        WithdrawManager withdrawManager = WithdrawManager.getInstance();
        Context context = PriraTo.getContext();
        if (withdrawManager == null) {
            throw null;
        }
        String url = ServerUrls.getWxWithdrawUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            // application label, left empty if it cannot be read
            String appName = "";
            // getApplicationInfo throws NameNotFoundException for an unknown package, and the
            // String cast throws ClassCastException when the label is some other CharSequence.
            // Both are caught, as is any Error, so the request still goes out with an empty name.
            try {
                PackageManager packageManager = context.getPackageManager();
                appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(),
                        0));
            } catch (Exception | Error e) {}
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            map.put(StringDecoder.decode(""), assetType);
            map.put(StringDecoder.decode(""), appName);
            if (!TextUtils.isEmpty(extraInfo)) {
                map.put(StringDecoder.decode(""), extraInfo);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new WxWithdrawHandler(withdrawManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Queries withdrawal state with only the user id; the callback is typed for
     * WithdrawMissionsBean.
     */
    public static void startQueryWithdraw(CommonCallback<WithdrawMissionsBean> callback) {
        WithdrawManager withdrawManager = WithdrawManager.getInstance();
        Context context = PriraTo.getContext();
        if (withdrawManager == null) {
            throw null;
        }
        String url = ServerUrls.getWithdrawQueryUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new WithdrawQueryHandler(withdrawManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * assetType, assetAccount, assetAccountName and the app label are always put in, even if null.
     * extraInfo and orderInfo are added only when non-empty, so passing "" or null for them has
     * the same effect.
     */
    public static void startRequestWithdraw(String assetType, String assetAccount, String assetAccountName, String extraInfo, String orderInfo, CommonCallback<WithdrawBean> callback) {
        WithdrawManager withdrawManager = WithdrawManager.getInstance();
        Context context = PriraTo.getContext();
        if (withdrawManager == null) {
            throw null;
        }
        String url = ServerUrls.getWithdrawUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            // application label, left empty if it cannot be read
            String appName = "";
            // Same label lookup as in startRequestWXWithdraw; a failure leaves appName as ""
            // rather than stopping the withdrawal.
            try {
                PackageManager packageManager = context.getPackageManager();
                appName = (String) packageManager.getApplicationLabel(packageManager.getApplicationInfo(context.getPackageName(),
                        0));
            } catch (Exception | Error e) {}
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            map.put(StringDecoder.decode(""), assetType);
            map.put(StringDecoder.decode(""), assetAccount);
            map.put(StringDecoder.decode(""), assetAccountName);
            map.put(StringDecoder.decode(""), appName);
            if (!TextUtils.isEmpty(extraInfo)) {
                map.put(StringDecoder.decode(""), extraInfo);
            }
            if (!TextUtils.isEmpty(orderInfo)) {
                map.put(StringDecoder.decode(""), orderInfo);
            }
            // WithdrawHandler is used here rather than WxWithdrawHandler, though both methods take
            // a callback typed for WithdrawBean.
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new WithdrawHandler(withdrawManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
