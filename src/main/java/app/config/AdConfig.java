package app.config;

/**
 * Settings of the ad SDK (com.obtador.tax) that its server config would give: the ad endpoint,
 * the AdChoices page and the bill delay (ms of video a bill needs). The SDK's config is hidden, so
 * they are system properties: {@code ads.nath.url} (the ad endpoint, e.g. a server on this
 * machine; unset, the SDK uses its built-in endpoint), {@code ads.nath.adchoiceurl} and
 * {@code ads.nath.billdelay} (0 when unset).
 */
public final class AdConfig {

    private AdConfig() {
    }

    public static String getAdUrl() {
        return System.getProperty("ads.nath.url");
    }

    public static String getAdChoiceUrl() {
        return System.getProperty("ads.nath.adchoiceurl");
    }

    public static long getBillDelay() {
        try {
            return Long.parseLong(System.getProperty("ads.nath.billdelay", "0").trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
