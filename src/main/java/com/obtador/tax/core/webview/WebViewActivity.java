/*
 * Shows an ad's landing page in a full-screen WebView, built from a serialized Bid passed in the
 * launching Intent. onCreate reads the bid, configures the WebView and its clients, wires the
 * back, close and title views, loads the link and then starts keyboard watching. Lifecycle
 * callbacks and the inner client record engagement in fields: scrolling, keyboard, time spent
 * paused, finishing, page events and app launches. Links that are not web links are handed to
 * other apps through Intents.
 */
package com.obtador.tax.core.webview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.bytedance.applog.tracker.Tracker;
import com.obtador.tax.R;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class WebViewActivity extends Activity {
    private ImageView closeButton, backButton;
    private TextView titleView;
    /**
     * Intent extra key under which the caller puts a Serializable Bid; without one the activity
     * finishes.
     */
    public static final String BIDINFO = "bid_info";
    private String url, title;
    private Bid currentBid;

    private CustomWebView webView;
    private long startTime;
    private long pauseTime;
    /**
     * Running total of milliseconds elapsed between each onPause and the following onResume.
     */
    private long visibleDuration = 0;
    private boolean paused;
    private boolean scrolledPastThreshold; //是否滑动
    private boolean keyboardShown; //键盘
    private boolean finishReported; //是否关闭

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The bid is read before loadUrl uses its URL and bindViews uses its title. Settings and
        // clients are installed before the first load so they apply to it. finish() inside
        // loadBidInfo only schedules closing, so the remaining steps still run.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.nath_tax_activity_webview);
        loadBidInfo();
        webView = findViewById(R.id.nath_tax_webView_content);
        configureWebView();
        bindViews();
        webView.loadUrl(url);
        registerKeyboardListener();
        startTime = System.currentTimeMillis();
    }

    /**
     * The title comes from the native response's title, falling back to its description, and is
     * empty when there is no native response. For example, title "" with desc "Sale" gives "Sale".
     */
    private void loadBidInfo() {
        Intent intent = getIntent();
        Bid bid = (Bid) intent.getSerializableExtra(BIDINFO);
        currentBid = bid;
        if (bid != null) {
            url = bid.getLinkUrl();
            if (TextUtils.isEmpty(url)) {
                finish();
                return;
            }
            if (currentBid.getNativeResponse() != null) {
                title = currentBid.getNativeResponse().getTitle();
                if (TextUtils.isEmpty(title)) {
                    title = currentBid.getNativeResponse().getDesc();
                }
            } else {
                title = "";
            }
        } else {
            finish();
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.nath_tax_webview_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Steps back through the page history first, and only closes the activity once
                // there is no earlier page.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                } else {
                    finish();
                }
            }
        });
        closeButton = findViewById(R.id.nath_tax_webview_colse);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                finish();
            }
        });

        titleView = findViewById(R.id.nath_tax_webview_title);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Settings are split over separate try blocks, so an exception in the first group still lets
     * the zoom and file-access settings be applied.
     */
    private void configureWebView() {
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        if (webView.getSettings() == null) {
            finish();
            return;
        }

        try {
            webView.getSettings().setJavaScriptEnabled(true);

            //这两行代码支持设置缓存
            webView.getSettings().setDatabaseEnabled(true);
            webView.getSettings().setDatabasePath(this.getCacheDir().getAbsolutePath());

            //打开本地存储功能
            webView.getSettings().setDomStorageEnabled(true);

            //LOAD_DEFAULT：根据cache-control判断是否从网络上取数据。
            //LOAD_CACHE_ELSE_NETWORK:只要本地有，无论是否过期，或者no-cache，都使用缓存中的数据。
            //LOAD_CACHE_ONLY：不使用网络，只读取本地缓存数据
            //LOAD_NO_CACHE：不使用缓存，只从网络获取数据.
            //web cache
            webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); //默认
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setAppCachePath(this.getCacheDir().getAbsolutePath());

            // 支持多窗口
            webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
            // 通过反射禁止 file:// 页面中的脚本访问任意来源
            try {
                // The setter is looked up by name on the runtime settings class. Any failure is
                // printed, and the remaining settings still run.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    Method m = webView.getSettings().getClass().getMethod(
                            "setAllowUniversalAccessFromFileURLs", boolean.class);
                    if (m != null) {
                        m.invoke(webView.getSettings(), false);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.getSettings().setPluginState(WebSettings.PluginState.ON); //设置插件的状态.
            //android 5.0以上允许https混合模式（http与https）
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }

            webView.requestFocus();  //获取视图焦点

        } catch (Exception e) {
            e.printStackTrace();
        }
        allowAutoMediaPlayback(webView.getSettings());

        try {
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setAllowFileAccess(false); //设置不可访问文件
            webView.getSettings().setSupportZoom(true); //支持缩放，默认为true。是下面那个的前提。
            webView.getSettings().setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
            webView.getSettings().setDisplayZoomControls(false); //隐藏原生的缩放控件
        } catch (Exception e) {
            e.printStackTrace();
        }
        webView.setWebViewClient(new SchemeWebViewClient(""));
        webView.setWebChromeClient(new WebChromeClient());

        webView.setScrollCallback(new CustomWebView.ScrollCallback() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 判断滚动距离，阈值为100像素
                if (Math.abs(oldScrollY) > 100 && !scrolledPastThreshold) {
                    // 首次检测到超过阈值
                    scrolledPastThreshold = true;

                }
            }
        });
    }

    /**
     * Only the first keyboard opening is recorded. Hiding is ignored, so keyboardShown stays true
     * for the rest of the activity.
     */
    private void registerKeyboardListener() {
        KeyboardWatcher.attach(this, new KeyboardWatcher.KeyboardListener() {
            @Override
            public void onKeyboardShown(int keyboardHeight) {
                if (!keyboardShown) {
                    keyboardShown = true;
                }
            }

            @Override
            public void onKeyboardHidden(int heightDiff) {
            }
        });
    }

    private void allowAutoMediaPlayback(WebSettings setting) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                setting.setMediaPlaybackRequiresUserGesture(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key walks the page history first. Only when there is no earlier page
        // does the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Replaces the WebView's private zoom controller field, found by reflection, with a new
     * controller whose zoom controls are hidden. Reflection failures are printed and leave the
     * WebView as it was.
     */
    public void setZoomControlGone(View wView) {
        Field field;
        try {
            field = WebView.class.getDeclaredField("mZoomButtonsController");
            field.setAccessible(true);
            ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(wView);
            mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
            try {
                field.set(wView, mZoomButtonsController);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
        // Adds the time since the last onPause: paused at 10,000 ms and resumed at 13,500 ms adds
        // 3,500. The flag skips the first onResume after onCreate, when pauseTime was never set.
        if (paused) {
            // 累加可视时长
            visibleDuration += (System.currentTimeMillis() - pauseTime);
            paused = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
        paused = true;
        pauseTime = System.currentTimeMillis();
        // 判断是否为手动关闭（finish() 调用时）
        if (isFinishing() && !finishReported) {
            finishReported = true;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();

    }

    /**
     * Decides which navigations leave the WebView. http and https URLs stay in the page, other
     * schemes become Intents for other apps, and APK links are also passed to a viewer.
     */
    private class SchemeWebViewClient extends WebViewClient {
        private boolean pageStartedReported;
        private boolean pageFinishedReported;
        private boolean intentLaunched;
        private String initialUrl;

        public SchemeWebViewClient(String initialUrl) {
            this.initialUrl = initialUrl;
        }

        private boolean isHttpUrl(String url) {
            return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView wView, String url) {
            try {
                if (!isHttpUrl(url)) {
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme().toLowerCase();
                    if (currentBid.getSchemaResponse() != null && !TextUtils.isEmpty(currentBid.getSchemaResponse().getPackageName(scheme))) {
                        // A package that is not installed yields a null launch intent, which
                        // throws and lands in the catch below.
                        Intent intent = getPackageManager().getLaunchIntentForPackage(currentBid.getSchemaResponse().getPackageName(scheme));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        if (!intentLaunched) {
                            intentLaunched = true;
                        }
                    } else {
                        // 创建打开Scheme链接的Intent
                        Intent intent;
                        // Clearing the component and selector and adding the browsable category
                        // limits the parsed Intent to browsable activities.
                        if (url.startsWith("intent:")) {
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                        } else {
                            intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(uri);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        if (!intentLaunched) {
                            intentLaunched = true;
                        }
                    }
                    return true; // 表示已处理该链接
                }
            } catch (Exception e) {
                // Any failure here, such as a missing scheme, no app to handle the Intent or a
                // malformed intent URI, moves the page back if it can. Returning true keeps the
                // WebView from loading the URL.
                if (webView != null && webView.canGoBack()) {
                    webView.goBack(); // goBack()表示返回WebView的上一页面
                }
                return true;
            }
            //==========打开下载的链接===========
            if (url.endsWith(".apk")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } else if (url.contains(".apk?")) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
            // 普通HTTP链接，由WebView处理
            return super.shouldOverrideUrlLoading(wView, url);
        }

        @Override
        public void onPageStarted(WebView wView, String url, Bitmap favicon) {
            Tracker.onPageStarted(this, wView, url, favicon);
            super.onPageStarted(wView, url, favicon);
            if (!pageStartedReported) {
                pageStartedReported = true;
            }
        }

        @Override
        public void onPageFinished(WebView wView, String url) {
            Tracker.onPageFinished(this, wView, url);
            super.onPageFinished(wView, url);
            if (!pageFinishedReported) {
                pageFinishedReported = true;
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch goes to the Tracker before normal dispatch, and the dispatch result is
        // returned unchanged.
        Tracker.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }


}
