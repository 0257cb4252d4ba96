/*
 * Opens a web page in its own screen. gotoCommonWebActivity packs the title, URL, type and
 * title-bar flag into intent extras, and initview reads them back after BActivity has set the
 * layout. initview wires the title bar, a JavaScript-enabled WebView, a client that routes links,
 * and a progress bar driven by load progress. Back first walks the page history, and onDestroy
 * releases the WebView.
 */
package com.dorbetec.baselib.act;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.utils.DebugLog;

/**
 * A plain web page: an optional title bar with a back button, and a WebView that keeps http(s)
 * links inside and hands other schemes (market:, intent:, mailto: ...) to the system.
 */
public class WebShowAct extends BActivity {

    private static final String EXTRA_TITLE = "web_title";
    private static final String EXTRA_URL = "web_url";
    private static final String EXTRA_TYPE = "web_type";
    private static final String EXTRA_SHOW_TITLE = "web_show_title";

    private WebView webView;
    private ProgressBar progressBar;

    /**
     * Shows the title bar; same as passing showTitle true.
     */
    public static void gotoCommonWebActivity(Activity activity, String title, String url, int type) {
        gotoCommonWebActivity(activity, title, url, type, true);
    }

    /**
     * @param type      what the page is, kept with the page for logs (1 a document such as the
     *                  privacy policy, 2 an ad page)
     * @param showTitle false hides the title bar
     */
    public static void gotoCommonWebActivity(Activity activity, String title, String url, int type, boolean showTitle) {
        // A null activity or empty URL starts nothing and reports no error to the caller.
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(activity, WebShowAct.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_show_act_layout;
    }

    @Override
    protected boolean isNeedForceLight() {
        return true;
    }

    @Override
    protected void initdata() {
    }

    @Override
    protected void initview() {
        Intent intent = getIntent();
        String title = intent.getStringExtra(EXTRA_TITLE);
        String url = intent.getStringExtra(EXTRA_URL);
        // Defaults to true, so an intent without this extra still shows the title bar.
        boolean showTitle = intent.getBooleanExtra(EXTRA_SHOW_TITLE, true);
        if (DebugLog.enabled) {
            // The type extra is read only here, for this log line.
            DebugLog.log("type=" + intent.getIntExtra(EXTRA_TYPE, 0) + " url=" + url);
        }

        findViewById(R.id.web_show_title_bar).setVisibility(showTitle ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.web_show_title)).setText(title == null ? "" : title);
        findViewById(R.id.web_show_back).setOnClickListener(v -> onBackPressed());
        progressBar = findViewById(R.id.web_show_progress);
        webView = findViewById(R.id.web_show_webview);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String link) {
                // Returning false lets the WebView load null and http(s) links itself.
                if (link == null || link.startsWith("http://") || link.startsWith("https://")) {
                    return false;
                }
                try {
                    Intent target;
                    // intent: links are parsed with URI_INTENT_SCHEME, then get the BROWSABLE
                    // category and lose their component and selector. The result can then reach
                    // only activities that accept browsable links, not a component the page names.
                    if (link.startsWith("intent:")) {
                        target = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
                        target.addCategory(Intent.CATEGORY_BROWSABLE);
                        target.setComponent(null);
                        target.setSelector(null);
                    } else {
                        target = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    }
                    startActivity(target);
                } catch (Exception e) {
                    DebugLog.log("no app for " + link);
                }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Visible while loading: for example, 40 shows the bar and 100 hides it until the
                // next load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // An empty URL, which gotoCommonWebActivity already refuses, closes the screen rather than
        // leaving a blank page.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Destroyed before super.onDestroy and nulled, so a later onBackPressed skips the
            // WebView and goes straight to super.
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }
}
