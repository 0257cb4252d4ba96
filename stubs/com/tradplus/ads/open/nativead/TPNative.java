// Stand-in for TradPlus (com.tradplus.ads): native ad loader; every load reports "no fill" on the main looper.
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.common.TPMain;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

public class TPNative {
    private NativeAdListener listener;

    public TPNative(Context context, String adUnitId) {
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final NativeAdListener l = listener;
        if (l != null) {
            TPMain.post(() -> l.onAdLoadFailed(TPAdError.noFill()));
        }
    }

    public TPCustomNativeAd getNativeAd() {
        return null;
    }

    public void onDestroy() {
        listener = null;
    }
}
