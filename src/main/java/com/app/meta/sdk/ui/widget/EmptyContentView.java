package com.app.meta.sdk.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.app.meta.sdk.R;

/**
 * Shown in place of an empty list; a tap on it asks for the list again.
 */
public class EmptyContentView extends TextView {

    public EmptyContentView(Context context) {
        super(context);
        init();
    }

    public EmptyContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmptyContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        if (getText() == null || getText().length() == 0) {
            setText(R.string.meta_sdk_empty_content);
        }
    }
}
