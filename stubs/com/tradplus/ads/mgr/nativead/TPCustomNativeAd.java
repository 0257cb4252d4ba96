// Stand-in for TradPlus (com.tradplus.ads): a loaded native ad.
package com.tradplus.ads.mgr.nativead;

import android.view.ViewGroup;

import com.tradplus.ads.open.nativead.TPNativeAdRender;

public class TPCustomNativeAd {
    public Object getCustomNetworkObj() {
        return null;
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
    }
}
