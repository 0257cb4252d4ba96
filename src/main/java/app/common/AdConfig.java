package app.common;

/**
 * The rewards SDK's ad settings, checked to be in place before its web pages show ads. It holds
 * no settings of its own in this app.
 */
public final class AdConfig {

    private static final AdConfig INSTANCE = new AdConfig();

    private AdConfig() {
    }

    public static AdConfig getInstance() {
        return INSTANCE;
    }
}
