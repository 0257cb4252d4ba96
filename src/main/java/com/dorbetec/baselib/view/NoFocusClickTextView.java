/*
 * A text view that is neither clickable nor focusable but still fires its stored click listener
 * itself: dispatchTouchEvent sets a flag on a press and calls the listener on the next release,
 * bypassing the framework's click handling.
 */
package com.dorbetec.baselib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

public class NoFocusClickTextView extends AppCompatTextView {

    private boolean isClickDown = false;
    private View.OnClickListener listener = null;

    public NoFocusClickTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(false);
        setFocusable(false);
    }

    public NoFocusClickTextView(Context context) {
        this(context, null);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            isClickDown = true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isClickDown) {
                isClickDown = false;
                if (listener != null) {
                    listener.onClick(this);
                }
            }
        }

        // Claims the touch only on ACTION_DOWN while a listener is set, so the ACTION_UP arrives.
        return event.getAction() == MotionEvent.ACTION_DOWN && listener != null;
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        // Only stored, without calling super, so the view stays non-clickable and non-focusable
        // and clicks come solely from dispatchTouchEvent.
        listener = l;
    }
}
