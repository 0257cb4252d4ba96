/*
 * Lazily creates and caches one provider per ad source for each of three ad formats: rewarded,
 * native and interstitial. Each getter parses the ad type string through AdCrazySDK. It then
 * returns the cached provider for that source, or builds the class matching MAX, TP or Admob and
 * stores it, so later calls share one instance. The getters are static synchronized methods, so
 * they lock on the class and two threads asking for the same source receive the same object.
 */
package app.ads3;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;

import java.util.HashMap;

/**
 * Caches one provider per ad source for each ad format.
 */
public final class AdProviderRegistry {

    /**
     * Each map is keyed by AdSource and holds at most one provider per source, filled on the first
     * request for that source.
     */
    public static HashMap<AdCrazySDK.AdSource, BaseAdManager> nativeProviders = new HashMap<>();

    public static HashMap<AdCrazySDK.AdSource, BaseInterstitialManager> interstitialProviders = new HashMap<>();

    public static HashMap<AdCrazySDK.AdSource, AdLoaderBase> rewardedProviders = new HashMap<>();

    public static synchronized AdLoaderBase getRewardedProvider(String adType) {
        AdCrazySDK.AdSource source = AdCrazySDK.get().parseAdType(adType);
        // An ad type that does not parse to a source yields null and caches nothing.
        if (source == null) return null;

        AdLoaderBase adProvider = null;
        if (rewardedProviders.containsKey(source)) {
            adProvider = rewardedProviders.get(source);
        }
        // A source other than MAX, TP or Admob leaves adProvider null, so null is returned and
        // nothing is stored; the next call for that source tries again.
        if (adProvider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                adProvider = new RewardedAdManager2();
                rewardedProviders.put(source, adProvider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                adProvider = new RewardLoader();
                rewardedProviders.put(source, adProvider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                adProvider = new RewardedAdManager();
                rewardedProviders.put(source, adProvider);
            }
        }

        return adProvider;
    }

    /**
     * Same lookup and caching as getRewardedProvider, but it builds the native provider class for
     * each source.
     */
    public static synchronized BaseAdManager getNativeProvider(String adType) {
        AdCrazySDK.AdSource source = AdCrazySDK.get().parseAdType(adType);
        if (source == null) return null;

        BaseAdManager nativeProvider = null;
        if (nativeProviders.containsKey(source)) {
            nativeProvider = nativeProviders.get(source);
        }
        if (nativeProvider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                nativeProvider = new NativeAdManager2();
                nativeProviders.put(source, nativeProvider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                nativeProvider = new NativeAdLoader();
                nativeProviders.put(source, nativeProvider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                nativeProvider = new NativeAdManager();
                nativeProviders.put(source, nativeProvider);
            }
        }

        return nativeProvider;
    }

    /**
     * Same lookup and caching as getRewardedProvider, but it builds the interstitial provider
     * class for each source, with AdmobInterstitialProvider for Admob.
     */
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
