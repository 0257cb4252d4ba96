/*
 * Caches AppLovin MAX interstitials per ad unit in two maps: loadingAds for requests in flight and
 * readyAds for ads that can be shown. It relays MAX callbacks to the app's AdListener. loadAd
 * answers from readyAds, reattaches a listener to a request already in flight, or creates a
 * MaxInterstitialAd and passes it to startLoad; there an InterstitialLoadListener moves the entry
 * into readyAds on success and retries on failure. showAd takes a ready entry, marks it SHOWING
 * and attaches InterstitialAdListener2, whose close hook destroys the ad, drops it and starts the
 * next load. loadAd and showAd are synchronized on the manager, but the load callbacks touch the
 * maps without that lock.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.HashMap;

import app.valvabex.AdEventReporter;
import crypto.StringDecoder;
import bs.LogMessages.LogFormatter;
import app.log3.LogHelper;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.ListenerIds;
import admodel.AdEventData;

public final class InterstitialAdManager extends BaseInterstitialManager {
    /**
     * Keyed by ad unit id, with at most one entry per unit while its MAX request is in flight; the
     * entry's loadTimeMillis feeds the isExpired check in loadAd.
     */
    public final HashMap<String, InterstitialEntry> loadingAds = new HashMap<>();
    /**
     * Entries whose ad has loaded; isReady removes an entry as soon as its ad reports not ready,
     * and the close hook in showAd removes it after display.
     */
    public final HashMap<String, InterstitialEntry> readyAds = new HashMap<>();

    @Override
    public final double getEcpm(String adUnitId) {
        // -1 signals no loaded ad for the unit; a loaded entry reports the eCPM copied in by
        // InterstitialLoadListener.onAdLoaded, or 0.0 if that was never set.
        InterstitialEntry entry = readyAds.get(adUnitId);
        return entry != null ? entry.ecpm : -1;
    }

    @Override
    public final synchronized void loadAd(Activity activity, String adUnitId, AdListener listener) {
        boolean loading = false;
        // An empty unit id fails at once, before either map is touched.
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            return;
        }
        // An ad still on screen refuses a new load for the same unit while the base
        // isWithinTimeout check holds for its show time.
        InterstitialEntry showing = readyAds.get(adUnitId);
        if (showing != null && showing.state == BaseInterstitialManager.InterstitialState.SHOWING
                && isWithinTimeout(showing.showTimeMillis)) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            if (listener != null) {
                listener.onLoadFail();
            }
            return;
        }
        // isReady also purges a readyAds entry whose ad is no longer ready, so a stale cached ad
        // falls through to a fresh load below.
        if (isReady(adUnitId)) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        // A loading entry rejected by the base expiry check is dropped, so a hung request does not
        // keep blocking new loads for this unit.
        if (this.isExpired(loadingAds.get(adUnitId))) {
            loadingAds.remove(adUnitId);
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
        }
        if (!TextUtils.isEmpty(adUnitId)) {
            loading = loadingAds.containsKey(adUnitId);
        }
        // A request is already in flight, so the caller's listener is attached to the same ad
        // instead of starting another. setListener replaces the earlier one, so the previous
        // caller stops getting callbacks, and the retry step restarts at 1000.
        if (loading) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            InterstitialEntry existing = loadingAds.get(adUnitId);
            if (listener != null) {
                MaxInterstitialAd ad = existing.ad;
                ad.setListener(new InterstitialLoadListener(this, listener, adUnitId, 1000, ad, listener));
            }
        } else {
            MaxInterstitialAd interstitial = new MaxInterstitialAd(adUnitId, activity);
            InterstitialEntry entry = new InterstitialEntry();
            entry.ad = interstitial;
            entry.loadTimeMillis = System.currentTimeMillis();
            // If the new ad already reports ready, it goes straight into readyAds without a load
            // call and keeps ecpm 0.0.
            if (interstitial.isReady()) {
                LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
                entry.state = BaseInterstitialManager.InterstitialState.READY;
                readyAds.put(adUnitId, entry);
                if (listener != null) {
                    listener.onLoaded();
                }
            } else {
                // Registered in loadingAds before the load starts, so later loadAd calls see the
                // request as in flight and join it.
                entry.state = BaseInterstitialManager.InterstitialState.LOADING;
                loadingAds.put(adUnitId, entry);
                LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
                startLoad(adUnitId, interstitial, listener, 1000);
            }
        }
    }

    /**
     * Installs a fresh InterstitialLoadListener carrying retryInterval, then asks MAX to load;
     * scheduled retries re-enter here with the doubled interval. A synchronous exception reports
     * onLoadFail but leaves the loadingAds entry in place, so later loadAd calls treat the unit as
     * loading until the expiry check drops it.
     */
    public final void startLoad(String adUnitId, MaxInterstitialAd interstitial, AdListener listener, int retryInterval) {
        interstitial.setListener(new InterstitialLoadListener(this, listener, adUnitId, retryInterval, interstitial, listener));
        try {
            interstitial.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, LogFormatter.format("", new StringBuilder(), adUnitId)
                    .append(StringDecoder.decode("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    @Override
    public final synchronized boolean showAd(Activity activity, String adUnitId, AdListener listener) {
        // Returns true only when a ready, not-yet-showing ad was handed to MAX. Every other path
        // returns false and, unless the unit is mid-show, starts a background load with no
        // listener.
        InterstitialEntry entry = readyAds.get(adUnitId);
        AdDebugLog.d(LogFormatter.format("", new StringBuilder(), adUnitId)
                .append(StringDecoder.decode("")).append(entry).toString());
        if (entry != null && entry.ad.isReady() && entry.state != BaseInterstitialManager.InterstitialState.SHOWING) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            // Marked SHOWING before showAd, so loadAd refuses new loads and a second showAd call
            // does not pick the same ad again.
            entry.state = BaseInterstitialManager.InterstitialState.SHOWING;
            entry.showTimeMillis = System.currentTimeMillis();
            InterstitialEntry localEntry = entry;
            MaxInterstitialAd interstitial = entry.ad;
            // Runs once the ad is hidden or fails to display: the spent ad is destroyed and
            // removed, then the next ad is preloaded without a listener for the following showAd.
            AdCloseListener closeListener = () -> {
                localEntry.state = BaseInterstitialManager.InterstitialState.DESTROYED;
                localEntry.ad.destroy();
                readyAds.remove(adUnitId);
                loadAd(activity, adUnitId, null);
            };
            InterstitialAdListener2 triggerAdListener = new InterstitialAdListener2(listener, closeListener);
            // One object receives both revenue and display callbacks, so the revenue figures it
            // records are attached to later click reports.
            interstitial.setRevenueListener(triggerAdListener);
            interstitial.setListener(triggerAdListener);
            try {
                interstitial.showAd();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
            }
            return true;
        }
        // A cached entry whose ad is no longer ready is marked DESTROYED and dropped, so the load
        // below creates a replacement.
        if (entry != null && !entry.ad.isReady() && entry.state != BaseInterstitialManager.InterstitialState.SHOWING) {
            entry.state = BaseInterstitialManager.InterstitialState.DESTROYED;
            readyAds.remove(adUnitId);
            entry = null;
        }
        // Only a unit that is currently showing skips the reload; a null entry, or the one just
        // dropped above, both reach loadAd.
        if (entry == null || entry.state != BaseInterstitialManager.InterstitialState.SHOWING) {
            this.loadAd(activity, adUnitId, null);
        }
        return false;
    }

    /**
     * Reads readiness from the MAX ad itself, not from entry.state, and removes the entry on
     * false, which also drops a SHOWING entry once MAX reports it not ready; callers rely on it as
     * a cleanup as well as a query.
     */
    public final boolean isReady(String adUnitId) {
        InterstitialEntry entry = readyAds.get(adUnitId);
        boolean ready = entry != null && entry.ad.isReady();
        if (!ready) {
            readyAds.remove(adUnitId);
        }
        return ready;
    }

    /**
     * Pairs one MAX interstitial with the state and times from the base entry; ecpm stays 0.0
     * until a load callback fills it.
     */
    public static final class InterstitialEntry extends BaseInterstitialManager.InterstitialEntryBase {
        public MaxInterstitialAd ad;
        public double ecpm = 0.0;
    }

    /**
     * Forwards MAX interstitial callbacks to an AdListener, skipping each when the listener is
     * null; display failures are ignored here, and the two load callbacks stay overridable for
     * InterstitialLoadListener.
     */
    public static class InterstitialListenerAdapter implements MaxAdListener {
        public AdListener listener;

        public InterstitialListenerAdapter(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onAdClicked(MaxAd ad) {
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            if (this.listener != null) {
                this.listener.onAdShown();
            }
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
        }

        @Override
        public void onAdLoadFailed(String unitId, MaxError error) {
            if (this.listener != null) {
                this.listener.onLoadFail();
            }
        }

        @Override
        public void onAdLoaded(MaxAd ad) {
            if (this.listener != null) {
                this.listener.onLoaded();
            }
        }
    }

    /**
     * Listener for the display phase: it reports revenue and clicks to the ad framework and the
     * app listener, and turns both hide and display failure into the close hook.
     */
    public static final class InterstitialAdListener2 implements MaxAdListener, MaxAdRevenueListener {
        public AdListener listener;
        public AdCloseListener closeListener;
        /**
         * Holds ListenerIds.idOf(listener), not the unit id given to showAd; this is the id sent
         * with revenue and click reports.
         */
        public String adUnitId;
        public double ecpm = 0.0;
        public double revenue = 0.0;
        public HashMap<String, String> extras = null;
        public AdTypes adType = AdTypes.INS;
        /**
         * The value passed to withFlag is true for the first click and false for every later one.
         */
        public boolean firstClick = true;

        public InterstitialAdListener2(AdListener listener, AdCloseListener closeListener) {
            this.listener = listener;
            this.closeListener = closeListener;
            this.adUnitId = ListenerIds.idOf(listener);
        }

        @Override
        public final void onAdClicked(MaxAd ad) {
            // Uses the revenue, ecpm and extras captured by onAdRevenuePaid; a click before any
            // revenue callback reports 0.0, 0.0 and null extras.
            HashMap<String, String> clickExtras = AdEventReporter.withFlag(this.extras, this.firstClick);
            AdCrazySDK.get().notifyAdClick(this.adType, this.revenue, this.ecpm, this.adUnitId, clickExtras);
            if (this.firstClick) {
                this.firstClick = false;
            }
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
            // A failed display is treated like a hide, so the app sees onAdClosed and the close
            // hook still destroys the ad and reloads.
            onAdHidden(ad);
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
            if (listener != null) {
                listener.onAdClosed();
            }
            if (closeListener != null) {
                closeListener.onAdClosed();
            }
        }

        @Override
        public final void onAdLoadFailed(String unitId, MaxError error) {
            if (listener != null) {
                listener.onLoadFail();
            }
        }

        @Override
        public final void onAdLoaded(MaxAd ad) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public final void onAdRevenuePaid(MaxAd ad) {
            AdDebugLog.d(StringDecoder.decode(""));
            AdEventData eventData = AdEventReporter.reportMaxAd(ad);
            // ecpm comes from the reported event's params.revenue and falls back to 0.0 when
            // reportMaxAd returns null, while revenue is the impression value MAX reports on the
            // ad.
            this.ecpm = eventData == null ? 0.0 : eventData.params.revenue;
            this.revenue = ad.getRevenue();
            this.extras = AdEventReporter.buildMaxParams(ad);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.ecpm, this.adUnitId, this.extras);
        }
    }
}
