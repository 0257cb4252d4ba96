// Stand-in for TextBannerView (com.superluo:textbannerlibrary): a one-line banner that shows the first of the lines it is given.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class TextBannerView extends TextView {
    public TextBannerView(Context context) {
        super(context);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
    }

    /** Shows the first line, or nothing for an empty list. */
    public void setDatas(List<String> datas) {
        setText(datas == null || datas.isEmpty() ? "" : datas.get(0));
    }
}
