/*
 * Shows a preloaded WebView held by AppluckManager in its own activity, and sends back presses to
 * the page history first. launch starts it from any Context through safeStartActivity, which skips
 * a null intent.
 */
package com.dorbetec.baselib.appluck;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.safedk.android.utils.Logger;

public class AppluckPreLoadActivity extends AppCompatActivity {

    public static void launch(Context context) {
        safeStartActivity(context, new Intent(context, AppluckPreLoadActivity.class));
    }

    private WebView webview;

    public AppluckPreLoadActivity() {
        // The view is taken in the constructor, before onCreate. If the preloader has none, the
        // activity shows no content.
        webview = AppluckManager.WebViewHolder.Preloader.getWebViewInstance();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (webview != null) {
            // A view can have only one parent, so it is taken off its previous container.
            // Otherwise setContentView would throw.
            ViewParent parent = webview.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webview);
            }
            setContentView(webview);
        }
    }

    @Override
    public void onBackPressed() {
        // Leaves the activity only when the page has no history left.
        if (webview != null && webview.canGoBack()) {
            webview.goBack();
            return;
        }
        super.onBackPressed();
    }

    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
