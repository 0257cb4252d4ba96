// Stand-in for TradPlus (com.tradplus.ads): interstitial; every load reports "no fill" on the main looper.
package com.tradplus.ads.open.interstitial;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.common.TPMain;

public class TPInterstitial {
    private InterstitialAdListener listener;

    public TPInterstitial(Context context, String adUnitId, boolean autoLoad) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener l = listener;
        if (l != null) {
            TPMain.post(() -> l.onAdFailed(TPAdError.noFill()));
        }
    }

    public boolean isReady() {
        return false;
    }

    public void showAd(Activity activity, String sceneId) {
    }

    public void onDestory() {
        listener = null;
    }
}
