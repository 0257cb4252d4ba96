// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): a layout placed beside a highlight.
package com.app.hubert.guide.model;

import android.view.View;
import android.view.ViewGroup;

public class RelativeGuide {

    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
    }

    protected final int layout;
    protected final int gravity;
    protected final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    /**
     * Never called here; NewbieGuide calls it to adjust this layout's margins.
     */
    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }
}
