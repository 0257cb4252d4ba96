/*
 * Static helpers that restrict a given WebView: one suppresses every JavaScript dialog, the other
 * blocks third-party cookies.
 */
package com.obtador.tax.core.webview;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import app.log2.SdkLog;

public class WebViewHelper {
    public static void disableJsDialogs(WebView webView) {
        // Installing this chrome client replaces any set before it. Each alert, confirm, prompt
        // and before-unload dialog is logged and confirmed at once, and returning true means the
        // WebView shows no dialog of its own.
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                SdkLog.debug("WebViews", message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
                SdkLog.debug("WebViews", message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
                SdkLog.debug("WebViews", message);
                result.confirm();
                return true;
            }

            @Override
            public boolean onJsBeforeUnload(WebView view, String url, String message, JsResult result) {
                SdkLog.debug("WebViews", message);
                result.confirm();
                return true;
            }
        });
    }

    public static void disableThirdPartyCookies(WebView webView) {
        final CookieManager cm = CookieManager.getInstance();

        // Per-WebView third-party cookie control exists only from API 21, so older devices keep
        // their default cookie behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cm.setAcceptThirdPartyCookies(webView, false);
        }
    }
}
