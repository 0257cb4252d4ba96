/*
 * Caches interstitial ads by ad unit id and shows them. load() reports an ad that is already
 * ready, joins a load still in progress, or builds a new TPInterstitial, files it in loadingAds
 * and starts loading it. InterstitialRetryListener reads and writes both maps directly: on success
 * it moves the entry to readyAds, and on failure it schedules startLoad again with a doubled
 * delay. show() hands a ready entry to the SDK with an InterstitialCallback whose close hook
 * destroys that ad and at once loads a replacement.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.InterstitialAdListener;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import app.valvabex.AdEventReporter;
import bs.LogMessages.LogFormatter;
import app.log3.LogHelper;
import crypto.StringDecoder;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.ListenerIds;

import java.util.HashMap;

public final class InterstitialLoader extends BaseInterstitialManager {
    /**
     * Entries whose load has started but has not yet succeeded or given up, keyed by ad unit id;
     * InterstitialRetryListener removes them on success or when it stops retrying.
     */
    public final HashMap<String, InterstitialLoader.InterstitialEntry> loadingAds = new HashMap<>();
    /**
     * Entries that finished loading or are being shown, keyed by ad unit id; a showing entry stays
     * here until its close hook removes it.
     */
    public final HashMap<String, InterstitialLoader.InterstitialEntry> readyAds = new HashMap<>();

    /**
     * Per-ad-unit record pairing the SDK interstitial with the price read from its load info;
     * state, loadedAt and shownAt are inherited.
     */
    public static final class InterstitialEntry extends InterstitialEntryBase {
        public TPInterstitial interstitial = null;
        /**
         * Set on a successful load; stays 0.0 if reading the price throws or the ad was already
         * ready when created.
         */
        public double price = 0.0D;
    }

    @Override
    public final double getPrice(String id) {
        // Returns -1.0 when no ready entry exists, so callers can tell "no ad" apart from a price
        // of zero.
        InterstitialLoader.InterstitialEntry entry = this.readyAds.get(id);
        return entry != null ? entry.price : -1.0D;
    }

    @Override
    public final synchronized void load(Activity ctx, String id, AdListener listener) {
        // A null or empty id fails the listener at once and starts nothing.
        if (TextUtils.isEmpty(id)) {
            if (listener != null) {
                listener.onLoadFail();
            }

            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
        } else {
            InterstitialLoader.InterstitialEntry current = this.readyAds.get(id);
            // An ad still showing, as judged by isShowActive on its shownAt time, fails the caller
            // instead of replacing the entry mid-show.
            if (current != null && current.state == InterstitialState.SHOWING && this.isShowActive(current.shownAt)) {
                LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                if (listener != null) {
                    listener.onLoadFail();
                }

            } else if (this.checkReady(id)) {
                // checkReady has already dropped a cached entry that stopped being ready, so
                // reaching here means the cached ad can be shown now.
                LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                if (listener != null) {
                    listener.onLoaded();
                }

            } else {
                // A loading entry that isExpired judges stale is dropped, so the branch below
                // starts a new load instead of waiting on it.
                if (this.isExpired(this.loadingAds.get(id))) {
                    this.loadingAds.remove(id);
                    LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                }

                if (this.loadingAds.containsKey(id)) {
                    LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                    if (listener != null) {
                        InterstitialLoader.InterstitialEntry entry = this.loadingAds.get(id);
                        TPInterstitial interstitial = entry.interstitial;
                        // Joins the load in progress by setting a retry listener for this caller,
                        // with the starting 1000 ms delay, on the existing interstitial instead of
                        // loading a second one; a null listener attaches nothing.
                        interstitial.setAdListener(new InterstitialRetryListener(this, listener, id, 1000, interstitial, listener));
                    }

                } else {
                    TPInterstitial interstitial = new TPInterstitial(ctx, id, false);
                    InterstitialLoader.InterstitialEntry entry = new InterstitialLoader.InterstitialEntry();
                    entry.interstitial = interstitial;
                    entry.loadedAt = System.currentTimeMillis();
                    // A freshly built instance can already report ready; it then goes straight to
                    // readyAds and loadAd is never called.
                    if (interstitial.isReady()) {
                        LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                        entry.state = InterstitialState.READY;
                        this.readyAds.put(id, entry);
                        if (listener != null) {
                            listener.onLoaded();
                        }

                    } else {
                        entry.state = InterstitialState.LOADING;
                        this.loadingAds.put(id, entry);
                        LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                        // The entry is in loadingAds before loading starts, so a load() arriving
                        // meanwhile joins it instead of creating a duplicate.
                        this.startLoad(id, interstitial, listener, 1000);
                    }
                }
            }
        }
    }

    /**
     * Serves both the first attempt and every scheduled retry; each call attaches a new retry
     * listener carrying this attempt's delay. If loadAd throws, the caller is failed at once, no
     * retry is scheduled, and the entry stays in loadingAds.
     */
    public final void startLoad(String id, final TPInterstitial interstitial, AdListener listener, int retryDelay) {
        interstitial.setAdListener(new InterstitialRetryListener(this, listener, id, retryDelay, interstitial, listener));

        try {
            interstitial.loadAd();
        } catch (Exception ex) {
            ExceptionLogger.logException(ex, LogFormatter.format("", new StringBuilder(), id).append(StringDecoder.decode("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }

    }

    @Override
    public final synchronized boolean show(Activity ctx, String id, AdListener userListener) {
        InterstitialLoader.InterstitialEntry entry = this.readyAds.get(id);
        AdDebugLog.log(LogFormatter.format("", new StringBuilder(), id).append(StringDecoder.decode("")).append(entry).toString());
        // Shows only a ready entry not already showing; state and shownAt are set before showAd so
        // a later load() sees the entry as in use.
        if (entry != null && entry.interstitial.isReady() && entry.state != InterstitialState.SHOWING) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
            entry.state = InterstitialState.SHOWING;
            entry.shownAt = System.currentTimeMillis();
            TPInterstitial interstitial = entry.interstitial;
            InterstitialLoader.InterstitialEntry shownEntry = entry;
            // Closing the ad runs destroyAndReload for this exact entry and id.
            InterstitialLoader.InterstitialCallback callback = new InterstitialLoader.InterstitialCallback(userListener, () -> this.destroyAndReload(shownEntry, id, ctx));
            interstitial.setAdListener(callback);

            try {
                interstitial.showAd(ctx, "");
            } catch (Exception ex) {
                ExceptionLogger.logException(ex, new StringBuilder().append(StringDecoder.decode("")));
            }

            // Returns true once showAd has been attempted, even if it threw.
            return true;
        } else if (entry != null && !entry.interstitial.isReady() && entry.state != InterstitialState.SHOWING) {
            // A cached entry whose ad is no longer ready is marked FAILED and dropped, so the
            // reload below starts fresh.
            entry.state = InterstitialState.FAILED;
            this.readyAds.remove(id);
            entry = null;
        }

        // Every entry that is not showing took one of the branches above, so this reloads, with no
        // listener, unless the entry is showing: a missing or stale entry triggers a load, a
        // showing one does not.
        if (entry == null || entry.state != InterstitialState.SHOWING) {
            this.load(ctx, id, null);
        }

        return false;
    }

    /**
     * Reports whether a cached ad can be shown now, and as a side effect removes the entry for
     * this id whenever the answer is false.
     */
    public final boolean checkReady(String id) {
        InterstitialLoader.InterstitialEntry entry = this.readyAds.get(id);
        boolean ready = entry != null && entry.interstitial.isReady();
        if (!ready) {
            this.readyAds.remove(id);
        }

        return ready;
    }

    /**
     * Called from the close hook: marks the entry FAILED, releases it through the SDK's onDestory,
     * removes it from readyAds and starts a listener-less load, so a replacement begins loading
     * right after close.
     */
    private void destroyAndReload(InterstitialLoader.InterstitialEntry entry, String id, Activity ctx) {
        entry.state = InterstitialState.FAILED;
        entry.interstitial.onDestory();
        this.readyAds.remove(id);
        this.load(ctx, id, null);
    }

    /**
     * Forwards SDK interstitial events to the caller's AdListener and reports impression revenue
     * and clicks to AdCrazySDK; InterstitialRetryListener extends it to add load bookkeeping.
     */
    public static class InterstitialCallback implements InterstitialAdListener {
        public AdTypes adType;
        public double ecpm;
        public double revenue;
        public HashMap<String, String> extras;
        public AdListener listener;
        public String placement;
        public AdCloseListener closeListener;
        /**
         * True until the first click has been reported, so only that click carries the first-click
         * flag.
         */
        public boolean firstClick;

        public InterstitialCallback(AdListener listener) {
            this(listener, null);
        }

        public InterstitialCallback(AdListener listener, AdCloseListener closeListener) {
            this.ecpm = 0.0D;
            this.revenue = 0.0D;
            this.extras = null;
            this.adType = AdTypes.INS;
            this.firstClick = true;
            this.listener = listener;
            this.closeListener = closeListener;
            // The placement is derived once from the listener here and does not follow later
            // changes to the listener field.
            this.placement = ListenerIds.idOf(this.listener);
        }

        /**
         * Video errors are ignored; neither listener is told.
         */
        @Override
        public final void onAdVideoError(TPAdInfo info, TPAdError error) {
        }

        @Override
        public final void onAdImpression(TPAdInfo info) {
            admodel.AdEventData data = AdEventReporter.reportTradPlusAd(info, StringDecoder.decode(""));
            // The reported revenue value is kept as eCPM and divided by 1000 for this one
            // impression, e.g. 2.5 gives 0.0025; a null report leaves both at 0.
            this.ecpm = data == null ? 0.0D : data.params.revenue;
            this.revenue = this.ecpm / 1000.0;
            this.extras = AdEventReporter.buildTradPlusParams(info);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.ecpm, this.placement, this.extras);
            if (this.listener != null) {
                this.listener.onAdShown();
            }

        }

        @Override
        public void onAdFailed(TPAdError error) {
            if (this.listener != null) {
                this.listener.onLoadFail();
            }

        }

        @Override
        public void onAdLoaded(TPAdInfo info) {
            if (this.listener != null) {
                this.listener.onLoaded();
            }

        }

        @Override
        public final void onAdClosed(TPAdInfo info) {
            // The caller hears about the close first, then the close hook, which for a shown ad
            // destroys it and loads the next.
            if (this.listener != null) {
                this.listener.onAdClosed();
            }

            if (this.closeListener != null) {
                this.closeListener.onAdClosed();
            }

        }

        @Override
        public final void onAdClicked(TPAdInfo info) {
            // extras stays null until an impression has been recorded; clicks before that are
            // reported with whatever withFlag builds from null.
            HashMap<String, String> params = AdEventReporter.withFlag(this.extras, this.firstClick);
            AdCrazySDK.get().notifyAdClick(this.adType, this.revenue, this.ecpm, this.placement, params);
            if (this.firstClick) {
                this.firstClick = false;
            }

            if (this.listener != null) {
                this.listener.onAdClicked();
            }

        }
    }
}
