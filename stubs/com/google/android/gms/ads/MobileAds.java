// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): the SDK entry; initializing it starts the AdMob stand-in (its ads fill from then on).
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdStandIn;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
        AdStandIn.start(AdStandIn.ADMOB);
    }
}
