package app.ads;

/**
 * The app's ad-unit table: the key each screen passes to com.dorbetec.baselib.ad.AdManager, and the
 * names of the native-ad layouts. The ad-unit ids themselves are the publisher's own account
 * config and are not part of the sources, so every unit is empty here: AdManager then reports
 * "no ad" and each screen takes its no-ad path.
 */
public final class AdConfig {

    private static final String UNSET = "";

    private AdConfig() {
    }

    // ---- native layouts (resource names under res/layout)

    public static String getTabBannerLayout() {
        return "ad_native_tab_banner";
    }

    public static String getTabBannerSLayout() {
        return "ad_native_tab_banner_s";
    }

    public static String getAwardDialogLayout() {
        return "ad_native_award_dialog";
    }

    /** Layout of the reward dialog's container ad. */
    public static String containerAdConfig() {
        return getAwardDialogLayout();
    }

    // ---- splash

    public static String getDefaultSplashUnit() {
        return UNSET;
    }

    public static String getFeatureSplashUnit() {
        return UNSET;
    }

    public static String getTpSplashUnit() {
        return UNSET;
    }

    // ---- interstitials

    public static String getSwitchTabAdId() {
        return UNSET;
    }

    public static String getGameBackAdId() {
        return UNSET;
    }

    public static String getExitAdId() {
        return UNSET;
    }

    public static String getEnterMixFullAdKey() {
        return UNSET;
    }

    public static String getKeyH() {
        return UNSET;
    }

    public static String interstitialPlacement() {
        return UNSET;
    }

    // ---- rewarded videos

    public static String getRewardVideoKey() {
        return UNSET;
    }

    public static String getStepExchangeAdKey() {
        return UNSET;
    }

    public static String getNewUserAdKey() {
        return UNSET;
    }

    public static String getKeyI() {
        return UNSET;
    }

    public static String getFallbackKey5() {
        return UNSET;
    }

    public static String getFallbackKey8() {
        return UNSET;
    }

    public static String getFallbackKey16() {
        return UNSET;
    }

    // ---- natives

    public static String getNativeAdKey() {
        return UNSET;
    }

    public static String getResultNativeAdKey() {
        return UNSET;
    }

    public static String getKeyG() {
        return UNSET;
    }

    public static String getFallbackKey3() {
        return UNSET;
    }

    public static String getFallbackKey9() {
        return UNSET;
    }

    public static String getFallbackKey14() {
        return UNSET;
    }

    public static String containerAdPlacement() {
        return UNSET;
    }
}
