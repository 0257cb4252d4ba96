package com.ad.crazy.mylibrary.framework.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.dorbetec.baselib.utils.DebugLog;

/**
 * Frame for a Pangle (TikTok for Business) native ad with a title above it. The Pangle SDK is not
 * part of this app, so {@link #loadTTNative()} gets no ad and the frame stays hidden.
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

    /** Requests the native ad; with no ad network behind it, that is "no ad". */
    public void loadTTNative() {
        DebugLog.log(" PangleNativeView: no native ad");
        setVisibility(View.GONE);
    }
}
