// Stand-in for TradPlus (com.tradplus.ads): splash ad; a load fills (see standin.AdStandIn) and showAd() puts a placeholder splash into the container, which the user closes with its Skip button.
package com.tradplus.ads.open.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;

import standin.AdStandIn;

/**
 * No ad click is ever reported, since the placeholder has no clickable ad area, whereas TradPlus
 * reports clicks through onAdClicked.
 */
public class TPSplash {
    private final Context context;
    private final String adUnitId;
    private SplashAdListener listener;
    private TPAdInfo ad;
    private boolean closed;

    public TPSplash(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void setAdListener(SplashAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(ViewGroup adContainer) {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(AdStandIn.TRADPLUS)) {
                ad = new TPAdInfo(adUnitId);
                if (listener != null) {
                    listener.onAdLoaded(ad, new TPBaseAd());
                }
            } else if (listener != null) {
                listener.onAdLoadFailed(TPAdError.noFill());
            }
        });
    }

    public void showAd(ViewGroup adContainer) {
        final TPAdInfo shown = ad;
        if (shown == null || adContainer == null) {
            return;
        }
        ad = null;
        LinearLayout view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
        TextView title = new TextView(context);
        title.setText("TradPlus splash");
        title.setTextColor(Color.WHITE);
        title.setTextSize(22);
        view.addView(title);
        view.addView(AdStandIn.imageView(context));
        Button skip = new Button(context);
        skip.setText("Skip");
        skip.setOnClickListener(v -> close(adContainer, shown));
        view.addView(skip);
        adContainer.removeAllViews();
        adContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        AdStandIn.post(() -> {
            if (listener != null) {
                listener.onAdImpression(shown);
            }
        });
    }

    private void close(ViewGroup adContainer, TPAdInfo shown) {
        if (closed) {
            return;
        }
        closed = true;
        adContainer.removeAllViews();
        if (listener != null) {
            listener.onAdClosed(shown);
        }
    }
}
