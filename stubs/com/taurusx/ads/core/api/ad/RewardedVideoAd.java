// Stand-in for TaurusX ads SDK (com.taurusx.ads): a rewarded video; never ready here.
package com.taurusx.ads.core.api.ad;

import android.app.Activity;

public class RewardedVideoAd {
    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
