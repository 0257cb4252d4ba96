// Stand-in for TradPlus (com.tradplus.ads): lays a native ad's assets into the app's layout.
package com.tradplus.ads.open.nativead;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;

/**
 * The set*View methods do nothing here, while TradPlus registers these views for click handling.
 */
public abstract class TPNativeAdRender {
    public abstract ViewGroup createAdLayoutView();

    public abstract ViewGroup renderAdView(TPNativeAdView adView);

    public void setImageView(View view, boolean clickable) {
    }

    public void setIconView(View view, boolean clickable) {
    }

    public void setTitleView(View view, boolean clickable) {
    }

    public void setSubTitleView(View view, boolean clickable) {
    }

    public void setCallToActionView(View view, boolean clickable) {
    }

    public void setAdChoicesContainer(FrameLayout container, boolean clickable) {
    }
}
