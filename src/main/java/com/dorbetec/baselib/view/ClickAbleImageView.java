/*
 * Tap feedback lives in drawableStateChanged, which the framework calls whenever the view's state
 * set changes, including press and release. isPressed then decides the alpha.
 */
package com.dorbetec.baselib.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A AppCompatImageView that dims while pressed, as feedback for a tap.
 */
public class ClickAbleImageView extends AppCompatImageView {

    private static final float PRESSED_ALPHA = 0.6f;

    public ClickAbleImageView(Context context) {
        super(context);
    }

    public ClickAbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ClickAbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Running on every state change restores full opacity once the press ends or is cancelled.
        // Any alpha set elsewhere is replaced the next time the state changes.
        setAlpha(isPressed() ? PRESSED_ALPHA : 1f);
    }
}
