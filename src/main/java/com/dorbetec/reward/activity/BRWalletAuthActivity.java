/*
 * Loads a wallet page whose address the backend returns for the chosen mode, and listens to it
 * through a JS bridge. Outcomes go to a static one-shot callback: sendSuccess and sendError pass
 * the first result through, guarded by resultSent, and clear the callback. A reported bind is
 * accepted only while the WebView's current page has the origin of the loaded address. A bind-mode
 * screen destroyed without a result reports a cancel.
 */
package com.dorbetec.reward.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import app.navigation.BaseCallback;
import app.oblatix.PriraToManager;
import app.user2.UserInfoStore;
import app.withdraw.dialog.WalletBindCallback;

import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.R;

/**
 * PagSmile wallet page in a WebView. Mode 0 lets the user authorise (bind) the wallet, mode 1
 * opens the bound wallet. The page address comes from the rewards backend. A page on that address's
 * origin that reports a bind through the "android" JS interface records the wallet in the user
 * profile, so later withdrawals skip this page; the callback set before start() hears the outcome
 * of a bind.
 */
public class BRWalletAuthActivity extends BActivity {

    /**
     * Mode values are passed to start and forwarded unchanged to getWalletAuthUrl.
     */
    public static final int MODE_BIND = 0;
    public static final int MODE_WALLET = 1;
    private static final String EXTRA_MODE = "wallet_mode";

    /** Outcome listener of the next bind; used once, then cleared. */
    private static WalletBindCallback walletBindCallback;

    private WebView webView;
    private int mode = MODE_BIND;
    /**
     * Only the first result is sent; this keeps onDestroy's cancel from following an earlier
     * success or error.
     */
    private boolean resultSent;
    /** Origin of the page address given by the backend; only it may report a bind. */
    private String allowedOrigin;

    /**
     * The callback is kept in a static field because no activity instance exists when the caller
     * sets it; the next result consumes it.
     */
    public static void setWalletBindCallback(WalletBindCallback callback) {
        walletBindCallback = callback;
    }

    public static void start(Activity activity, int mode) {
        // A null or finishing activity starts nothing and leaves the callback in place.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(activity, BRWalletAuthActivity.class);
        intent.putExtra(EXTRA_MODE, mode);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_br_wallet_auth;
    }

    @Override
    protected void initdata() {
        // A missing extra falls back to bind mode.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_BIND);
    }

    @Override
    protected void initview() {
        TextView title = findViewById(R.id.rich_ox_webview_title);
        title.setText(R.string.wallet_auth_title);
        findViewById(R.id.wallet_h5_author_webview_back).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.wallet_h5_author_webview_colse).setOnClickListener(v -> finish());

        webView = findViewById(R.id.wallet_h5_author_webview);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(false);
        // A plain WebViewClient keeps link navigation inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // The name "android" must match what the page calls and what onDestroy removes.
        webView.addJavascriptInterface(new WalletJsBridge(), "android");

        PriraToManager.getWalletAuthUrl(mode, new BaseCallback<String>() {
            @Override
            public void onSuccess(String url) {
                // Views are touched only on the main thread, so the result is posted there first.
                ThreadUtils.runOnMain(() -> {
                    // The screen may have closed while the request ran; onDestroy sets webView to
                    // null.
                    if (isFinishing() || webView == null) {
                        return;
                    }
                    if (TextUtils.isEmpty(url)) {
                        failAndClose(-1, "empty wallet url");
                        return;
                    }
                    // The origin is recorded before loading so isAllowedPage can compare against
                    // it later.
                    allowedOrigin = originOf(url);
                    webView.loadUrl(url);
                });
            }

            @Override
            public void onResult(int status, String errorMessage) {
                // A backend failure shows its message, notifies the callback if one is set, and
                // closes the screen.
                ThreadUtils.runOnMain(() -> failAndClose(status, errorMessage));
            }
        });
    }

    private static String originOf(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getHost() + ":" + uri.getPort();
    }

    private boolean isAllowedPage() {
        if (webView == null || allowedOrigin == null) {
            return false;
        }
        String current = webView.getUrl();
        // The WebView's current page is checked. After a redirect to another origin, bind reports
        // are ignored.
        return current != null && allowedOrigin.equals(originOf(current));
    }

    private void failAndClose(int code, String msg) {
        DebugLog.log("wallet page failed code = " + code + ", msg = " + msg);
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(msg);
        }
        sendError(code, msg);
        // finish leads to onDestroy, whose cancel is then dropped because resultSent is already
        // true.
        finish();
    }

    private void sendSuccess() {
        if (resultSent) {
            return;
        }
        resultSent = true;
        // The callback is copied and cleared before it is invoked, so it fires at most once, and a
        // callback set from inside it is not wiped.
        WalletBindCallback callback = walletBindCallback;
        walletBindCallback = null;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void sendError(int code, String msg) {
        if (resultSent) {
            return;
        }
        resultSent = true;
        WalletBindCallback callback = walletBindCallback;
        walletBindCallback = null;
        if (callback != null) {
            callback.onError(code, msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the page history before leaving the screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Leaving a bind page without a reported bind counts as cancelled.
        if (mode == MODE_BIND) {
            // This does nothing if a result was already sent. In wallet mode no cancel is
            // reported.
            sendError(-1, "user canceled");
        }
        if (webView != null) {
            webView.removeJavascriptInterface("android");
            webView.destroy();
            // After this, queued main-thread tasks see a null webView: isAllowedPage returns false
            // and the load callback stops.
            webView = null;
        }
        super.onDestroy();
    }

    /** Calls from the wallet page; they arrive on a WebView thread. */
    private class WalletJsBridge {
        @JavascriptInterface
        public void onWalletBound() {
            ThreadUtils.runOnMain(() -> {
                if (!isAllowedPage()) {
                    return;
                }
                // The wallet is recorded in the profile before the success callback runs, so
                // listeners already see it bound.
                UserInfoStore.addWalletAddress(DiamondWithdrawActivity.WALLET_TYPE);
                sendSuccess();
                if (!isFinishing()) {
                    finish();
                }
            });
        }

        @JavascriptInterface
        public void onWalletBindFailed(int code, String msg) {
            // A failure reported by the page takes the same path as a backend failure.
            ThreadUtils.runOnMain(() -> failAndClose(code, msg));
        }

        @JavascriptInterface
        public void close() {
            // In bind mode, closing this way leads onDestroy to report a cancel unless a result
            // was already sent.
            ThreadUtils.runOnMain(() -> {
                if (!isFinishing()) {
                    finish();
                }
            });
        }
    }
}
