// Stand-in for the PriraTo/ROX SDK toolbox bean (ROX fission SDK): one stored per-user value.
package com.prirato.toolbox.bean;

public class PrivacyInfo {
    private String privacyValue;

    public PrivacyInfo(String privacyValue) {
        this.privacyValue = privacyValue;
    }

    public String getPrivacyValue() {
        return privacyValue;
    }
}
