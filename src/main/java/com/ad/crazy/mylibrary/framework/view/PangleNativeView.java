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
 * the app's native unit in the tab-banner layout, through the app's own ad code; the frame shows
 * once an ad has loaded, and stays hidden without one.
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

    /** Requests the native ad and shows it under the title once it has loaded. */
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
        setVisibility(View.GONE);
        AdManager.showNativeAd((Activity) getContext(), adContainer, AdConfig.getNativeAdKey(),
                AdConfig.getTabBannerLayout(), new AdCallback() {
                    @Override
                    public void onLoaded() {
                        setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onLoadFail() {
                        DebugLog.log(" PangleNativeView: no native ad");
                    }
                });
    }
}
