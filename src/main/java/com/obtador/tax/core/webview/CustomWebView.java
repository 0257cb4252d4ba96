/*
 * A WebView that forwards each scroll position change to an optional ScrollCallback after the
 * WebView has handled it. The callback gets the new and old offsets in the same order as
 * View.onScrollChanged.
 */
package com.obtador.tax.core.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** WebView that reports its scrolling to a {@link ScrollCallback}. */
public class CustomWebView extends WebView {

    public interface ScrollCallback {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    /**
     * Null means no one is listening; the callback can be set or replaced at any time.
     */
    private ScrollCallback scrollCallback;

    public CustomWebView(Context context) {
        super(context);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollCallback(ScrollCallback scrollCallback) {
        this.scrollCallback = scrollCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Super runs first, so the view's own scroll handling is done before the callback hears of
        // the change.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScrollChanged(l, t, oldl, oldt);
        }
    }
}
