// Stand-in for TaurusX ads SDK (com.taurusx.ads): a full-screen ad; never ready here.
package com.taurusx.ads.core.api.ad.mixfull;

import android.app.Activity;

public class MixFullScreenAd {
    public boolean isReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
