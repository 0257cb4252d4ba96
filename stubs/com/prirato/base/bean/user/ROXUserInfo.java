// Stand-in for the PriraTo/ROX SDK user bean (ROX fission SDK): the logged-in user's fields that UserInfoStore copies.
package com.prirato.base.bean.user;

import java.util.List;

public class ROXUserInfo {
    private String id;
    private String name;
    private String avatar;
    private String countryCode;
    private List<String> walletList;
    private String inviterId;
    private long installAt;

    public ROXUserInfo(String id, String countryCode, List<String> walletList, String inviterId, long installAt) {
        this.id = id;
        this.countryCode = countryCode;
        this.walletList = walletList;
        this.inviterId = inviterId;
        this.installAt = installAt;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public List<String> getWalletList() {
        return walletList;
    }

    public String getInviterId() {
        return inviterId;
    }

    public long getInstallAt() {
        return installAt;
    }
}
