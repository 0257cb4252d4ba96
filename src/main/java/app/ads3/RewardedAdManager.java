/*
 * Loads and shows rewarded ads through the Google Mobile Ads library, tracking each ad unit id in
 * two maps: loadingAds while a request is pending and loadedAds once an ad is ready or showing.
 * loadAd rejects empty ids and units still on screen, and reports ready units at once. It drops
 * expired pending requests, then either rebinds a pending request to the new listener or starts a
 * new one. RewardedLoadCallback moves the entry into loadedAds with a price. showAd marks the
 * entry SHOWING and installs a RewardedCallback whose close path removes it, so the next loadAd
 * fetches a fresh ad.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdCloseListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

import app.valvabex.AdEventReporter;
import bs.AppEnv;
import bs.LogMessages;
import crypto.StringDecoder;
import app.log3.LogHelper;

public final class RewardedAdManager extends AdLoaderBase {
    /**
     * Entries whose RewardedAd.load is pending, keyed by ad unit id; put here before the load call
     * and removed by either load callback.
     */
    public final HashMap<String, RewardedEntry> loadingAds = new HashMap<>();
    /**
     * Entries holding a loaded RewardedAd, keyed by unit id; removed when the ad closes, fails to
     * show, or turns out to have no ad.
     */
    public final HashMap<String, RewardedEntry> loadedAds = new HashMap<>();

    @Override
    public final double getPrice(String adUnitId) {
        RewardedEntry entry = loadedAds.get(adUnitId);
        if (entry != null) {
            return entry.averageValue;
        }
        return -1.0d;
    }

    /**
     * Also prunes a loaded entry that has no ad, so a later loadAd can start a new request for
     * that unit.
     */
    public final boolean isReady(String adUnitId) {
        RewardedEntry entry = loadedAds.get(adUnitId);
        boolean isReady = entry != null && entry.ad != null;
        if (!isReady) {
            loadedAds.remove(adUnitId);
        }
        return isReady;
    }

    public RewardedAdManager() {
    }

    @Override
    public final void loadAd(Activity activity, String adUnitId, AdListener listener) {
        boolean loading = false;
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adUnitId));
            return;
        }
        boolean showing;
        // A unit counts as showing only while its entry is SHOWING and isShowActive still accepts
        // its show time; loading during that window fails instead of replacing the ad on screen.
        synchronized (this) {
            boolean isEmpty = TextUtils.isEmpty(adUnitId);
            boolean stillShowing = false;
            if (!isEmpty) {
                RewardedEntry entry = loadedAds.get(adUnitId);
                if (entry != null && entry.state == AdState.SHOWING && isShowActive(entry.showTime)) {
                    stillShowing = true;
                }
            }
            showing = stillShowing;
        }
        if (showing) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adUnitId));
            if (listener != null) {
                listener.onLoadFail();
                return;
            }
            return;
        }
        if (isReady(adUnitId)) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adUnitId));
            if (listener != null) {
                listener.onLoaded();
                return;
            }
            return;
        }
        // A pending request that isExpired rejects is dropped, so the containsKey check below lets
        // a new request start instead of joining the old one.
        if (isExpired(loadingAds.get(adUnitId))) {
            loadingAds.remove(adUnitId);
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adUnitId));
        }
        synchronized (this) {
            if (!TextUtils.isEmpty(adUnitId)) {
                loading = loadingAds.containsKey(adUnitId);
            }
        }
        // No second request is made. A non-null listener replaces the one on the pending callback,
        // so only the latest caller hears the result; a null listener keeps the previous one.
        if (loading) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adUnitId));
            if (listener != null) {
                RewardedEntry entry = loadingAds.get(adUnitId);
                if (entry != null) {
                    RewardedLoadCallback loadCallback = entry.callback;
                    if (loadCallback != null) {
                        loadCallback.AdUnitId = adUnitId;
                        loadCallback.listener = listener;
                        loadCallback.managerRef = new WeakReference<>(this);
                    }
                }
            }
            return;
        }
        // The LOADING entry goes into loadingAds before RewardedAd.load, so a repeat call for the
        // unit during loading takes the pending branch above.
        AdRequest build = new AdRequest.Builder().build();
        RewardedLoadCallback rewardedAdLoadCallback = new RewardedLoadCallback();
        rewardedAdLoadCallback.listener = listener;
        rewardedAdLoadCallback.AdUnitId = adUnitId;
        rewardedAdLoadCallback.managerRef = new WeakReference<>(this);
        RewardedEntry entry2 = new RewardedEntry();
        entry2.timestamp = System.currentTimeMillis();
        entry2.callback = rewardedAdLoadCallback;
        entry2.state = AdState.LOADING;
        loadingAds.put(adUnitId, entry2);
        AppEnv.AdDebugLog.log(LogMessages.LogFormatter.format("", new StringBuilder(), adUnitId).append(StringDecoder.decode("")).toString());
        RewardedAd.load(activity, adUnitId, build, rewardedAdLoadCallback);
    }

    @Override
    public final boolean showAd(Activity activity, String adUnitId, AdListener listener) {
        RewardedEntry entry = loadedAds.get(adUnitId);
        AppEnv.AdDebugLog.log(LogMessages.LogFormatter.format("", new StringBuilder(), adUnitId).append(StringDecoder.decode("")).append(entry).toString());
        if (entry != null && entry.ad != null && entry.state != AdState.SHOWING) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adUnitId));
            // Set before show, so a loadAd call during display sees the unit as showing.
            entry.state = AdState.SHOWING;
            entry.showTime = System.currentTimeMillis();
            RewardedAd rewardedAd = entry.ad;
            RewardedEntry shownEntry = entry;
            // The close action captures this entry and unit id and runs on dismissal or show
            // failure, marking the entry FINISHED and removing it from loadedAds.
            RewardedCallback callback = new RewardedCallback(rewardedAd, listener, () -> expireEntry(shownEntry, adUnitId), adUnitId);
            rewardedAd.setOnPaidEventListener(callback);
            rewardedAd.setFullScreenContentCallback(callback);
            try {
                rewardedAd.show(activity, new RewardListener()); // 显示视频

            } catch (Exception e2) {
                ExceptionLogger.logException(e2, new StringBuilder().append(StringDecoder.decode("")));
            }
            return true;
        }
        if (entry != null && entry.ad == null && entry.state != AdState.SHOWING) {
            entry.state = AdState.FINISHED;
            loadedAds.remove(adUnitId);
            entry = null;
        }
        // A unit that is already showing triggers no reload, so a second showAd during display
        // only returns false.
        if (entry == null || entry.state != AdState.SHOWING) {
            loadAd(activity, adUnitId, null);
        }
        return false;
    }

    private void expireEntry(RewardedEntry entry, String adUnitId) {
        entry.state = AdState.FINISHED;
        loadedAds.remove(adUnitId);
    }

    public static final class RewardedEntry extends AdEntryBase {
        public RewardedAd ad;
        public RewardedLoadCallback callback;
        public double averageValue = 0.0;

        public RewardedEntry() {
        }
    }

    /**
     * Averages the stored price history only when it holds at least three entries: 0.2, 0.4 and
     * 0.6 sum to 1.2 and give 0.4. With fewer entries, or when a value fails to parse (logged),
     * the passed averagePrice comes back unchanged.
     */
    public static double computeAveragePrice(RewardedAdManager rewardedAdManager, double averagePrice) {
        ArrayList priceHistory = AppEnv.ListStore.load(StringDecoder.decode(""));
        if (priceHistory != null && priceHistory.size() >= 3) {
            try {
                double priceSum = 0.0d;
                for (String price : (ArrayList<String>) priceHistory) {
                    priceSum += Double.parseDouble(price);
                }
                averagePrice = priceSum / priceHistory.size();
            } catch (Exception exception) {
                ExceptionLogger.logException(exception, new StringBuilder().append(StringDecoder.decode("")));
            }
        }
        return averagePrice;
    }

    /**
     * Receives full-screen and paid events for one display of a rewarded ad, forwarding them to
     * the caller's AdListener and reporting clicks and revenue through AdCrazySDK.
     */
    public static final class RewardedCallback extends FullScreenContentCallback implements OnPaidEventListener {
        public RewardedAd ad;
        /** 
        * 通过这个闭包，把关闭广告的动作传给 onAdDismissedFullScreenContent
        * */
        public AdCloseListener closeListener;

        public AdListener listener;
        public String AdUnitId;
        public String listenerId;
        /**
         * Both stay 0.0 until onPaidEvent runs, so a click reported before any paid event carries
         * zero revenue.
         */
        public double revenueMillis = 0.0d;
        public double revenue = 0.0d;
        public HashMap<String, String> extras = null;
        public AdTypes adType = AdTypes.VIDEO;
        /**
         * Reported as true with the first click of this display and as false with any later click.
         */
        public boolean clickPending = true;

        public RewardedCallback(RewardedAd ad, AdListener listener, AdCloseListener closeListener, String adUnitId) {
            this.ad = ad;
            this.listener = listener;
            this.closeListener = closeListener;
            this.AdUnitId = adUnitId;
            this.listenerId = AppEnv.ListenerIds.idOf(listener);
        }

        // ========== 常用回调 =========
        /**
         * Rewarded 广告显示失败时报错
         */
        @Override
        public final void onAdFailedToShowFullScreenContent(AdError adError) {
            // A failed show is handled like a close: the listener gets onAdClosed and the close
            // action removes the entry, so the next loadAd can request a new ad.
            super.onAdFailedToShowFullScreenContent(adError);
            AppEnv.AdDebugLog.log(StringDecoder.decode("") + adError.getCode() + StringDecoder.decode("") + adError.getMessage());
            AdListener listener = this.listener;
            if (listener != null) {
                listener.onAdClosed();
            }
            AdCloseListener closeListener2 = this.closeListener;
            if (closeListener2 != null) {
                closeListener2.onAdClosed();
            }
        }

        /**
         * 点击回调
         */
        @Override
        public final void onAdClicked() {
            super.onAdClicked();
            HashMap<String, String> a2 = AdEventReporter.withFlag(extras, clickPending);
            AdCrazySDK.get().notifyAdClick(this.adType, this.revenue, this.revenueMillis, this.listenerId, a2);
            if (this.clickPending) {
                this.clickPending = false;
            }
            AdListener listener = this.listener;
            if (listener != null) {
                listener.onAdClicked();
            }
        }


        /**
         * 广告显示回调
         * */
        @Override
        public final void onAdImpression() {
            super.onAdImpression();
            AdListener listener = this.listener;
            if (listener != null) {
                listener.onAdShown();
            }
        }

        /**
         * 广告显示回调
         * */
        @Override
        public final void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
        }

        /**
         * 广告关闭回调
         */
        @Override
        public final void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            AdListener listener = this.listener;
            if (listener != null) {
                listener.onAdClosed();
            }
            AdCloseListener closeListener2 = this.closeListener;
            if (closeListener2 != null) {
                closeListener2.onAdClosed();
            }
        }

        /**
         * 回调 paid revenue 信息
         */
        @Override
        public final void onPaidEvent(AdValue adValue) {
            // Example: 1500000 micros give revenueMillis 1500.0 and revenue 1.5.
            this.revenueMillis = ((double) adValue.getValueMicros()) / 1000.0d;
            this.revenue = this.revenueMillis / 1000.0d;
            AppEnv.AdDebugLog.log(
                    StringDecoder.decode("") + this.revenueMillis + StringDecoder.decode("") + this.revenue);
            String adapterClassName = null;
            // If the response info cannot be read, null is passed to buildAdValueParams as the
            // adapter class name.
            try {
                adapterClassName = this.ad.getResponseInfo().getMediationAdapterClassName();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
            }
            this.extras = AdEventReporter.buildAdValueParams(adValue, this.AdUnitId, adapterClassName);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.revenueMillis, this.listenerId, this.extras);
        }
    }

    /**
     * Reports the result of one load request; loadAd may replace its listener, unit id and manager
     * reference while the request is pending.
     */
    public static final class RewardedLoadCallback extends RewardedAdLoadCallback {
        public AdListener listener = null;
        public String AdUnitId = null;
        /**
         * Weak so a pending load does not keep the manager alive; if it has been collected,
         * onAdLoaded does nothing, not even notify the listener.
         */
        public WeakReference<RewardedAdManager> managerRef = null;

        public RewardedLoadCallback() {
        }

        /**
         * loadAd 回调错误信息
         */
        @Override
        public final void onAdFailedToLoad(LoadAdError loadAdError) {
            super.onAdFailedToLoad(loadAdError);
            AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.AdUnitId + StringDecoder.decode("") + loadAdError.getCode() + StringDecoder.decode("") + loadAdError.getMessage());
            // Dropping the pending entry lets the next loadAd start a fresh request; the listener
            // is told of the failure even when the manager is gone.
            if (this.managerRef != null) {
                RewardedAdManager rewardedAdManager = this.managerRef.get();
                if (rewardedAdManager != null) {
                    rewardedAdManager.loadingAds.remove(this.AdUnitId);
                }
            }
            if (this.listener != null) {
                this.listener.onLoadFail();
            }
        }

        /**
         * loadAd 回调成功信息
         */
        @Override
        public final void onAdLoaded(RewardedAd rewardedAd) {
            super.onAdLoaded(rewardedAd);
            if (this.managerRef != null) {
                RewardedAdManager rewardedAdManager = this.managerRef.get();
                if (rewardedAdManager != null) {
                    // If the removed entry is missing or pricing throws, the exception is logged
                    // and whatever was removed is still stored in loadedAds.
                    RewardedEntry remove = rewardedAdManager.loadingAds.remove(this.AdUnitId);
                    try {
                        // fallbackPrice is the value kept when the stored history has fewer than
                        // three prices.
                        remove.averageValue = computeAveragePrice(rewardedAdManager, fallbackPrice);
                        remove.ad = rewardedAd;
                        remove.state = AdState.LOADED;
                    } catch (Exception e) {
                        ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
                    }
                    rewardedAdManager.loadedAds.put(this.AdUnitId, remove);
                    AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.AdUnitId + StringDecoder.decode("") + String.valueOf(rewardedAdManager.loadedAds.get(this.AdUnitId)));
                    super.onAdLoaded(rewardedAd);
                    // The listener hears onLoaded only after the entry is in loadedAds, so isReady
                    // already returns true inside that callback.
                    if (this.listener != null) {
                        this.listener.onLoaded();
                    }
                }
            }
        }
    }
}
