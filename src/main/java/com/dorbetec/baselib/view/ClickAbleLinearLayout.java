/*
 * Tap feedback lives in drawableStateChanged, which the framework calls whenever the layout's
 * state set changes, including press and release. isPressed then picks the alpha.
 */
package com.dorbetec.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

import android.widget.LinearLayout;

/**
 * A LinearLayout that dims while pressed, as feedback for a tap.
 */
public class ClickAbleLinearLayout extends LinearLayout {

    private static final float PRESSED_ALPHA = 0.6f;

    public ClickAbleLinearLayout(Context context) {
        super(context);
    }

    public ClickAbleLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickAbleLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Recomputing on every state change returns the layout to full opacity after release or
        // cancel. Any alpha set elsewhere is replaced on the next state change.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
