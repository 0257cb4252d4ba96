package app.offerwall.redirect;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.log.Logger2;

/**
 * Opens an advertiser's link: in the Play store app when it is a store link, else in a browser.
 */
public class LinkLauncher {

    private static final String TAG = "LinkLauncher";
    private static final String PLAY_STORE_PACKAGE = "com.android.vending";

    /**
     * Opens the URL in a browser (or whatever app handles it).
     */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.e(TAG, "openUrl, no activity for: " + url);
        }
    }

    /**
     * Takes a market:// link, a play.google.com link or a bare package name, and opens it in the
     * Play store app; without that app, the link is opened in a browser instead.
     */
    public static void openGooglePlay(Context context, String marketUrlOrPackage) {
        if (context == null || TextUtils.isEmpty(marketUrlOrPackage)) {
            return;
        }
        String url = marketUrlOrPackage;
        if (!url.contains("://")) {
            url = "market://details?id=" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setPackage(PLAY_STORE_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger2.w(TAG, "openGooglePlay, no Play store app, open in browser");
            if (url.startsWith("market://")) {
                url = "https://play.google.com/store/apps/" + url.substring("market://".length());
            }
            openUrl(context, url);
        }
    }
}
