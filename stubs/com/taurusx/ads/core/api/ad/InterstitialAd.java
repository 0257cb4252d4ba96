// Stand-in for TaurusX ads SDK (com.taurusx.ads): an interstitial; never ready here.
package com.taurusx.ads.core.api.ad;

import android.app.Activity;

public class InterstitialAd {
    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
