/*
 * Tap feedback lives in drawableStateChanged, which the framework calls on every change to the
 * view's state set, including press and release. The alpha is recomputed there from isPressed.
 */
package com.dorbetec.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * A CardView that dims while pressed, as feedback for a tap.
 */
public class ClickAbleCardView extends CardView {

    private static final float PRESSED_ALPHA = 0.6f;

    public ClickAbleCardView(Context context) {
        super(context);
    }

    public ClickAbleCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickAbleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Setting alpha on every state change, not only on press, brings back full opacity on
        // release or cancel. It also overwrites any alpha set elsewhere whenever the state
        // changes.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
