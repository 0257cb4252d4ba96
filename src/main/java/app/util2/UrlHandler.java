package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.log2.SdkLog;

import crypto.StringDecoder;
import com.obtador.tax.core.webview.IntentHelper;
import com.obtador.tax.core.webview.UrlAction;
import com.obtador.tax.core.webview.UrlActionHandler;

import java.net.URL;

/**
 * Handles a URL and takes the appropriate action for it.
 */
public class UrlHandler {

    /**
     * Handles a URL.
     * @param context The context to use.
     * @param url The URL to handle.
     * @param reason The reason why the URL is being handled, used for logging.
     */
    public static void handleUrl(Context context, String url, final String reason) {
        // Create the chain of UrlActions we want to use, tell it what to do
        // with the results, then build it and let it handle the URL
        new UrlActionHandler.Builder()
                .withActions(UrlActionHandler.DEFAULT_ACTIONS)
                .withListener(new UrlActionHandler.ResultListener() {
                    @Override
                    public void onSucceeded(String url, UrlAction urlAction) {
                        SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + reason +
                                StringDecoder.decode("") + urlAction + StringDecoder.decode("") + url);
                        DebugLogger.logKeyBoolValue(reason, url, true);
                    }

                    @Override
                    public void onFailed(String url, UrlAction urlAction) {
                        SdkLog.verboseIfDebug(StringDecoder.decode(""), StringDecoder.decode("") + reason +
                                StringDecoder.decode("") + urlAction + StringDecoder.decode("") + url);
                        DebugLogger.logKeyBoolValue(reason, url, true);
                    }
                })
                .build()
                .handleUrl(context, url);
    }

    /**
     * Test to see if this device has a URL handler to handle this URL.
     * @param context The context to use.
     * @param url The URL to handle.
     * @return True if the URL can be handled.
     */
    public static boolean canHandleUrl(Context context, String url) {
        boolean canHandle = false;

        // See if it's a web URL first..
        try {
            new URL(url);
            canHandle = true;
        }
        catch (Exception e) {
            // Nope
        }

        // Otherwise check whether an intent for it can be handled
        if (!canHandle) {
            try {
                Intent theIntent = new Intent(StringDecoder.decode(""), Uri.parse(url));
                canHandle = IntentHelper.canHandleIntent(context, theIntent);
            }
            catch (Exception e) {
                // Nope
            }
        }

        return canHandle;
    }

}
