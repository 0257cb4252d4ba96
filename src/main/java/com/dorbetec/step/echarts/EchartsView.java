/*
 * WebView that hosts a local chart page and feeds it option JSON through JavaScript. init loads
 * the page. refreshEchartsWithOption turns a GsonOption into JSON and runs it at once or, until
 * onPageFinished sets pageReady, keeps it in pendingOption, where a later call replaces an earlier
 * one.
 */
package com.dorbetec.step.echarts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorbetec.step.echarts.optionhelper.echarts.json.GsonOption;

/**
 * WebView that draws an ECharts-style option with the bundled page assets/echarts/bar_chart.html.
 * An option given before the page has loaded is drawn once it has.
 */
public class EchartsView extends WebView {
    private static final String PAGE = "file:///android_asset/echarts/bar_chart.html";

    private boolean pageReady;
    private String pendingOption;

    public EchartsView(Context context) {
        this(context, null);
    }

    public EchartsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // In the layout editor the view stops here, so no page is loaded and pageReady stays
        // false.
        if (isInEditMode()) {
            return;
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAllowFileAccess(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageReady = true;
                if (pendingOption != null) {
                    // The pending value is cleared before it is shown, so it runs only once.
                    String option = pendingOption;
                    pendingOption = null;
                    showOption(option);
                }
            }
        });
        loadUrl(PAGE);
    }

    public void refreshEchartsWithOption(GsonOption option) {
        if (option == null) {
            return;
        }
        String json = option.toString();
        if (pageReady) {
            showOption(json);
        } else {
            pendingOption = json;
        }
    }

    /**
     * Runs the page's loadEcharts with the option; the null callback ignores any result.
     */
    private void showOption(String json) {
        // The option JSON is a JavaScript object literal as it stands.
        evaluateJavascript("loadEcharts(" + json + ");", null);
    }
}
