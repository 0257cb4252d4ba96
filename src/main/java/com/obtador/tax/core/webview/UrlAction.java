package com.obtador.tax.core.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/** The ways a clicked ad URL can be opened, tried in order by {@link UrlActionHandler}. */
public enum UrlAction {

    /** Ignores the SDK's own placeholder scheme. */
    IGNORE_ABOUT_SCHEME {
        @Override
        boolean matches(Uri uri) {
            return "about".equalsIgnoreCase(uri.getScheme());
        }

        @Override
        boolean perform(Context context, Uri uri) {
            return true;
        }
    },

    /** App store links open the store app. */
    OPEN_APP_MARKET {
        @Override
        boolean matches(Uri uri) {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            return "market".equalsIgnoreCase(scheme)
                    || ("play.google.com".equalsIgnoreCase(host) || "market.android.com".equalsIgnoreCase(host));
        }

        @Override
        boolean perform(Context context, Uri uri) {
            return IntentHelper.start(context, new Intent(Intent.ACTION_VIEW, uri));
        }
    },

    /** Web pages open in the device's browser. */
    OPEN_NATIVE_BROWSER {
        @Override
        boolean matches(Uri uri) {
            String scheme = uri.getScheme();
            return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        }

        @Override
        boolean perform(Context context, Uri uri) {
            return IntentHelper.start(context, new Intent(Intent.ACTION_VIEW, uri));
        }
    },

    /** Any other scheme goes to the app that handles it (deep link). */
    HANDLE_DEEPLINK {
        @Override
        boolean matches(Uri uri) {
            return !TextUtils.isEmpty(uri.getScheme());
        }

        @Override
        boolean perform(Context context, Uri uri) {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            return IntentHelper.canHandleIntent(context, intent) && IntentHelper.start(context, intent);
        }
    };

    abstract boolean matches(Uri uri);

    abstract boolean perform(Context context, Uri uri);
}
