// Stand-in for TradPlus (com.tradplus.ads): native ad loader; a load fills (see standin.AdStandIn) with a placeholder ad of plain text and images.
package com.tradplus.ads.open.nativead;

import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;

import standin.AdStandIn;

public class TPNative {
    private final String adUnitId;
    private NativeAdListener listener;
    private TPCustomNativeAd nativeAd;

    public TPNative(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** The listener set now; the ad's impression goes to it. */
    public NativeAdListener getAdListener() {
        return listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(AdStandIn.TRADPLUS)) {
                TPAdInfo info = new TPAdInfo(adUnitId);
                nativeAd = new TPCustomNativeAd(this, info);
                if (listener != null) {
                    listener.onAdLoaded(info, new TPBaseAd());
                }
            } else if (listener != null) {
                listener.onAdLoadFailed(TPAdError.noFill());
            }
        });
    }

    public TPCustomNativeAd getNativeAd() {
        return nativeAd;
    }

    public void onDestroy() {
        listener = null;
        nativeAd = null;
    }
}
