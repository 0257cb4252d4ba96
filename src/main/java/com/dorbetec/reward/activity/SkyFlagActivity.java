/*
 * Hosts a remote web page in a WebView and opens its redirect links in an outside browser.
 * initview sets up the WebView. It then builds the page address on a background thread from the
 * user id and the device's advertising id, and loads it on the main thread.
 * shouldOverrideUrlLoading hands links with a fixed prefix to JsBridge.openBrowser, which builds a
 * browsable intent and, on devices that pass isHuawei, pins it to a chosen browser package.
 * AdIdHelper gets the advertising id by binding to the Google Play services identifier service and
 * calling it over raw binder transactions.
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

import app.analytics.AttributionTracker;
import app.user2.UserInfoStore;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.reward.R;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

public class SkyFlagActivity extends BActivity {

    /**
     * Allowed country codes; isEnable tests the user's country id as a substring of this string.
     */
    private static final String LOCAL_SUPPORT_COUNTRIES = "JP";

    private WebView webView;
    private WebSettings webSettings;

    private JsBridge jsBridge = new JsBridge();

    public static void launch(Context context) {
        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(context, new Intent(context, SkyFlagActivity.class));
    }

    /**
     * Enabled only for non-organic installs whose country id passes the LOCAL_SUPPORT_COUNTRIES
     * check; both inputs are logged with the result.
     */
    public static boolean isEnable() {
        boolean organic = AttributionTracker.isOrganic();
        boolean countriesLocalSupport = LOCAL_SUPPORT_COUNTRIES.contains(UserInfoStore.getCountryId());
        boolean enable = !organic && countriesLocalSupport;
        DebugLog.log("isEnable = " + enable + ", organic = " + organic + ", isLocalSupport = " + countriesLocalSupport);
        return enable;
    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history and leaves the activity only when there is no
        // earlier page.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.adtiming_activity;
    }

    @Override
    protected boolean isNeedForceLight() {
        return true;
    }

    @Override
    protected void initview() {
        webView = findViewById(R.id.webview);
        setupWebView();
        // The advertising id lookup throws on the main thread and blocks while it waits for a
        // binder, so the address is built in the background and only loadUrl is posted back to the
        // main thread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                try {
                    String url = "https://ow.skyflag.jp/ad/p/ow/index?_owp=YOUR_SKYFLAG_OWP_ID&suid=" + UserInfoStore.getUserId() + "&sad=" + AdIdHelper.getAdInfo(SkyFlagActivity.this).getAdvertisingId();
                    DebugLog.logWithTag("japan_ow", "url = " + url);
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });
                } catch (Exception e) {
                    DebugLog.logWithTag("japan_ow", "e = " + Log.getStackTraceString(e));
                }
            }
        });
    }

    @Override
    protected void initdata() {

    }

    private void setupWebView() {
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Empty urls and all urls without the redirect prefix are left to the WebView to
                // load.
                if (TextUtils.isEmpty(url)) {
                    return false;
                }
                DebugLog.logWithTag("japan_ow", "url = " + url);
                if (url.startsWith("https://ad.skyflag.jp/ad/p/r?_site")) {
                    DebugLog.logWithTag("japan_ow", "open external browser url = " + url);
                    // Links with the redirect prefix leave the app through the bridge, and
                    // returning true stops the WebView from loading them itself.
                    jsBridge.openBrowser(url);
                    return true;
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webView, request, error);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Page start and finish are reported to the Tracker before the default handling.
                Tracker.onPageFinished(this, view, url);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                Tracker.onPageStarted(this, view, url, favicon);
                super.onPageStarted(view, url, favicon);
            }
        });
        // JavaScript and DOM storage are on for the page and zoom is off; from Lollipop on, mixed
        // content is allowed in compatibility mode.
        webSettings = webView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }

            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
            }
        });
    }

    private void setJSBridge(WebView view) {
        webView.addJavascriptInterface(new JsBridge(), "android");
    }

    public class JsBridge {

        @JavascriptInterface
        public void openBrowser(String link) {
            try {
                Intent intent;
                if (link.startsWith("intent")) {
                    intent = Intent.parseUri(link, Intent.URI_INTENT_SCHEME);
                } else {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                }
                if (intent != null) {
                    // The intent is pinned to the package from getBrowserPackage; a null result
                    // leaves it unpinned.
                    if (isHuawei()) {
                        intent.setPackage(getBrowserPackage());
                    }
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setComponent(null);
                    intent.setSelector(null);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedk_SkyFlagActivity_startActivity_7941c41efa06eee3feb6871b971d6c46(SkyFlagActivity.this, intent);
            } catch (Exception e) {

            }
        }

        public boolean isHuawei() {
            return "huawei".equalsIgnoreCase(Build.MANUFACTURER);
        }

        /**
         * Resolves the default handler for a bare https view intent and returns its package,
         * falling back to a scan of all matching activities when there is no default.
         */
        public String getBrowserPackage() {
            String browserPackage = null;
            String systemPackage = null;
            List<String> packageNameList = new ArrayList<>();

            Context context = BaseApplication.getApplication();
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://"));
            ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (resolveInfo != null && resolveInfo.activityInfo != null) {
                browserPackage = resolveInfo.activityInfo.packageName;
            }

            // no default browser set: prefer Chrome, then the last non-system browser, then a system one
            if (browserPackage == null || browserPackage.equals("android")) {
                String browserPackage2 = null;
                // A resolved package of android, tested above, is what resolveActivity returns
                // when only the system chooser can answer. Each non-system match is collected in
                // order, while systemPackage keeps the last system match.
                List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(browserIntent, 0);
                for (ResolveInfo resolveInfo1 : list) {
                    if ((resolveInfo1.activityInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                        systemPackage = resolveInfo1.activityInfo.packageName;
                        continue;
                    }
                    browserPackage2 = resolveInfo1.activityInfo.packageName;
                    packageNameList.add(browserPackage2);
                }
                if (packageNameList.contains("com.android.chrome")) {
                    browserPackage = "com.android.chrome";
                } else {
                    // browserPackage2 is applied after systemPackage, so a non-system match wins;
                    // e.g. matches [system A, B, C] give C. With no matches at all, browserPackage
                    // keeps its earlier value.
                    if (systemPackage != null) {
                        browserPackage = systemPackage;
                    }
                    if (browserPackage2 != null) {
                        browserPackage = browserPackage2;
                    }
                }
            }
            return browserPackage;
        }

    }

    public static class AdIdHelper {

        /**
         * Requires the Play Store package, binds to the identifier service, waits for its binder
         * and reads the id and the limit flag. It throws when the package is missing or the bind
         * fails.
         */
        public static AdIdInfo getAdInfo(Context ctx) throws Exception {
            // must be called from a non-UI thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new IllegalStateException("Cannot be called from the main thread");
            }

            try {
                PackageManager pm = ctx.getPackageManager();
                pm.getPackageInfo("com.android.vending", 0);   // throws PackageManager.NameNotFoundException if there is no Google Play

            } catch (Exception e) {
                throw e;
            }

            // takeBinder blocks until onServiceConnected puts the binder, and that callback runs
            // on the main thread, which is why the check above rejects main-thread callers.
            AdIdServiceConnection connection = new AdIdServiceConnection();
            Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
            intent.setPackage("com.google.android.gms");
            if (ctx.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                try {
                    AdIdServiceProxy proxy = new AdIdServiceProxy(connection.takeBinder());
                    return new AdIdInfo(proxy.getAdvertisingId(), proxy.isAdTrackingLimited(true));
                } catch (Exception exception) {
                    throw exception;
                } finally {
                    // Unbinding in finally releases the service whether the calls succeed or
                    // throw.
                    ctx.unbindService(connection);
                }
            }
            throw new IOException("Google Play connection failed");
        }

        /**
         * Turns the asynchronous bind callback into a blocking hand-off through a one-slot queue.
         */
        private static final class AdIdServiceConnection implements ServiceConnection {
            boolean connected = false;
            private final LinkedBlockingQueue<IBinder> binderQueue = new LinkedBlockingQueue<>(1);

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                try {
                    // Hands the binder to the thread waiting in takeBinder.
                    binderQueue.put(service);
                } catch (InterruptedException e) {
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }

            public IBinder takeBinder() throws InterruptedException {
                // the binder may only be taken once
                if (connected) {
                    throw new IllegalStateException();
                }
                // The flag is set before waiting, so a second call throws even while the first is
                // still blocked.
                connected = true;
                return binderQueue.take();
            }
        }

        /**
         * Calls the remote service by hand. Each method writes the interface token and any
         * arguments to a Parcel, transacts, rethrows any remote exception from the reply and then
         * reads the result.
         */
        private static final class AdIdServiceProxy implements IInterface {
            private IBinder binder;

            public AdIdServiceProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            public String getAdvertisingId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // Transaction 1 replies with a string, which is returned as the advertising
                    // id.
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    String advertisingId = reply.readString();
                    return advertisingId;
                } finally {
                    // Both parcels are recycled in finally so they return to the pool even when
                    // the transaction throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            public boolean isAdTrackingLimited(boolean paramBoolean) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
                    // The boolean goes over as an int, and a nonzero int in the reply means
                    // tracking is limited.
                    data.writeInt(paramBoolean ? 1 : 0);
                    binder.transact(2, data, reply, 0);
                    reply.readException();
                    boolean limitAdTracking = 0 != reply.readInt();
                    return limitAdTracking;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Holds the two values read by getAdInfo.
         */
        public static final class AdIdInfo {
            private final String advertisingId;
            private final boolean limitAdTracking;

            AdIdInfo(String advertisingId, boolean isLimitAdTrackingMode) {
                this.advertisingId = advertisingId;
                this.limitAdTracking = isLimitAdTrackingMode;
            }

            public String getAdvertisingId() {
                return advertisingId;
            }
        }
    }

    /**
     * Logs the call and starts the intent from the context unless it is null; launch uses it with
     * a new intent.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Same logging and null check as the helper above, but starts the intent from the given
     * activity; openBrowser uses it.
     */
    public static void safedk_SkyFlagActivity_startActivity_7941c41efa06eee3feb6871b971d6c46(SkyFlagActivity skyFlagActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/reward/activity/SkyFlagActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        skyFlagActivity.startActivity(intent);
    }
}
