// Stand-in for TradPlus (com.tradplus.ads): the SDK entry; initializing it starts the TradPlus stand-in (its ads fill from then on).
package com.tradplus.ads.open;

import android.content.Context;

import standin.AdStandIn;

public final class TradPlusSdk {
    private TradPlusSdk() {
    }

    public static void initSdk(Context context, String appId) {
        if (context != null && appId != null && !appId.isEmpty()) {
            AdStandIn.start(AdStandIn.TRADPLUS);
        }
    }
}
