/*
 * Returns the ad layer to the state of a new process. It clears the no-fill and remote-config
 * properties, destroys the MAX rewarded ads held by cached providers, empties the registry's three
 * provider maps and resets the static start-up state of InteractAdManager and MaticooAds.
 */
package com.dorbetec.baselib.ad;

import ads.interact.InteractAdManager;
import app.ads3.AdLoaderBase;
import app.ads3.AdProviderRegistry;
import app.ads3.RewardedAdManager2;

import org.robolectric.util.ReflectionHelpers;

/** Test helper: the ad layer's process-wide caches start empty and every network fills. */
public final class AdsReset {

    private AdsReset() {
    }

    public static void reset() {
        System.clearProperty("ads.nofill");
        System.clearProperty("remoteconfig");
        // Ads are destroyed before the maps are cleared, because afterwards nothing references
        // those providers or their ads.
        for (AdLoaderBase provider : AdProviderRegistry.rewardedProviders.values()) {
            if (provider instanceof RewardedAdManager2) {
                RewardedAdManager2 max = (RewardedAdManager2) provider;
                max.readyAds.values().forEach(e -> e.ad.destroy());
                max.loadingAds.values().forEach(e -> e.ad.destroy());
            }
        }
        AdProviderRegistry.rewardedProviders.clear();
        AdProviderRegistry.interstitialProviders.clear();
        AdProviderRegistry.nativeProviders.clear();
        // The interact ad and Maticoo not started yet, as in a new process.
        ReflectionHelpers.setStaticField(InteractAdManager.class, "isInitializing", false);
        ReflectionHelpers.setStaticField(InteractAdManager.class, "countryCode", null);
        InteractAdManager.INSTANCE.getStatus().getValue().setEnable(false);
        ReflectionHelpers.setStaticField(com.maticoo.sdk.core.MaticooAds.class, "initialized", false);
    }
}
