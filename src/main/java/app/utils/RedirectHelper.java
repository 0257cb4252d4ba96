/*
 * Resolves a click URL to an activity launch. Store links open in the Play Store app, http and
 * https links are fetched with their redirects followed one hop per recursive call, and other
 * schemes go to a plain view intent. Each launch first posts HideProgressTask to the main-thread
 * handler. When a fetch fails or a redirect has no Location, the redirectUrl field, if set, is
 * opened in a browser instead.
 */
package app.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.safedk.android.utils.Logger;

import java.net.HttpURLConnection;
import java.net.URL;

public class RedirectHelper {
    public String redirectUrl;
    public Handler handler;
    public ProgressDialog progressDialog;

    public static RedirectHelper instance;

    public RedirectHelper() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * Connects over the network on the calling thread, so it must not run on the main thread,
     * where Android rejects network access.
     */
    public void processUrl(Context context, String url) {
        LogUtil.logDebug("RedirectHelper", "processUrl: " + url);
        // Only this scheme check ignores case; the store and http prefixes below must match in
        // lower case.
        if (url.toLowerCase().startsWith("market://")) {
            try {
                openInPlayStore(context, url);
            } catch (Exception | Error e) {
                e.printStackTrace();
                LogUtil.logError("RedirectHelper", "JumpToGooglePlay Exception");
            }
        } else if (url.startsWith("https://play.google.com/store/apps/")) {
            try {
                openInPlayStore(context, url);
            } catch (Exception | Error e) {
                LogUtil.logError("RedirectHelper", "JumpToGooglePlay Exception");
            }

        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            HttpURLConnection conn = null;
            try {
                conn = openConnection2(url);
                if (conn == null) {
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        openInBrowser(context, redirectUrl);
                    }
                    return;
                }

                int code = conn.getResponseCode();
                LogUtil.logDebug("RedirectHelper", "Status code: " + code);
                // HttpURLConnection follows redirects on its own by default, so a 3xx code reaches
                // this check only for one it did not follow, such as a change between http and
                // https.
                boolean isRedirect = code == HttpURLConnection.HTTP_MOVED_PERM ||
                    code == HttpURLConnection.HTTP_MOVED_TEMP ||
                    code == HttpURLConnection.HTTP_SEE_OTHER ||
                    code == 307 || code == 308;

                if (isRedirect) {
                    String newUrl = conn.getHeaderField("Location");
                    LogUtil.logDebug("RedirectHelper", "Redirect url: " + newUrl);
                    if (TextUtils.isEmpty(newUrl)) {
                        if (!TextUtils.isEmpty(redirectUrl)) {
                            openInBrowser(context, redirectUrl);
                        }
                        return;
                    }

                    // A relative Location is resolved against the connection's URL, so /next from
                    // a page on some host becomes that scheme and host with path /next.
                    if (Uri.parse(newUrl).isRelative()) {
                        newUrl = new URL(conn.getURL(), newUrl).toString();
                    }
                    // Recursing lets a Location with a store or other scheme reach its own branch
                    // above.
                    processUrl(context, newUrl);
                } else {
                    openInBrowser(context, url);
                }
            } catch (Exception | Error e) {
                e.printStackTrace();

                if (!TextUtils.isEmpty(redirectUrl)) {
                    openInBrowser(context, redirectUrl);
                }
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
        } else {
            openInBrowser(context, url);
        }
    }

    public final void openInPlayStore(Context context, String url) {
        handler.post(new HideProgressTask(this));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setPackage("com.android.vending");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
    }

    public final void openInBrowser(Context context, String url) {
        handler.post(new HideProgressTask(this));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(context, intent);
    }

    public final HttpURLConnection openConnection2(String url) {
        try {
            URL mUrl = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) mUrl.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(15 * 1000);
            conn.setReadTimeout(15 * 1000);
            conn.connect();
            return conn;
        } catch (Exception | Error e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts the activity after logging the call through SafeDK; a null intent is ignored.
     */
    public static void startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
