package app.config;

/**
 * Settings of the ad SDK (com.obtador.tax) that its server config would give: the ad endpoint,
 * the AdChoices page and the bill delay (ms of video a bill needs). No config is fetched in this
 * app, so the endpoint and page are unset (the SDK then uses its built-in endpoint and the
 * AdChoices icon opens nothing) and bills wait for no minimum.
 */
public final class AdConfig {

    private static volatile String adUrl;
    private static volatile String adChoiceUrl;
    private static volatile long billDelay;

    private AdConfig() {
    }

    public static String getAdUrl() {
        return adUrl;
    }

    public static String getAdChoiceUrl() {
        return adChoiceUrl;
    }

    public static long getBillDelay() {
        return billDelay;
    }
}
