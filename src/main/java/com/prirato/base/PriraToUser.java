/*
 * Sends user-account requests. Each method gets the NativeAdManager singleton and throws
 * NullPointerException if it is null, then reads the app Context, its endpoint from ServerUrls and
 * a fission key. When both endpoint and key are non-empty, it builds a HashMap of parameters,
 * signs it with FissionUtil.buildParametersWithSigned and sends it through
 * FissionUtil.requestFission with a handler made from the manager and the caller's callback;
 * otherwise it calls callback.onFailed with -1 and sends nothing. Most methods add the current
 * user id from Credentials; getUserRanking, registerVisitor and registerWithWechat send none, and
 * bindInviter reads both key and user id through PriraTo.
 */
package com.prirato.base;

import android.content.Context;
import android.text.TextUtils;

import crypto.StringDecoder;
import sdk.fission.BindAccountHandler;
import sdk.fission.BindInviterHandler;
import sdk.fission.Credentials;
import sdk.fission.LogoutHandler;
import sdk.fission.NativeAdManager;
import sdk.fission.RankingHandler;
import sdk.fission.UserInfoHandler;
import sdk.fission.UserTokenHandler;
import sdk.fission.VisitorRegisterHandler;
import sdk.fission.WechatRegisterHandler;
import sdk.fission.SpecificUsersHandler;

import com.prirato.base.bean.user.SpecificUserInfo;
import com.prirato.base.bean.user.UserBean;
import com.prirato.base.bean.user.UserTokenBean;
import com.prirato.base.core.ServerUrls;
import com.prirato.base.http.FissionUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * No fields: each call rereads the manager, endpoint, key and user id, so a change stored in
 * Credentials is seen by the next call.
 */
public class PriraToUser {

    /**
     * Sends the current user id with the given inviter code; the Boolean result can only come back
     * through BindInviterHandler.
     */
    public static void bindInviter(String inviterCode, CommonCallback<Boolean> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getBindInviterUrl();
        // Key and user id come from PriraTo here, while the other methods in this class read
        // Credentials directly.
        String fissionKey = PriraTo.getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), PriraTo.getUserId());
            map.put(StringDecoder.decode(""), inviterCode);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new BindInviterHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Joins the requested ids into one parameter string and sends it with the requesting user's
     * id.
     */
    public static void getSpecificUsersInfo(List<String> userIds, CommonCallback<List<SpecificUserInfo>> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getSpecificUsersUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            // A null userIds list throws NullPointerException here, after the endpoint and key
            // checks have already passed.
            Iterator<String> iterator = userIds.iterator();
            String joined = "";
            while (iterator.hasNext()) {
                // Each id is followed by the decoded separator, so ids a and b give a, separator,
                // b, separator. The String is rebuilt on every pass.
                joined = joined + iterator.next() + StringDecoder.decode("");
            }
            // drop the trailing separator
            String idList = joined.isEmpty() ? joined : joined.substring(0, joined.length() - 1);
            // An empty list leaves joined empty, and the isEmpty guard above keeps substring from
            // being called with end index -1; for a non-empty list the trim removes exactly one
            // trailing character.
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            map.put(StringDecoder.decode(""), idList);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new SpecificUsersHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Sends only the user id; UserInfoHandler receives the callback typed for a UserBean.
     */
    public static void getUserInfo(CommonCallback<UserBean> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getUserInfoUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new UserInfoHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * No user id is sent here. The map holds only the two scopes as decimal text (e.g. 1 becomes
     * "1") and packageIds as given, which may be null or empty.
     */
    public static void getUserRanking(int rankBoardScope, int dateScope, String packageIds, CommonCallback<List<UserBean>> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getUserRankingUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), "" + rankBoardScope);
            map.put(StringDecoder.decode(""), "" + dateScope);
            map.put(StringDecoder.decode(""), packageIds);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new RankingHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Sends only the user id; the UserTokenBean result goes through UserTokenHandler.
     */
    public static void getUserToken(CommonCallback<UserTokenBean> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getUserTokenUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new UserTokenHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Requests logout with the user id. This method itself does not clear Credentials or any other
     * local state.
     */
    public static void logout(CommonCallback<Boolean> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getLogoutUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new LogoutHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Registration sends no user id. It sends the current time in milliseconds as text, the sex
     * code and a fixed decoded value.
     */
    public static void registerVisitor(int sex, String headURL, CommonCallback<UserBean> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getVisitorRegisterUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), "" + System.currentTimeMillis());
            map.put(StringDecoder.decode(""), "" + sex);
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            // headURL is optional: null or "" adds no entry, so the request has one entry fewer.
            if (!TextUtils.isEmpty(headURL)) {
                map.put(StringDecoder.decode(""), headURL);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new VisitorRegisterHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Like registerVisitor, but it also sends nickName and wechatCode unconditionally, even if
     * they are null or empty; only headUrl is optional.
     */
    public static void registerWithWechat(String wechatCode, String nickName, String headUrl, CommonCallback<UserBean> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getWechatRegisterUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), "" + System.currentTimeMillis());
            map.put(StringDecoder.decode(""), nickName);
            map.put(StringDecoder.decode(""), StringDecoder.decode(""));
            map.put(StringDecoder.decode(""), wechatCode);
            if (!TextUtils.isEmpty(headUrl)) {
                map.put(StringDecoder.decode(""), headUrl);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new WechatRegisterHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

    /**
     * Sends the user id, code, channelName and channelType, all unconditionally. HashMap keeps no
     * insertion order, so the order of the puts has no effect on the map.
     */
    public static void startBindAccount(String code, String channelType, String channelName, CommonCallback<UserBean> callback) {
        NativeAdManager userManager = NativeAdManager.getInstance();
        if (userManager == null) {
            throw null;
        }
        Context context = PriraTo.getContext();
        String url = ServerUrls.getBindAccountUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            map.put(StringDecoder.decode(""), code);
            map.put(StringDecoder.decode(""), channelName);
            map.put(StringDecoder.decode(""), channelType);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new BindAccountHandler(userManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
}
