package com.obtador.tax.core.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Shows an HTML creative. JavaScript runs but its dialogs and third-party cookies are off, and
 * every link the creative opens goes through {@link UrlWebViewClient} (never inside the view).
 */
public class HtmlWebView extends WebView {

    private final UrlWebViewClient client;

    @SuppressLint("SetJavaScriptEnabled")
    public HtmlWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(false);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);
        WebViewHelper.disableJsDialogs(this);
        WebViewHelper.disableThirdPartyCookies(this);
        client = new UrlWebViewClient(context);
        setWebViewClient(client);
    }

    public UrlWebViewClient getUrlWebViewClient() {
        return client;
    }

    /** Loads the creative's HTML. */
    public void loadHtmlResponse(String html) {
        if (html == null) {
            return;
        }
        loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
