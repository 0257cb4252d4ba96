/*
 * A VideoView subclass with the three standard constructors, so it can be created in code or
 * inflated from XML; it adds no behavior of its own.
 */
package com.obtador.tax.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/** The VideoView of {@link NathMediaView}'s layout. */
public class CustomViedoView extends VideoView {

    public CustomViedoView(Context context) {
        super(context);
    }

    public CustomViedoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomViedoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
