package app.ads;

import java.util.Arrays;
import java.util.List;

/**
 * The app's ad settings, in one place: the ad unit each screen passes to
 * com.dorbetec.baselib.ad.AdManager, the units the mediation (AdCrazySDK) keeps loaded for every
 * format, its reload period, the networks' app ids and the names of the native-ad layouts.
 * <p>
 * The publisher's own ids are not part of the sources; these are placeholders in the form each
 * network's ids take, which is how the mediation picks the network of a unit: AppLovin MAX units
 * are 16 hex digits, TradPlus units 32, AdMob units "ca-app-pub-…/…". There is one unit per network
 * and format, and the screens' keys share them.
 */
public final class AdConfig {

    private static final String INS_MAX = "a1b2c3d4e5f60001";
    private static final String INS_TP = "A1B2C3D4E5F60718293A4B5C6D7E0001";
    private static final String INS_ADMOB = "ca-app-pub-0000000000000000/1000000001";

    private static final String VIDEO_MAX = "a1b2c3d4e5f60002";
    private static final String VIDEO_TP = "A1B2C3D4E5F60718293A4B5C6D7E0002";
    private static final String VIDEO_ADMOB = "ca-app-pub-0000000000000000/1000000002";

    private static final String NATIVE_MAX = "a1b2c3d4e5f60003";
    private static final String NATIVE_TP = "A1B2C3D4E5F60718293A4B5C6D7E0003";
    private static final String NATIVE_ADMOB = "ca-app-pub-0000000000000000/1000000003";

    private static final String SPLASH_TP = "A1B2C3D4E5F60718293A4B5C6D7E0004";

    private AdConfig() {
    }

    // ---- mediation

    /** The units of each format the mediation loads with every load and shows the best-paying of. */
    public static List<String> getInterstitialPool() {
        return Arrays.asList(INS_MAX, INS_TP, INS_ADMOB);
    }

    public static List<String> getRewardedPool() {
        return Arrays.asList(VIDEO_MAX, VIDEO_TP, VIDEO_ADMOB);
    }

    public static List<String> getNativePool() {
        return Arrays.asList(NATIVE_MAX, NATIVE_TP, NATIVE_ADMOB);
    }

    /** How often (ms) the mediation reloads its pools while the app is on screen. */
    public static long getCycleLoadInterval() {
        return 60000L;
    }

    /** Whether a rewarded-video slot may show a better-paying interstitial instead. */
    public static boolean isVideoMixInsEnabled() {
        return false;
    }

    /** The TradPlus app id the SDK starts with. */
    public static String getTradPlusAppId() {
        return "A1B2C3D4E5F60718293A4B5C6D7E0000";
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
        return INS_MAX;
    }

    public static String getFeatureSplashUnit() {
        return INS_TP;
    }

    public static String getTpSplashUnit() {
        return SPLASH_TP;
    }

    // ---- interstitials

    public static String getSwitchTabAdId() {
        return INS_MAX;
    }

    public static String getGameBackAdId() {
        return INS_TP;
    }

    public static String getExitAdId() {
        return INS_ADMOB;
    }

    public static String getEnterMixFullAdKey() {
        return INS_TP;
    }

    public static String getKeyH() {
        return INS_MAX;
    }

    public static String interstitialPlacement() {
        return INS_ADMOB;
    }

    // ---- rewarded videos

    public static String getRewardVideoKey() {
        return VIDEO_MAX;
    }

    public static String getStepExchangeAdKey() {
        return VIDEO_TP;
    }

    public static String getNewUserAdKey() {
        return VIDEO_ADMOB;
    }

    public static String getKeyI() {
        return VIDEO_MAX;
    }

    public static String getFallbackKey5() {
        return VIDEO_TP;
    }

    public static String getFallbackKey8() {
        return VIDEO_ADMOB;
    }

    public static String getFallbackKey16() {
        return VIDEO_MAX;
    }

    // ---- natives

    public static String getNativeAdKey() {
        return NATIVE_MAX;
    }

    public static String getResultNativeAdKey() {
        return NATIVE_TP;
    }

    public static String getKeyG() {
        return NATIVE_ADMOB;
    }

    public static String getFallbackKey3() {
        return NATIVE_MAX;
    }

    public static String getFallbackKey9() {
        return NATIVE_TP;
    }

    public static String getFallbackKey14() {
        return NATIVE_ADMOB;
    }

    public static String containerAdPlacement() {
        return NATIVE_MAX;
    }
}
