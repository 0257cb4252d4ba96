/*
 * Caches rewarded video ads by ad unit id and shows them, following the same flow as the
 * interstitial loader. load() reuses a ready ad, joins a load still in progress, or builds a new
 * TPReward, files it in loadingAds and calls startLoad. Each load attempt gets a
 * RetryLoadListener2 built from the loader, id, delay, ad and listener. show() gives a ready entry
 * to the SDK with a RewardCallback whose close hook destroys that ad and starts loading the next.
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
import com.tradplus.ads.open.reward.RewardAdListener;
import com.tradplus.ads.open.reward.TPReward;

import app.valvabex.AdEventReporter;
import bs.LogMessages.LogFormatter;
import app.log3.LogHelper;
import crypto.StringDecoder;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.ListenerIds;

import java.util.HashMap;

public final class RewardLoader extends AdLoaderBase {
    /**
     * Entries whose load has started but not finished, keyed by ad unit id.
     */
    public final HashMap<String, RewardLoader.RewardEntry> loadingAds = new HashMap<>();
    /**
     * Loaded or currently showing entries, keyed by ad unit id; a showing entry stays until its
     * close hook removes it.
     */
    public final HashMap<String, RewardLoader.RewardEntry> readyAds = new HashMap<>();

    public static final class RewardEntry extends AdEntryBase {
        public TPReward reward = null;
        /**
         * Stays 0.0 unless set after a successful load.
         */
        public double price = 0.0D;
    }

    @Override
    public final double getPrice(String id) {
        // Returns -1.0 when nothing is ready for the id, so callers can tell it apart from a price
        // of zero.
        RewardLoader.RewardEntry entry = this.readyAds.get(id);
        return entry != null ? entry.price : -1.0D;
    }

    @Override
    public final synchronized void load(Activity ctx, String id, AdListener listener) {
        // A null or empty id fails the listener at once and starts no load.
        if (TextUtils.isEmpty(id)) {
            if (listener != null) {
                listener.onLoadFail();
            }

            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
        } else {
            RewardLoader.RewardEntry current = this.readyAds.get(id);
            // An ad still showing, as judged by isShowActive on shownAt, fails the caller instead
            // of replacing the entry mid-show.
            if (current != null && current.state == AdState.SHOWING && this.isShowActive(current.shownAt)) {
                LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                if (listener != null) {
                    listener.onLoadFail();
                }

            } else if (this.checkReady(id)) {
                // checkReady has already removed a cached entry that stopped being ready, so this
                // one can be shown now.
                LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                if (listener != null) {
                    listener.onLoaded();
                }

            } else {
                // A stale loading entry, as isExpired judges it, is discarded so the branch below
                // starts over.
                if (this.isExpired(this.loadingAds.get(id))) {
                    this.loadingAds.remove(id);
                    LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                }

                if (this.loadingAds.containsKey(id)) {
                    LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                    if (listener != null) {
                        RewardLoader.RewardEntry entry = this.loadingAds.get(id);
                        TPReward reward = entry.reward;
                        // Joins the load in progress by setting a new listener for this caller,
                        // with the starting 1000 ms delay, on the existing ad; a null listener
                        // attaches nothing and no second load starts.
                        reward.setAdListener(new RetryLoadListener2(this, listener, id, 1000L, reward, listener));
                    }

                } else {
                    TPReward reward = new TPReward(ctx, id, false);
                    RewardLoader.RewardEntry entry = new RewardLoader.RewardEntry();
                    entry.reward = reward;
                    entry.loadedAt = System.currentTimeMillis();
                    // A freshly built instance can already report ready; it goes straight to
                    // readyAds without loadAd being called.
                    if (reward.isReady()) {
                        LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                        entry.state = AdState.READY;
                        this.readyAds.put(id, entry);
                        if (listener != null) {
                            listener.onLoaded();
                        }

                    } else {
                        entry.state = AdState.LOADING;
                        this.loadingAds.put(id, entry);
                        LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
                        // The entry is in loadingAds before loading starts, so a later load() for
                        // the same id joins it.
                        this.startLoad(id, reward, listener, 1000L);
                    }
                }
            }
        }
    }

    /**
     * Serves the first attempt and any later call with a different delay; if loadAd throws, the
     * caller is failed at once and the entry stays in loadingAds.
     */
    public final void startLoad(String id, final TPReward reward, AdListener listener, long retryDelay) {
        reward.setAdListener(new RetryLoadListener2(this, listener, id, retryDelay, reward, listener));

        try {
            reward.loadAd();
        } catch (Exception ex) {
            ExceptionLogger.logException(ex, LogFormatter.format("", new StringBuilder(), id).append(StringDecoder.decode("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }

    }

    @Override
    public final synchronized boolean show(Activity ctx, String id, AdListener userListener) {
        RewardLoader.RewardEntry entry = this.readyAds.get(id);
        AdDebugLog.log(LogFormatter.format("", new StringBuilder(), id).append(StringDecoder.decode("")).append(entry).append(StringDecoder.decode("")).append(this.toString()).toString());
        // Shows only a ready entry not already showing; state and shownAt are set before showAd so
        // a later load() treats the entry as in use.
        if (entry != null && entry.reward.isReady() && entry.state != AdState.SHOWING) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), id));
            entry.state = AdState.SHOWING;
            entry.shownAt = System.currentTimeMillis();
            TPReward reward = entry.reward;
            RewardLoader.RewardEntry shownEntry = entry;
            // Closing the ad runs destroyAndReload for this exact entry and id.
            RewardLoader.RewardCallback callback = new RewardLoader.RewardCallback(userListener, () -> this.destroyAndReload(shownEntry, id, ctx));
            reward.setAdListener(callback);

            try {
                reward.showAd(ctx, "");
            } catch (Exception ex) {
                ExceptionLogger.logException(ex, new StringBuilder().append(StringDecoder.decode("")));
            }

            // Returns true once showAd has been attempted, even if it threw.
            return true;
        } else if (entry != null && !entry.reward.isReady() && entry.state != AdState.SHOWING) {
            // A cached entry whose ad is no longer ready is marked FAILED and removed before
            // reloading.
            entry.state = AdState.FAILED;
            this.readyAds.remove(id);
            entry = null;
        }

        // Only a showing entry skips this; a missing or stale one starts a listener-less load so
        // an ad is queued for the next show().
        if (entry == null || entry.state != AdState.SHOWING) {
            this.load(ctx, id, null);
        }

        return false;
    }

    /**
     * Reports whether the cached ad is ready, removing the entry for this id whenever the answer
     * is false.
     */
    public final boolean checkReady(String id) {
        RewardLoader.RewardEntry entry = this.readyAds.get(id);
        boolean ready = entry != null && entry.reward.isReady();
        if (!ready) {
            this.readyAds.remove(id);
        }

        return ready;
    }

    /**
     * Runs on close: marks the entry FAILED, releases the ad through onDestory, removes it from
     * readyAds and starts loading a replacement with no listener.
     */
    private void destroyAndReload(RewardLoader.RewardEntry entry, String id, Activity ctx) {
        entry.state = AdState.FAILED;
        entry.reward.onDestory();
        this.readyAds.remove(id);
        this.load(ctx, id, null);
    }

    /**
     * Forwards rewarded ad events to the caller's AdListener and reports impression revenue and
     * clicks to AdCrazySDK under the VIDEO ad type.
     */
    public static class RewardCallback implements RewardAdListener {
        public AdTypes adType;
        public double ecpm;
        public double revenue;
        public HashMap<String, String> extras;
        public AdListener listener;
        public String placement;
        public AdCloseListener closeListener;
        /**
         * True until the first click is reported, so only that click carries the first-click flag.
         */
        public boolean firstClick;

        public RewardCallback(AdListener listener) {
            this(listener, null);
        }

        public RewardCallback(AdListener listener, AdCloseListener closeListener) {
            this.ecpm = 0.0D;
            this.revenue = 0.0D;
            this.extras = null;
            this.adType = AdTypes.VIDEO;
            this.firstClick = true;
            this.listener = listener;
            this.closeListener = closeListener;
            // Derived once from the listener at construction.
            this.placement = ListenerIds.idOf(this.listener);
        }

        /**
         * Video errors are ignored; no listener is told.
         */
        @Override
        public final void onAdVideoError(TPAdInfo info, TPAdError error) {
        }

        /**
         * Reward events have empty bodies, so no reward notice reaches the caller's AdListener
         * through this class.
         */
        @Override
        public final void onAdReward(TPAdInfo info) {
        }

        @Override
        public final void onAdPlayAgainReward(TPAdInfo info) {
        }

        @Override
        public final void onAdImpression(TPAdInfo info) {
            admodel.AdEventData data = AdEventReporter.reportTradPlusAd(info, StringDecoder.decode(""));
            // The reported value is kept as eCPM and divided by 1000 for one impression, e.g. 4.0
            // gives 0.004; a null report leaves both at 0.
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
            // The caller is told first, then the close hook, which for a shown ad destroys it and
            // loads the next.
            if (this.listener != null) {
                this.listener.onAdClosed();
            }

            if (this.closeListener != null) {
                this.closeListener.onAdClosed();
            }

        }

        @Override
        public final void onAdClicked(TPAdInfo info) {
            // extras is null until an impression has been recorded; the flag marks only the first
            // click on this ad.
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
