package bs.common;

/**
 * Which server the SDK talks to: fixed URLs (fixedUrlMode) or paths under a host.
 */
public final class ServerConfig {

    private static final ServerConfig instance = new ServerConfig();

    /** true: use the built-in fixed URLs; false: build them from getHost(). */
    public boolean fixedUrlMode;

    private String host = "";

    private ServerConfig() {
    }

    public static ServerConfig getInstance() {
        return instance;
    }

    public String getHost() {
        return host;
    }
}
