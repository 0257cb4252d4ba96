/*
 * Screen that shows a web page in a WebView. initview configures the WebView. It then reads the
 * advertising ID on a background thread through a hand-written binder call to the Play services
 * identifier service, builds a query URL with it and other identifiers, and loads that URL back on
 * the main thread. The WebViewClient keeps http(s) navigation inside the WebView and passes other
 * schemes to JsBridge.openBrowser, which starts an external activity. isEnable combines two
 * strategy flags to decide whether the screen should be offered.
 */
package com.dorbetec.reward.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.reward.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class AdTimingActivity extends BActivity {
    private WebView webView;
    private WebSettings webSettings;

    @Override
    public void onBackPressed() {
        // Back walks the WebView history first and only leaves the screen when there is no page to
        // return to.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(  context, AdTimingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initdata() {

    }

    @Override
    protected boolean isNeedForceLight() {
        return true;
    }

    /**
     * True only when the first flag is false and the second is true. For example, (false, true)
     * gives true, and every other pair gives false.
     */
    public static boolean isEnable() {
        boolean organic = com.prirato.strategy.base.bt.a_2.b();
        boolean remoteEnable = com.prirato.strategy.base.bz.a_2.a().d();
        boolean isEnable = !organic && remoteEnable;
        DebugLog.log("isEnable = " + isEnable + ", organic = " + organic + ", remoteEnable = " + remoteEnable);
        return isEnable;
    }

    @Override
    protected void initview() {
        // setupWebView runs before any loadUrl, so the clients and settings apply to the first
        // page.
        webView = (WebView) findViewById(R.id.webview);
        setupWebView();
        // The advertising ID lookup blocks on a service bind and refuses the main thread, so it
        // runs in the background. Any failure, including a missing Play Store package, is only
        // logged, and then no page is loaded.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String gaid = AdvertisingIdClient.getAdvertisingIdInfo(AdTimingActivity.this).getId();
                    String pid = "YOUR_PID";
                    String appk = "YOUR_APP_KEY";
                    String cdid = com.prirato.strategy.base.cg.b.d();
                    DebugLog.log("gaid = " + gaid + ", pid = " + pid + ", appk = " + appk+", cdid = " + cdid);
                    // Query parameters are joined in a fixed order: did carries the advertising
                    // ID, followed by pid, appk and cdid.
                    String url = "https://s.oksp.in/v1/spin/tml?did=" + gaid +
                            "&pid=" + pid +
                            "&appk=" + appk +
                            "&cdid=" + cdid;
                    DebugLog.log("url = " + url);

                    // WebView methods must be called on the UI thread, so the load hops back to
                    // main.
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                                webView.loadUrl(url);
                        }
                    });
                } catch (Exception e) {
                    DebugLog.log("e = " + Log.getStackTraceString(e));
                }
            }
        });
    }

    /**
     * Shared instance that the WebViewClient uses for non-http links.
     */
    private JsBridge jsBridge = new JsBridge();

    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (TextUtils.isEmpty(url))
                    return false;

                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                } else {
                    try {
                        jsBridge.openBrowser(url);
                    }catch (Exception e) {
                        return false;
                    }
                }
                return true;
            }
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                // Reports page finish and page start to the applog Tracker before the default
                // handling.
                Tracker.onPageFinished(this, webView, s);
                super.onPageFinished(webView, s);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                Tracker.onPageStarted(this, webView, s, bitmap);
                super.onPageStarted(webView, s, bitmap);
            }
        });

        // DOM storage and JavaScript are enabled here, and file access is disabled.
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        // 设置 JavaScriptEnabled
        webSettings.setJavaScriptEnabled(true);
        // 自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置是否支持缩放
        webSettings.setSupportZoom(false);
        // 设置是否出现缩放工具
        webSettings.setBuiltInZoomControls(false);
        // 是否显示缩放按钮
        webSettings.setDisplayZoomControls(true);
        // 设置缓存模式
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setDefaultTextEncodingName("utf-8");//设置编码格式

        // Overrides the earlier LOAD_CACHE_ELSE_NETWORK, so pages are always fetched from the
        // network.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http subresources; this API exists only from Lollipop
            // on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Both callbacks only delegate to the default implementation.
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProcess) {
                super.onProgressChanged(view, newProcess);
            }
        };
        webView.setWebChromeClient(wvcc);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adtiming_activity;
    }

    private void setJSBridge(WebView view) {
        webView.addJavascriptInterface(new JsBridge(), "android");
    }
    /**
     * Reads the advertising ID without the Play services client library: it binds to the
     * identifier service and speaks its binder protocol directly.
     */
    public static class AdvertisingIdClient {

        public static final class AdvertisingIdInfo {
            private final String id;
            private final boolean limitAdTracking;
            AdvertisingIdInfo(String id, boolean limitAdTracking) {
                this.id = id;
                this.limitAdTracking = limitAdTracking;
            }
            public String getId() {
                return this.id;
            }
        }

        /**
         * Steps run in order. It rejects the main thread, then requires the Play Store package
         * (getPackageInfo throws if it is absent). It binds, blocks until onServiceConnected
         * delivers the binder, makes two transactions, and unbinds in finally. A failed bind
         * throws IOException before the try, so no unbind happens in that case.
         */
        public static AdvertisingIdInfo getAdvertisingIdInfo(Context context) throws Exception {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }
            try {
                PackageManager pm = context.getPackageManager();
                pm.getPackageInfo("com.android.vending", 0);
            } catch (Exception e) {
                throw e;
            }

            AdvertisingConnection connection = new AdvertisingConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            boolean connectionSuccess = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
            if (!connectionSuccess) {
                throw new IOException("Google Play connection failed");
            }
            try {
                AdvertisingInterface adInterface = new AdvertisingInterface(connection.getBinder());
                // The limit-ad-tracking value is read and stored, but only the id is exposed
                // through getId.
                AdvertisingIdInfo adInfo = new AdvertisingIdInfo(adInterface.getId(), adInterface.isLimitAdTrackingEnabled(true));
                return adInfo;
            } catch (Exception e) {
                throw e;
            } finally {
                context.unbindService(connection);
            }
        }

        private static final class AdvertisingConnection implements ServiceConnection {

            boolean retrieved = false;
            /**
             * A queue of capacity one hands the binder from the connection callback to the
             * background thread waiting in getBinder.
             */
            private final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    this.queue.put(service);
                } catch (InterruptedException e) { }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {}

            /**
             * Single use: a second call throws IllegalStateException. take blocks with no timeout
             * until the service connects.
             */
            public IBinder getBinder() throws InterruptedException {
                if (this.retrieved) throw new IllegalStateException();
                this.retrieved = true;
                return this.queue.take();
            }
        }

        private static final class AdvertisingInterface implements IInterface {
            private IBinder binder;

            public AdvertisingInterface(IBinder pBinder) {
                binder = pBinder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            /**
             * Transaction code 1 sends only the interface token. readException rethrows any remote
             * error before the string is read, and both parcels are recycled either way.
             */
            public String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String id;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    id = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return id;
            }

            /**
             * Transaction code 2 writes the flag as int 1 or 0; a nonzero reply int means tracking
             * is limited.
             */
            public boolean isLimitAdTrackingEnabled(boolean flag) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean limitAdTracking;
                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    data.writeInt(flag ? 1 : 0);
                    binder.transact(2, data, reply, 0);
                    reply.readException();
                    limitAdTracking = 0 != reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return limitAdTracking;
            }
        }
    }

    /**
     * Opens URLs outside the WebView. openBrowser is annotated for JavaScript, but this activity
     * calls it from the WebViewClient.
     */
    public class JsBridge {
        /**
         * 打开浏览器/deeplink
         */
        @JavascriptInterface
        public void openBrowser(String url) {
            // Strings starting with "intent" are parsed as full intent URIs, and anything else
            // becomes an ACTION_VIEW on the URI. On devices matched by isHuawei, the package from
            // findBrowserPackage is forced. Clearing component and selector means only action,
            // data, category and package decide the target. setFlags replaces any flags parsed
            // from the URI with NEW_TASK. All exceptions are swallowed, including the case where
            // no activity matches.
            Intent intent = null;
            try {
                if (url.startsWith("intent")) {
                    intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                }
                // 华为机型显式指定浏览器包名
                if (intent != null) {
                    if (isHuawei()) {
                        String packageName = findBrowserPackage();
                        intent.setPackage(packageName);
                    }
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } catch (Exception e) {
            }
        }

        /**
         * Case-insensitive match of Build.MANUFACTURER against a fixed name.
         */
        public boolean isHuawei() {
            return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
        }

        /**
         * Looks for a browser package to force, in three steps. It first asks for the default
         * handler of an https view intent. If there is none, or the result is the "android"
         * resolver (meaning no default is set), it scans every handler. One fixed package wins if
         * it is among the non-system handlers; otherwise the last non-system handler beats the
         * last system one. For example, with handlers [sysA, appB, appC] and no fixed package, it
         * picks appC. The result can be null, and setPackage(null) then clears the package
         * restriction.
         */
        public String findBrowserPackage() {
            List<String> packageNames = new ArrayList<>();
            String packageName = null;
            Context context = BaseApplication.getContext();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                packageName = resolveInfo.activityInfo.packageName;
            }
            if (packageName == null || packageName.equals("android")) {
                String sysPackageName = null;
                String thirdPackageName = null;
                List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
                for (ResolveInfo info : resolveInfos) {
                    if ((info.activityInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        sysPackageName = info.activityInfo.packageName;
                    } else {
                        thirdPackageName = info.activityInfo.packageName;
                        packageNames.add(thirdPackageName);
                    }
                }
                if (packageNames.contains("com.android.chrome")) {
                    packageName = "com.android.chrome";
                } else {
                    if (sysPackageName != null)
                        packageName = sysPackageName;
                    if (thirdPackageName != null)
                        packageName = thirdPackageName;
                }
            }
            return packageName;
        }
    }
}
