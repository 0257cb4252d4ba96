/*
 * Manages AppLovin MAX rewarded ads per ad unit key using two maps: loadingAds for requests in
 * flight and readyAds for loaded or showing entries. load turns away an empty key, an entry still
 * being shown, an ad already ready, and a load already in flight (after dropping an expired one).
 * Otherwise it creates an entry and starts loadWithRetry, whose RetryLoadListener moves the entry
 * into readyAds. showAd plays a ready entry through RewardedEventBridge, whose close callback
 * destroys the ad and calls load again, so a replacement is fetched after each close or display
 * failure. load and showAd are synchronized; isAdReady, loadWithRetry and the callbacks touch the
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
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import java.util.HashMap;

import app.valvabex.AdEventReporter;
import bs.AppEnv;
import bs.LogMessages;
import app.log3.LogHelper;
import crypto.StringDecoder;
import admodel.AdEventData;

/**
 * Rewarded 激励广告管理类
 * 负责管理激励广告的加载、显示和缓存逻辑
 */
public final class RewardedAdManager2 extends AdLoaderBase {
    /**
     * 正在加载的广告缓存
     */
    public final HashMap<String, RewardedEntry> loadingAds = new HashMap<>();
    /**
     * 准备好的广告缓存
     */
    public final HashMap<String, RewardedEntry> readyAds = new HashMap<>();

    /**
     * The state, load time and show info fields are inherited. price stays 0.0 until a successful
     * load records the reported revenue.
     */
    public static final class RewardedEntry extends AdEntryBase {
        public double price = 0.0;  // 广告收益
        public MaxRewardedAd ad;       // 广告对象
    }

    @Override
    public double getRevenue(String adId) {
        RewardedEntry config = readyAds.get(adId);
        if (config != null) return config.price;
        return -1;
    }


