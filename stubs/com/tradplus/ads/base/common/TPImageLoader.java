// Stand-in for TradPlus (com.tradplus.ads): loads ad images into views; nothing is fetched here.
package com.tradplus.ads.base.common;

import android.widget.ImageView;

public class TPImageLoader {
    private static final TPImageLoader INSTANCE = new TPImageLoader();

    public static TPImageLoader getInstance() {
        return INSTANCE;
    }

    public void loadImage(ImageView view, String url) {
    }
}
