// Stand-in for TradPlus (com.tradplus.ads): a loaded native ad; showAd() has the app's renderer lay its assets out in the container, and the impression pays.
package com.tradplus.ads.mgr.nativead;

import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

import standin.AdStandIn;

public class TPCustomNativeAd {
    private final TPNative owner;
    private final TPAdInfo info;

    public TPCustomNativeAd(TPNative owner, TPAdInfo info) {
        this.owner = owner;
        this.info = info;
    }

    /** The ad network behind a mediated ad; none here. */
    public Object getCustomNetworkObj() {
        return null;
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        TPNativeAdView assets = new TPNativeAdView();
        assets.setTitle(AdStandIn.TITLE);
        assets.setSubTitle(AdStandIn.body("TradPlus"));
        assets.setCallToAction(AdStandIn.CALL_TO_ACTION);
        assets.setIconImage(AdStandIn.icon());
        assets.setMainImage(AdStandIn.image());
        ViewGroup view = render.renderAdView(assets);
        if (view == null || container == null) {
            return;
        }
        container.removeAllViews();
        container.addView(view);
        AdStandIn.post(() -> {
            NativeAdListener l = owner.getAdListener();
            if (l != null) {
                l.onAdImpression(info);
            }
        });
    }
}
