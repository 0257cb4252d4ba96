// Stand-in for TaurusX ads SDK (com.taurusx.ads): looks up ads by unit id; no ad network loads any, so none is ever ready.
package com.taurusx.ads.core.api;

import android.content.Context;

import com.taurusx.ads.core.api.ad.InterstitialAd;
import com.taurusx.ads.core.api.ad.MixViewAd;
import com.taurusx.ads.core.api.ad.RewardedVideoAd;
import com.taurusx.ads.core.api.ad.mixfull.MixFullScreenAd;

public final class TaurusXAdLoader {
    private TaurusXAdLoader() {
    }

    public static MixViewAd getMixViewAd(Context context, String adUnitId) {
        return null;
    }

    public static InterstitialAd getInterstitial(Context context, String adUnitId) {
        return new InterstitialAd();
    }

    public static RewardedVideoAd getRewardedVideo(Context context, String adUnitId) {
        return new RewardedVideoAd();
    }

    public static MixFullScreenAd getMixFullScreenAd(Context context, String adUnitId) {
        return null;
    }
}
