/*
 * Gson-mapped shape of the cached profile JSON. The SerializedName values fix the stored keys, so
 * a field can be renamed without losing saved data, but changing an annotation makes older JSON
 * miss that field. buildUserProfile leaves cash at 0.0.
 */
package app.user2;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * 本地缓存的用户信息
 */
public class UserProfile {
    @SerializedName("id")
    public String userId;

    /**
     * 我是被谁邀请的
     */
    @SerializedName("inviterId")
    public String inviterId;

    @SerializedName("installAt")
    public long installAt;

    @SerializedName("name")
    public String userName;   // 用户名

    @SerializedName("avatar")
    public String avatarUrl; // 头像地址

    @SerializedName("coin")
    public int coin;   // 金币数量

    @SerializedName("cash")
    public double cash;

    @SerializedName("country_id")
    public String countryId; // 国家ID

    @SerializedName("assets")
    public Map<String, Integer> assets;  // 资产信息

    @SerializedName("walletList")
    public List<String> walletList;

}
