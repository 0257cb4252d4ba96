package com.obtador.tax.widget;

import android.content.Context;

/** The end card shown after a video: the same app info and action as {@link VideoBottomView}. */
public class EndCoverView extends VideoBottomView {

    public EndCoverView(Context context) {
        super(context);
    }
}
