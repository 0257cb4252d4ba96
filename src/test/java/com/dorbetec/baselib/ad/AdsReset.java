package com.dorbetec.baselib.ad;

import app.ads3.AdLoaderBase;
import app.ads3.AdProviderRegistry;
import app.ads3.RewardedAdManager2;

/** Test helper: the ad layer's process-wide caches start empty and every network fills. */
final class AdsReset {

    private AdsReset() {
    }

    static void reset() {
        System.clearProperty("ads.nofill");
        System.clearProperty("remoteconfig");
        for (AdLoaderBase provider : AdProviderRegistry.bannerProviders.values()) {
            if (provider instanceof RewardedAdManager2) {
                RewardedAdManager2 max = (RewardedAdManager2) provider;
                max.readyAds.values().forEach(e -> e.ad.destroy());
                max.loadingAds.values().forEach(e -> e.ad.destroy());
            }
        }
        AdProviderRegistry.bannerProviders.clear();
        AdProviderRegistry.interstitialProviders.clear();
        AdProviderRegistry.rewardedProviders.clear();
    }
}
