package app.ads3;

import android.app.Activity;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

import bs.AppEnv;

/**
 * Base of the interstitial providers (AppLovin MAX, TradPlus, AdMob), one cache entry per ad unit.
 * ads.loader.AdManager2 calls {@link #load}, {@link #show} and {@link #getPrice}; the providers
 * implement them under their own names (loadAd/showAd, getEcpm/getRevenue), which these defaults
 * pass on to.
 */
public abstract class BaseInterstitialManager {

    /** A loading entry older than this is dropped and loaded again. */
    public static final long LOAD_TIMEOUT_MS = 60000L;
    /** An entry marked SHOWING for longer than this is taken as no longer on screen. */
    public static final long SHOW_TIMEOUT_MS = 60000L;

    /** eCPM used for an ad whose network reports none (AdMob) while no history is stored. */
    public static double fallbackRevenue;

    public enum InterstitialState {
        LOADING,
        READY,
        LOADED,
        SHOWING,
        DESTROYED,
        FAILED
    }

    public static class InterstitialEntryBase {
        public InterstitialState state = InterstitialState.LOADING;
        public long loadedAt = 0;
        public long loadTimeMillis = 0;
        public long shownAt = 0;
        public long showTimeMillis = 0;
        public long key = 0;
    }

    public void load(Activity activity, String adUnitId, AdListener listener) {
        loadAd(activity, adUnitId, listener);
    }

    public void loadAd(Activity activity, String adUnitId, AdListener listener) {
        if (listener != null) {
            listener.onLoadFail();
        }
    }

    public boolean show(Activity activity, String adUnitId, AdListener listener) {
        return showAd(activity, adUnitId, listener);
    }

    public boolean showAd(Activity activity, String adUnitId, AdListener listener) {
        return false;
    }

    /** eCPM of the ready ad of this unit, or a negative value when none is ready. */
    public double getPrice(String adUnitId) {
        return getRevenue(adUnitId);
    }

    public double getRevenue(String adUnitId) {
        return getEcpm(adUnitId);
    }

    public double getEcpm(String adUnitId) {
        return -1;
    }

    /** True when a loading entry has waited longer than {@link #LOAD_TIMEOUT_MS}. */
    public final boolean isExpired(InterstitialEntryBase entry) {
        if (entry == null) {
            return false;
        }
        long started = Math.max(entry.loadedAt, entry.loadTimeMillis);
        long elapsed = System.currentTimeMillis() - started;
        AppEnv.AdDebugLog.log(" interstitial load elapsed " + elapsed);
        return elapsed >= LOAD_TIMEOUT_MS;
    }

    public final boolean isLoadStale(InterstitialEntryBase entry) {
        return isExpired(entry);
    }

    /** True while an ad whose show started at the given time may still be on screen. */
    public final boolean isShowActive(long shownAtMillis) {
        return System.currentTimeMillis() - shownAtMillis < SHOW_TIMEOUT_MS;
    }

    public final boolean isWithinTimeout(long shownAtMillis) {
        return isShowActive(shownAtMillis);
    }

    public final boolean isShowExpired(long shownAtMillis) {
        return isShowActive(shownAtMillis);
    }
}
