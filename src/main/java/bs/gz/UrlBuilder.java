package bs.gz;

/**
 * Appends a path to a base URL being built and returns the whole URL.
 */
public final class UrlBuilder {

    private UrlBuilder() {
    }

    public static String buildUrl(String path, StringBuilder base) {
        if (base == null) {
            base = new StringBuilder();
        }
        return base.append(path == null ? "" : path).toString();
    }
}
