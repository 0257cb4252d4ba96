package com.ad.crazy.mylibrary.framework.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.utils.DebugLog;

import app.ads.AdConfig;

/**
 * Frame for a native ad with a title above it (the game pages' "you may like" slot). The ad is
 * the app's native unit in the tab-banner layout, through the app's own ad code; with no ad the
 * frame hides.
 */
public class PangleNativeView extends FrameLayout {

    private String title;

    public PangleNativeView(Context context) {
        super(context);
    }

    public PangleNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PangleNativeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    /** Requests the native ad and shows it under the title; with no ad, the frame hides. */
    public void loadTTNative() {
        if (!(getContext() instanceof Activity)) {
            setVisibility(View.GONE);
            return;
        }
        removeAllViews();
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) {
            TextView titleView = new TextView(getContext());
            titleView.setText(title);
            titleView.setTextColor(ContextCompat.getColor(getContext(), com.dorbetec.baselib.R.color.ad_native_text));
            column.addView(titleView);
        }
        FrameLayout adContainer = new FrameLayout(getContext());
        column.addView(adContainer);
        addView(column);
        setVisibility(View.VISIBLE);
        AdManager.showNativeAd((Activity) getContext(), adContainer, AdConfig.getNativeAdKey(),
                AdConfig.getTabBannerLayout(), new AdCallback() {
                    @Override
                    public void onLoadFail() {
                        DebugLog.log(" PangleNativeView: no native ad");
                        setVisibility(View.GONE);
                    }
                });
    }
}
