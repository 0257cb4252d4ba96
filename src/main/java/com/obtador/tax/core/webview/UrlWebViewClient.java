/*
 * Hands every link the page navigates to over to a UrlActionHandler instead of letting the WebView
 * load it, and reports page start and finish to the Tracker. The click listener and page-finished
 * callback are stored by setters and read only when an event arrives, so they can be set or
 * replaced after the client is installed.
 */
package com.obtador.tax.core.webview;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.applog.tracker.Tracker;
import app.log2.SdkLog;

public class UrlWebViewClient extends WebViewClient {
    private final Context context;
    private View.OnClickListener clickListener;
    public String url;

    public void setUrl(String url) {
        this.url = url;
    }

    public interface PageFinishedCallback {
        void onFinished();
    }

    private PageFinishedCallback pageFinishedCallback;

    UrlWebViewClient(Context context) {
        this.context = context;
    }
    public void setClickListener(final View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setPageFinishedCallback(PageFinishedCallback callback) {
        this.pageFinishedCallback = callback;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        SdkLog.verboseIfDebug("nath-release", "shouldOverrideUrlLoading: " + url);
        // A fresh handler with the default action set is built for each URL. Only a successful
        // handling notifies the click listener, and it passes a null view, so the listener must
        // not rely on its argument.
        UrlActionHandler actions = new UrlActionHandler.Builder()
                .withActions(UrlActionHandler.DEFAULT_ACTIONS)
                .withListener(new UrlActionHandler.ResultListener() {
                    @Override
                    public void onSucceeded(final String url, final UrlAction action) {
                        if (null != clickListener) {
                            clickListener.onClick(null);
                        }
                    }

                    @Override
                    public void onFailed(final String url, final UrlAction action) {
                    }
                })
                .build();
        actions.handleUrl(this.context, url);
        // 所有链接都交给 UrlHandler 处理，WebView 自身不加载
        return true;
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        // 打印所有资源加载URL
        SdkLog.verboseIfDebug("nath-release", "onLoadResource: " + url);
        super.onLoadResource(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The Tracker is told before the superclass runs. The finished callback comes last and
        // runs on every onPageFinished call, not just the first.
        Tracker.onPageFinished(this, view, url);
        super.onPageFinished(view, url);
        if (null != pageFinishedCallback) {
            pageFinishedCallback.onFinished();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // Reports the page start to the Tracker ahead of the default handling.
        Tracker.onPageStarted(this, view, url, favicon);
        super.onPageStarted(view, url, favicon);
    }
}