    /**
     * 加载激励广告
     * @param activity     用于创建广告的 Activity
     * @param instanceKey  广告位id
     * @param listener     加载回调，可为 null
     */
    @Override
    public synchronized void load(Activity activity, String instanceKey, AdListener listener) {
        // A null or empty key fails at once without touching either map.
        if (TextUtils.isEmpty(instanceKey)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey));
            return;
        }
        // 缓存中的广告仍在展示中
        RewardedEntry shownEntry = readyAds.get(instanceKey);
        // An entry in state SHOWING for which isShowPending accepts its showInfo, the show time
        // set in showAd, blocks a new load and reports failure to the caller.
        if (shownEntry != null && shownEntry.state == AdState.SHOWING && isShowPending(shownEntry.showInfo)) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey));
            if (listener != null) {
                listener.onLoadFail();
            }
            return;
        }
        // 已有可用广告
        if (isAdReady(instanceKey)) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey));
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        // 过期的加载条目移除
        RewardedEntry entry = loadingAds.get(instanceKey);
        // An expired in-flight entry is removed so that the next check does not treat the key as
        // loading, and a new load starts instead.
        if (isExpired(entry)) {
            loadingAds.remove(instanceKey);
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey));
        }
        // 已在加载中，仅替换回调
        if (loadingAds.containsKey(instanceKey)) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey));
            if (listener != null) {
                MaxRewardedAd ad = loadingAds.get(instanceKey).ad;
                RetryLoadListener reloadListener = new RetryLoadListener(this, listener, instanceKey, 1000, ad, listener);
                ad.setListener(reloadListener);
            }
            return;
        }
        // 加载新广告
        MaxRewardedAd ad = MaxRewardedAd.getInstance(instanceKey, activity);
        RewardedEntry config = new RewardedEntry();
        config.ad = ad;
        config.loadTimeMillis = System.currentTimeMillis();
        // 实例已可用
        if (ad.isReady()) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey));
            config.state = AdState.READY;
            readyAds.put(instanceKey, config);
            if (listener != null) {
                listener.onLoaded();
            }
            return;
        }
        // 开始加载
        config.state = AdState.LOADING;
        // The entry is registered in loadingAds before loading starts, so later load calls see the
        // key as in flight.
        loadingAds.put(instanceKey, config);
        LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey));
        loadWithRetry(instanceKey, ad, listener, 1000);
    }

    /**
     * Called from load and from the retry timer. The listener is installed before loadAd so that
     * no load callback is missed. If loadAd throws, the caller gets onLoadFail and loadingAds is
     * left as it is.
     */
    public void loadWithRetry(String instanceKey, MaxRewardedAd ad, AdListener listener, long retryDelay) {
        RetryLoadListener reloadListener = new RetryLoadListener(this, listener, instanceKey, retryDelay, ad, listener);
        ad.setListener(reloadListener);
        try {
            ad.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey).append(StringDecoder.decode("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    @Override
    public synchronized boolean showAd(Activity anchor, String instanceKey, AdListener mListener) {
        RewardedEntry config = readyAds.get(instanceKey);
        AppEnv.AdDebugLog.log(LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey).append(StringDecoder.decode("")).append(config).toString());
        // Showing needs both a cached entry and an ad that still reports isReady.
        if (config != null && config.ad.isReady()) {
            // 未在展示中则展示
            if (config.state != AdState.SHOWING) {
                LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), instanceKey));
                config.state = AdState.SHOWING;
                // This time is what load's show-pending check reads to decide whether a SHOWING
                // entry still blocks loading.
                config.showInfo = System.currentTimeMillis();

                // 关闭后销毁并重新加载
                RewardedEntry capturedConfig = config;   // 捕获给 lambda
                MaxRewardedAd capturedAd = config.ad;
                // The bridge replaces the RetryLoadListener as the ad's listener for the show. Its
                // close callback captures this entry, key and activity.
                RewardedEventBridge bridge = new RewardedEventBridge(mListener, () -> {
                    destroyAndReload(capturedConfig, instanceKey, anchor);
                });
                capturedAd.setRevenueListener(bridge);
                capturedAd.setListener(bridge);
                try {
                    // If showAd throws, the exception is only logged. The method still returns
                    // true and the entry stays SHOWING.
                    capturedAd.showAd();
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
                }
                return true;
            }
        }
        // 广告已失效则移除缓存
        if (config != null && !config.ad.isReady() && config.state != AdState.SHOWING) {
            config.state = AdState.DESTROYED;
            readyAds.remove(instanceKey);
            config = null;
        }
        // 未在展示中则重新加载
        if (config == null || config.state != AdState.SHOWING) {
            // The reload passes a null listener, so no caller is told about its outcome.
            load(anchor, instanceKey, null);
        }
        return false;
    }

    /**
     * Checking has a side effect: any key whose cached ad is not ready, or has no entry, is
     * removed from readyAds.
     */
    public boolean isAdReady(String instanceKey) {
        RewardedEntry config = readyAds.get(instanceKey);
        boolean ready = false;
        if (config != null) {
            ready = config.ad.isReady();
        }
        // 缓存中存在但已不可用时移除
        if (!ready) {
            readyAds.remove(instanceKey);
        }
        return ready;
    }

    // onAdHidden 后释放并重新加载
    private void destroyAndReload(RewardedEntry config, String instanceKey, Activity anchor) {
        // The entry is marked, destroyed and removed before load runs. This way load finds no
        // ready or showing entry for the key and starts a new request.
        config.state = AdState.DESTROYED;
        config.ad.destroy();
        readyAds.remove(instanceKey);
        load(anchor, instanceKey, null);
    }

    /**
     * 将展示、点击、收益事件转发给 listener 并上报，关闭时先通知 listener 再执行 closeListener。
     */
    public static final class RewardedEventBridge implements MaxRewardedAdListener, MaxAdRevenueListener {
        public AdListener adListener;
        public AdCloseListener closeListener;   // destroyAndReload 闭包
        public String listenerId;
        public double ecpm = 0.0, revenue = 0.0;
        public HashMap<String, String> extras = null;
        public AdTypes adType = AdTypes.VIDEO;
        /**
         * Only the first click of a show is reported with the flag set to true. Later clicks pass
         * false.
         */
        public boolean firstClick=true;

        public RewardedEventBridge(AdListener listener, AdCloseListener close) {
            this.adListener = listener;
            this.closeListener = close;
            this.listenerId = AppEnv.ListenerIds.idOf(listener);
        }
        @Override public void onAdLoaded(MaxAd ad) { if (adListener != null) adListener.onLoaded(); }
        @Override public void onAdLoadFailed(String adUnitId, MaxError error) {
            if (adListener != null) adListener.onLoadFail(); }
        @Override public void onAdDisplayed(MaxAd ad) { if (adListener != null) adListener.onAdShown(); }
        @Override public void onAdClicked(MaxAd ad) {
            // The click report uses the ecpm, revenue and extras stored by onAdRevenuePaid. A
            // click before any revenue event reports 0.0 and null extras.
            HashMap<String, String> p = AdEventReporter.withFlag(extras,firstClick);
            AdCrazySDK.get().notifyAdClick(adType, revenue, ecpm, listenerId,p);
            if(firstClick)firstClick=false;
            if (adListener != null) adListener.onAdClicked();
        }
        /**
         * A display failure is handled like a close, so the listener gets onAdClosed and the
         * destroy-and-reload callback still runs.
         */
        @Override public void onAdDisplayFailed(MaxAd ad, MaxError error) { onAdHidden(ad); }

        // 先通知 listener 关闭，再执行关闭回调
        @Override public void onAdHidden(MaxAd ad) {
            if (adListener != null) adListener.onAdClosed();
            if (closeListener != null) closeListener.onAdClosed();
        }
        @Override public void onAdRevenuePaid(MaxAd ad) {
            AppEnv.AdDebugLog.log(StringDecoder.decode(""));
            AdEventData eventData=AdEventReporter.reportMaxAd(ad);
            // ecpm holds the revenue from the reported event data, or 0.0 when reporting returns
            // null. revenue holds the ad's own getRevenue value.
            ecpm=eventData == null ? 0.0 : eventData.params.revenue;
            revenue=ad.getRevenue();
            extras=AdEventReporter.buildMaxParams(ad);
            AdCrazySDK.get().notifyAdRevenue(adType,revenue,ecpm,listenerId,extras);
        }

        // 激励相关回调不做处理
        @Override public void onRewardedVideoStarted(MaxAd ad) { /* IGNORE */ }
        @Override public void onRewardedVideoCompleted(MaxAd ad) { /* IGNORE */ }
        @Override public void onUserRewarded(MaxAd ad, MaxReward reward) { /* IGNORE */ }
    }

    /**
     * This base class forwards MAX events to an AdListener. Only the two load callbacks can be
     * overridden, which is how RetryLoadListener adds retry and caching. The display, hide and
     * click forwarding is final.
     */
    public static class RewardedListenerAdapter implements MaxRewardedAdListener {
        public RewardedListenerAdapter(AdListener listener) {
            this.listener = listener;
        }

        public AdListener listener;

        @Override
        public void onAdLoaded(MaxAd ad) {
            if (listener != null) {
                listener.onLoaded();
            }
        }

        @Override
        public void onAdLoadFailed(String adUnitId, MaxError error) {
            if (listener != null) {
                listener.onLoadFail();
            }
        }

        @Override
        public final void onAdDisplayed(MaxAd ad) {
            if (listener != null) {
                listener.onAdShown();
            }
        }

        /**
         * Display failures are not forwarded, so a listener of this class gets no close event
         * after a failed display.
         */
        @Override
        public final void onAdDisplayFailed(MaxAd ad, MaxError error) {
        }

        @Override
        public final void onAdHidden(MaxAd ad) {
            if (listener != null) {
                listener.onAdClosed();
            }

        }

        @Override
        public final void onAdClicked(MaxAd ad) {
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onRewardedVideoStarted(MaxAd ad) {
        }

        @Override
        public final void onRewardedVideoCompleted(MaxAd ad) {
        }

        @Override
        public final void onUserRewarded(MaxAd ad, MaxReward reward) {
        }
    }

}
