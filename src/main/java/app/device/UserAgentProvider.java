package app.device;

import android.content.Context;

import app.util2.UserAgent;

public final class UserAgentProvider {

    private static String cachedUserAgent = null;

    public static String getUserAgent(Context context) {
        // reads the value once and caches it; stays empty if reading fails
        if (context == null) return "";
        else if (cachedUserAgent == null) {
            // Set to empty before the read, so a failed read is cached as empty and never retried.
            // A null context returns empty without caching anything.
            cachedUserAgent = "";
            try {
                cachedUserAgent = UserAgent.getUserAgent(context);
            } catch (Exception | Error ignore) {
            }
            return cachedUserAgent;
        } else return cachedUserAgent;
    }
}
