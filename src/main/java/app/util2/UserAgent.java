package app.util2;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import crypto.StringDecoder;

/**
 * Obtains the user agent string.
 */
public class UserAgent {

    // Built in system user agent - for fallback only
    private static String systemUserAgent = System.getProperty(StringDecoder.decode(""));

    /**
     * Cached user agent
     */
    private static String userAgent;

    /**
     * Queries WebSettings to obtain the user agent.
     */
    public static String getUserAgent(Context context) {
        if (userAgent == null) {
            synchronized (UserAgent.class) {
                if (userAgent == null) {
                    String theUserAgent = systemUserAgent;
                    try {
                        if (Build.VERSION.SDK_INT >= 17) {
                            theUserAgent = WebSettings.getDefaultUserAgent(context);
                        }
                        else {
                            if (Looper.myLooper() == Looper.getMainLooper()) {
                                theUserAgent = new WebView(context).getSettings().getUserAgentString();
                            }
                        }
                    }
                    catch (Exception ex) {
                        // Just use system user agent
                    }

                    userAgent = theUserAgent;
                }
            }
        }

        return userAgent;
    }

}
