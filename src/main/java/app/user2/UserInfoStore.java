/*
 * Keeps the user's profile as Gson JSON in preferences under one key, and invite info under a
 * second key. Every getter deserializes a fresh UserProfile from the stored string. Every update
 * method reads, changes and writes back through saveUserInfo. Updates do nothing until a profile
 * has been saved, so buildUserProfile followed by saveUserInfo must come first.
 */
package app.user2;

import android.text.TextUtils;

import app.oblatix.CountryRules;
import app.model2.UserInfo;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.EmptyUtils;
import com.dorbetec.baselib.utils.GsonUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.RegionConfig;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.strategy.normal.bean.NormalAssetStock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息。
 */
public class UserInfoStore {
    /**
     * Preference key holding the whole UserProfile JSON.
     */
    private final static String KEY_USER_INFO = "user_info_1";
    private final static String KEY_INVITE_USER_SECT = "invite_user_sect_info";

    /**
     * Replaces the entire stored JSON; every update method ends here.
     */
    public static void saveUserInfo(UserProfile userProfile) {
        String json = GsonUtils.toJson2(userProfile);
        PrefsUtils.putString(KEY_USER_INFO, json);
    }

    /**
     * 保存 邀请 信息
     */
    public static void saveInviteInfo(UserInfo model) {
        String json = GsonUtils.toJson2(model);
        PrefsUtils.putString(KEY_INVITE_USER_SECT, json);
    }

    /**
     * 获得 邀请 信息
     */
    public static UserInfo getInviteInfo() {
        String json = PrefsUtils.getString3(KEY_INVITE_USER_SECT, "");
        // Returns null when nothing has been stored yet.
        if (EmptyUtils.isEmpty(json)) return null;
        return GsonUtils.fromJson3(json, UserInfo.class);
    }

    /**
     * 构造完整的 UserProfile 对象（包括基础信息、coin、资产列表）
     */
    public static UserProfile buildUserProfile(ROXUserInfo user, int coin, List<NormalAssetStock> assets) {
        UserProfile profile = new UserProfile();
        // A null user yields an empty profile with coin 0 and null assets; the coin and assets
        // arguments are then ignored.
        if (user == null) return profile;
        profile.userId = user.getId();
        profile.userName = user.getName();
        profile.avatarUrl = user.getAvatar();
        profile.countryId = user.getCountryCode();
        profile.walletList = user.getWalletList();

        profile.inviterId = user.getInviterId();
        profile.installAt = user.getInstallAt();

        // When CountryRules has a cached config, RegionConfig.country replaces the server's
        // country code.
        if (CountryRules.hasCachedConfig()) {
            profile.countryId = RegionConfig.country;
            DebugLog.log(">>>>>>>>>>>> 使用测试 contrycode = " + RegionConfig.country);
        }

        profile.coin = coin;
        profile.assets = toAssetMap(assets);
        return profile;
    }

