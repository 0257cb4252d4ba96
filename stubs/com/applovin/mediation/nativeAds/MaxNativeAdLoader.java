// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): native ad loader; a load fills (see standin.AdStandIn) and render() puts plain text and a placeholder image into the app's layout.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;
import com.applovin.mediation.StandInMaxAd;

import standin.AdStandIn;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;
    private MaxAdRevenueListener revenueListener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(AdStandIn.MAX)) {
                if (listener != null) {
                    listener.onNativeAdLoaded(null, new StandInMaxAd(adUnitId, MaxAdFormat.NATIVE));
                }
            } else if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, NoFill.INSTANCE);
            }
        });
    }

    /** Fills the view's title, body, advertiser, icon and media slots; the impression pays. */
    public boolean render(MaxNativeAdView view, MaxAd ad) {
        if (view == null || ad == null || view.getMainView() == null) {
            return false;
        }
        setText(view.getTitleTextView(), AdStandIn.TITLE);
        setText(view.getBodyTextView(), AdStandIn.body("AppLovin MAX"));
        setText(view.find(view.binder.advertiserTextViewId), "AppLovin stand-in");
        setText(view.getCallToActionButton(), AdStandIn.CALL_TO_ACTION);
        ImageView icon = view.getIconImageView();
        if (icon != null) {
            icon.setImageDrawable(AdStandIn.icon());
            icon.setVisibility(View.VISIBLE);
        }
        android.view.ViewGroup media = view.find(view.binder.mediaContentViewGroupId);
        if (media != null) {
            media.removeAllViews();
            media.addView(AdStandIn.imageView(view.getContext()));
            media.setVisibility(View.VISIBLE);
        }
        AdStandIn.post(() -> {
            if (revenueListener != null) {
                revenueListener.onAdRevenuePaid(ad);
            }
        });
        return true;
    }

    private static void setText(TextView v, String text) {
        if (v != null) {
            v.setText(text);
            v.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty in this stub, whereas the real loader releases the given ad's resources here.
     */
    public void destroy(MaxAd ad) {
    }
}
