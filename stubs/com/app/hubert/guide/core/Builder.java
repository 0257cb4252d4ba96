// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): collects a guide's pages; no overlay is drawn, so show() shows nothing and calls no listener.
package com.app.hubert.guide.core;

import android.app.Activity;

import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

import listeners.GuideLifecycleListener;

public class Builder {

    private final Activity activity;
    private final List<GuidePage> pages = new ArrayList<>();
    private String label;
    private int showCounts = 1;
    private GuideLifecycleListener listener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder addGuidePage(GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder setOnGuideChangedListener(GuideLifecycleListener listener) {
        this.listener = listener;
        return this;
    }

    public Controller show() {
        return new Controller();
    }
}
