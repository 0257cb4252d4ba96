// Stand-in for TaurusX ads SDK (com.taurusx.ads): a banner/native ad placed by a web page; never ready here.
package com.taurusx.ads.core.api.ad;

import android.app.Activity;

public class MixViewAd {
    public boolean isReady() {
        return false;
    }

    public void setPositionUnity(int x, int y) {
    }

    public void showUnity(Activity activity) {
    }

    public void hideUnity() {
    }
}
