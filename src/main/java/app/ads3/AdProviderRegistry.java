package app.ads3;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;

import java.util.HashMap;

/**
 * Caches one provider per ad source for each ad format.
 */
public final class AdProviderRegistry {

    public static HashMap<AdCrazySDK.AdSource, BaseAdManager> rewardedProviders = new HashMap<>();

    public static HashMap<AdCrazySDK.AdSource, BaseInterstitialManager> interstitialProviders = new HashMap<>();

    public static HashMap<AdCrazySDK.AdSource, AdLoaderBase> bannerProviders = new HashMap<>();

    public static synchronized AdLoaderBase getBannerProvider(String adType) {
        AdCrazySDK.AdSource source = AdCrazySDK.get().parseAdType(adType);
        if (source == null) return null;

        AdLoaderBase adProvider = null;
        if (bannerProviders.containsKey(source)) {
            adProvider = bannerProviders.get(source);
        }
        if (adProvider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                adProvider = new RewardedAdManager2();
                bannerProviders.put(source, adProvider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                adProvider = new RewardLoader();
                bannerProviders.put(source, adProvider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                adProvider = new RewardedAdManager();
                bannerProviders.put(source, adProvider);
            }
        }

        return adProvider;
    }

    public static synchronized BaseAdManager getRewardedProvider(String adType) {
        AdCrazySDK.AdSource source = AdCrazySDK.get().parseAdType(adType);
        if (source == null) return null;

        BaseAdManager rewardProvider = null;
        if (rewardedProviders.containsKey(source)) {
            rewardProvider = rewardedProviders.get(source);
        }
        if (rewardProvider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                rewardProvider = new NativeAdManager2();
                rewardedProviders.put(source, rewardProvider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                rewardProvider = new NativeAdLoader();
                rewardedProviders.put(source, rewardProvider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                rewardProvider = new NativeAdManager();
                rewardedProviders.put(source, rewardProvider);
            }
        }

        return rewardProvider;
    }

    public static synchronized BaseInterstitialManager getInterstitialProvider(String adType) {
        AdCrazySDK.AdSource source = AdCrazySDK.get().parseAdType(adType);
        if (source == null) return null;

        BaseInterstitialManager interstitialProvider = null;
        if (interstitialProviders.containsKey(source)) {
            interstitialProvider = interstitialProviders.get(source);
        }
        if (interstitialProvider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                interstitialProvider = new InterstitialAdManager();
                interstitialProviders.put(source, interstitialProvider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                interstitialProvider = new InterstitialLoader();
                interstitialProviders.put(source, interstitialProvider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                interstitialProvider = new AdmobInterstitialProvider();
                interstitialProviders.put(source, interstitialProvider);
            }
        }

        return interstitialProvider;
    }
}
