/*
 * Tries a URL against an ordered list of UrlAction entries and reports the outcome to an optional
 * ResultListener. A Builder collects the actions and the listener. handleUrl parses the URL once,
 * skips actions whose matches returns false, and stops at the first action whose perform succeeds.
 * When none succeeds, the listener gets onFailed with the last action that matched, or with null
 * when none matched or the input was rejected.
 */
package com.obtador.tax.core.webview;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Opens a clicked ad URL with the first {@link UrlAction} that matches it. */
public class UrlActionHandler {

    /**
     * Order matters because handleUrl stops at the first success, so an earlier action gets the
     * first chance at a URL. The Builder does not add these by itself; pass them to withActions.
     */
    public static final List<UrlAction> DEFAULT_ACTIONS = Collections.unmodifiableList(Arrays.asList(
            UrlAction.IGNORE_ABOUT_SCHEME,
            UrlAction.OPEN_APP_MARKET,
            UrlAction.OPEN_NATIVE_BROWSER,
            UrlAction.HANDLE_DEEPLINK));

    public interface ResultListener {
        void onSucceeded(String url, UrlAction urlAction);

        void onFailed(String url, UrlAction urlAction);
    }

    public static class Builder {
        private final List<UrlAction> actions = new ArrayList<>();
        private ResultListener listener;

        public Builder withActions(List<UrlAction> actions) {
            if (actions != null) {
                // Appends rather than replaces, so two calls keep both lists in order; a null list
                // is ignored.
                this.actions.addAll(actions);
            }
            return this;
        }

        public Builder withListener(ResultListener listener) {
            this.listener = listener;
            return this;
        }

        public UrlActionHandler build() {
            // The handler keeps this builder's list itself, so actions added to the builder after
            // build also reach the built handler. With no actions, every URL ends in onFailed(url,
            // null).
            return new UrlActionHandler(actions, listener);
        }
    }

    private final List<UrlAction> actions;
    private final ResultListener listener;

    private UrlActionHandler(List<UrlAction> actions, ResultListener listener) {
        this.actions = actions;
        this.listener = listener;
    }

    /** @return true when one of the actions opened the URL. */
    public boolean handleUrl(Context context, String url) {
        // A null context or a null or empty URL is reported as a failure with no action, before
        // any parsing.
        if (context == null || TextUtils.isEmpty(url)) {
            if (listener != null) {
                listener.onFailed(url, null);
            }
            return false;
        }
        Uri uri = Uri.parse(url);
        UrlAction last = null;
        for (UrlAction action : actions) {
            if (!action.matches(uri)) {
                continue;
            }
            // Remembered so that a failure can name the last action that matched but could not
            // open the URL.
            last = action;
            // A matching action that returns false does not end the search; the next matching
            // action is tried.
            if (action.perform(context, uri)) {
                if (listener != null) {
                    listener.onSucceeded(url, action);
                }
                return true;
            }
        }
        if (listener != null) {
            listener.onFailed(url, last);
        }
        return false;
    }
}