    /**
     * 更新我的金币和资产列表（其它基础信息沿用之前的，来自于本地缓存）
     */
    public static void updateCoinAndAssets(int coin, List<NormalAssetStock> assets) {
        // Works on a freshly read copy; without a saved profile the method returns without
        // writing.
        UserProfile userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.coin = coin;
            userProfile.assets = toAssetMap(assets);
            saveUserInfo(userProfile);
        }
    }

    /**
     * 更新资产列表（沿用之前的金币值）
     */
    public static void updateAssets(List<NormalAssetStock> assets) {
        UserProfile userProfile = getUserProfile();
        if (userProfile != null) {
            userProfile.assets = toAssetMap(assets);
            saveUserInfo(userProfile);
        }
    }

    private static Map<String, Integer> toAssetMap(List<NormalAssetStock> assets) {
        // A null or empty list gives an empty map, not null. Amounts are cast to int, and with
        // duplicate names the later entry overwrites the earlier.
        Map<String, Integer> assetMap = new HashMap<>();
        if (assets != null && !assets.isEmpty()) {
            for (NormalAssetStock stock : assets) {
                assetMap.put(stock.getAssetName(), (int) stock.getAssetAmount());
            }
        }
        return assetMap;
    }

    public static UserProfile getUserProfile() {
        String json = PrefsUtils.getString3(KEY_USER_INFO, "");
        if (EmptyUtils.isEmpty(json)) return null;
        // Each call returns a new object, so edits to it persist only after saveUserInfo.
        return GsonUtils.fromJson3(json, UserProfile.class);
    }

    /**
     * 增加钱包地址
     */
    public static void addWalletAddress(String wallet) {
        // An empty address is ignored; otherwise the address is appended even if it is already
        // present.
        if (TextUtils.isEmpty(wallet)) {
            return;
        }
        UserProfile roxUserInfo = getUserProfile();
        if (roxUserInfo == null) {
            return;
        }
        if (roxUserInfo.walletList == null) {
            roxUserInfo.walletList = new ArrayList<>();
        }
        roxUserInfo.walletList.add(wallet);
        saveUserInfo(roxUserInfo);
    }

    /**
     * 覆盖金币和资产列表（沿用之前的钱包）
     */
    public static void overwriteCoinAndAssets(int coin, List<NormalAssetStock> assets) {
        // Has the same effect as updateCoinAndAssets: coin and assets change, and the wallets and
        // other fields stay as stored.
        UserProfile userInfo = getUserProfile();
        if (userInfo == null) return;
        userInfo.coin = coin;
        userInfo.assets = toAssetMap(assets);
        saveUserInfo(userInfo);
    }

    /**
     * 获取我的金币
     */
    public static int getCoin() {
        UserProfile userInfo = getUserProfile();
        // Returns 0 when no profile is stored.
        if (userInfo == null) return 0;
        return userInfo.coin;
    }

    public static List<String> getWalletList() {
        UserProfile userInfo = getUserProfile();
        // Returns null when no profile is stored, whereas getCountryId returns an empty string.
        if (userInfo == null) return null;
        return userInfo.walletList;
    }

    /**
     * 获取USER_ID
     */
    public static String getUserId() {
        UserProfile userInfo = getUserProfile();
        if (userInfo == null) return null;
        return userInfo.userId;
    }

    public static String getCountryId() {
        UserProfile userInfo = getUserProfile();
        if (userInfo == null) return "";
        return userInfo.countryId;
    }

    /**
     * 获取我的 <指定资产类型> 的资产数额
     */
    public static int getAssetAmount(String assetName) {
        int amount = 0;
        UserProfile userInfo = getUserProfile();
        if (userInfo != null && userInfo.assets != null) {
            Integer i = userInfo.assets.get(assetName);
            // A missing asset name, or a missing assets map, gives 0.
            if (i != null) amount = i;
        }
        return amount;
    }

    /**
     * 获取指定资产类型的资产数额
     */
    public static Integer findAssetAmount(List<NormalAssetStock> list, String assetName) {
        // Searches the given list, not the stored profile. It returns null for an empty name, an
        // empty list or no match; otherwise the first matching entry wins, unlike toAssetMap,
        // where the last one wins.
        if (TextUtils.isEmpty(assetName)) {
            return null;
        }
        if (list == null || list.isEmpty()) {
            return null;
        }
        for (NormalAssetStock stock : list) {
            if (TextUtils.equals(assetName, stock.getAssetName())) {
                return (int) stock.getAssetAmount();
            }
        }
        return null;
    }

    /**
     * 获取我的钻石
     */
    public static int getDiamondCount() {
        int diamondCount = 0;
        UserProfile userInfo = getUserProfile();
        if (userInfo != null && userInfo.assets != null) {
            // Reads the "Diamond" entry, so it matches getAssetAmount("Diamond").
            Integer i = userInfo.assets.get("Diamond");
            if (i != null) diamondCount = i;
        }
        return diamondCount;
    }

    /**
     * Same lookup as getDiamondCount, applied to a given profile without reading preferences.
     */
    public static int getDiamondCountOf(UserProfile userInfo) {
        int diamondCount = 0;
        if (userInfo != null && userInfo.assets != null) {
            Integer i = userInfo.assets.get("Diamond");
            if (i != null) diamondCount = i;
        }
        return diamondCount;
    }

}
