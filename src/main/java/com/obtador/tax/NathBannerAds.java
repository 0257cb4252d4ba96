package com.obtador.tax;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** A banner slot of a fixed size (dp) and the view that holds the banner. */
public class NathBannerAds {

    public static class AdSize {
        private final int width;
        private final int height;

        public AdSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    /** The standard 320x50 banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final FrameLayout adView;
    private final AdSize adSize;

    public NathBannerAds(Context context, AdSize adSize) {
        this.adView = new FrameLayout(context);
        this.adSize = adSize == null ? BANNER : adSize;
    }

    public View getAdView() {
        return adView;
    }

    public AdSize getAdSize() {
        return adSize;
    }
}
