/*
 * Tap feedback lives in drawableStateChanged, which the framework calls whenever the view's state
 * set changes, including press and release. isPressed then picks the alpha.
 */
package com.dorbetec.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A AppCompatTextView that dims while pressed, as feedback for a tap.
 */
public class ClickAbleTextView extends AppCompatTextView {

    private static final float PRESSED_ALPHA = 0.6f;

    public ClickAbleTextView(Context context) {
        super(context);
    }

    public ClickAbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickAbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Recomputing on every state change returns the text to full opacity after release or
        // cancel. Any alpha set elsewhere is overwritten on the next state change.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
