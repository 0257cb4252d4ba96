// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): a native ad layout inflated from a binder, filled by MaxNativeAdLoader.render.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class MaxNativeAdView extends FrameLayout {
    private final View mainView;
    final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        View v = null;
        if (binder != null && binder.layoutResourceId != 0) {
            v = LayoutInflater.from(context).inflate(binder.layoutResourceId, this, false);
            addView(v);
        }
        mainView = v;
    }

    <T extends View> T find(int id) {
        return (mainView == null || id == 0) ? null : mainView.findViewById(id);
    }

    public View getMainView() {
        return mainView;
    }

    public ImageView getIconImageView() {
        return find(binder.iconImageViewId);
    }

    public TextView getTitleTextView() {
        return find(binder.titleTextViewId);
    }

    public TextView getBodyTextView() {
        return find(binder.bodyTextViewId);
    }

    public Button getCallToActionButton() {
        return find(binder.callToActionButtonId);
    }
}
