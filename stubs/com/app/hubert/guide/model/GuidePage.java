// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): one page of a guide.
package com.app.hubert.guide.model;

import android.view.View;

public class GuidePage {

    private int backgroundColor;
    private boolean everywhereCancelable = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        this.everywhereCancelable = cancelable;
        return this;
    }

    /**
     * Records no highlight and ignores its arguments, unlike NewbieGuide, which adds one.
     */
    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        return this;
    }
}
