// Stand-in for NewbieGuide (com.github.huburt-Hu:NewbieGuide, JitPack only): options of one highlight.
package com.app.hubert.guide.model;

import android.view.View;

public class HighlightOptions {

    View.OnClickListener onClickListener;
    RelativeGuide relativeGuide;

    public static class Builder {
        private final HighlightOptions options = new HighlightOptions();

        public Builder setOnClickListener(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public Builder setRelativeGuide(RelativeGuide relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public HighlightOptions build() {
            return options;
        }
    }
}
