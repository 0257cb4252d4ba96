/*
 * Loads TradPlus native ads for each ad id, keeps them in two maps, and shows a ready ad inside a
 * caller's container. loadNativeAd does one of three things. It can show an entry that is already
 * in readyAds, or reattach a listener to a load still running in loadingAds. Otherwise it creates
 * a TPNative and hands it to loadNative, which attaches a NativeRetryLoadListener and starts the
 * load. showCachedAd takes an entry out of readyAds and renders it with NativeAdViewRenderer, then
 * starts another load for the same id so the cache fills again. NativeAdEventForwarder passes
 * events from a shown ad to the caller's AdListener and reports revenue and clicks to AdCrazySDK.
 */
package app.ads3;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.widget.MBAdChoice;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.valvabex.AdEventReporter;
import bs.AppEnv;
import bs.LogMessages;
import app.log3.LogHelper;
import crypto.StringDecoder;

public final class NativeAdLoader extends BaseAdManager {
    /**
     * Ad ids whose TPNative load is still running. An entry that isStale rejects is dropped on the
     * next loadNativeAd call for that id, so a stuck load cannot block the id forever.
     */
    public final HashMap<String, CachedNativeAd> loadingAds = new HashMap<>();
    /**
     * Loaded ads keyed by ad id. showCachedAd removes an entry before showing it, so each cached
     * ad is handed out by one call only.
     */
    public final HashMap<String, CachedNativeAd> readyAds = new HashMap<>();

    /**
     * The loader argument is never read. Returns true only for a live, non-finishing activity, a
     * non-null container and showOnLoad set.
     */
    public static boolean canShowAd(NativeAdLoader loader, Activity activity, ViewGroup viewGroup, boolean showOnLoad) {
        return activity != null && !activity.isFinishing() && viewGroup != null && showOnLoad;
    }

    /**
     * Returns true whenever a cached entry with a custom ad was taken, even if it could not be
     * shown because the config was missing or the activity had gone. Returns false when it fell
     * back to a fresh load.
     */
    public final synchronized boolean showCachedAd(Activity activity, ViewGroup viewGroup, int layoutId, String adId, boolean showOnLoad, AdListener adListener) {
        CachedNativeAd cachedAd = this.readyAds.remove(adId);
        AppEnv.AdDebugLog.log(LogMessages.LogFormatter.format("", new StringBuilder(), adId)
                .append(StringDecoder.decode("")).append(cachedAd).toString());
        // An entry without customAd has already been removed from readyAds by this point, so it is
        // discarded and the fallback load below replaces it.
        if (cachedAd != null && cachedAd.customAd != null) {
            AppEnv.AdDebugLog.log(LogMessages.LogFormatter.format("", new StringBuilder(), adId)
                    .append(StringDecoder.decode(""))
                    .append(AppEnv.ListenerIds.idOf(adListener)).toString());
            TPNative cachedAdDetail = cachedAd.nativeAd;
            TPCustomNativeAd nativeAd = cachedAd.customAd;
            NativeLayoutConfig config = AdCrazySDK.get().getNativeConfig(layoutId);
            // With no layout config for layoutId, the ad cannot be rendered: the caller is told it
            // failed and the removed entry is not shown.
            if (config == null) {
                if (adListener != null) {
                    adListener.onLoadFail();
                }
            } else {
                WeakReference<Activity> activityWeakReference = new WeakReference<>(activity);
                // The listener is set before showAd so the impression and click callbacks reach
                // this caller's listener.
                cachedAdDetail.setAdListener(new NativeAdEventForwarder(adListener));
                Activity liveActivity = activityWeakReference.get();
                // If the activity is gone or no container was given, the TPNative is destroyed
                // instead of being kept around.
                if (liveActivity == null || liveActivity.isFinishing() || viewGroup == null) {
                    cachedAdDetail.onDestroy();
                    AppEnv.AdDebugLog.log(StringDecoder.decode(""));
                } else {
                    AppEnv.AdDebugLog.log(StringDecoder.decode("") + nativeAd);
                    // A hidden container would hide the ad and might keep the impression from
                    // being counted, so it is made visible first.
                    if (viewGroup.getVisibility() != View.VISIBLE) {
                        viewGroup.setVisibility(View.VISIBLE);
                    }
                    NativeAdViewRenderer renderer = new NativeAdViewRenderer(layoutId, liveActivity, config, nativeAd);
                    if (nativeAd != null) {
                        nativeAd.showAd(viewGroup, renderer, "");
                    }
                }
            }

            // Start loading the next ad for this id without showing it
            loadNativeAd(activity, null, adId, layoutId, 0, 0, adListener, false);
            return true;
        }

        // Nothing cached: load now and pass showOnLoad and the container along with the load.
        loadNativeAd(activity, viewGroup, adId, layoutId, 0, 0, adListener, showOnLoad);
        return false;
    }

    /**
     * Adds an MBridge AdChoices widget to viewGroup only when the network object behind the ad is
     * a Campaign. Returns false for any other network, and also when an exception is caught and
     * logged; the renderer then falls back to its own AdChoices view.
     */
    public static boolean addAdChoice(ViewGroup viewGroup, TPCustomNativeAd nativeAd, Activity activity) {
        try {
            Object customObj = nativeAd.getCustomNetworkObj();
            if (customObj instanceof Campaign) {
                Campaign campaign = (Campaign) customObj;
                MBAdChoice adChoice = new MBAdChoice(activity);
                adChoice.setCampaign(campaign);
                viewGroup.addView(adChoice);
                return true;
            }
        } catch (Exception e2) {
            ExceptionLogger.logException(e2, new StringBuilder().append(StringDecoder.decode("")));
        }
        return false;
    }

    @Override
    public final double getPrice(String adId) {
        // Only readyAds is consulted, so an ad that is still loading has no price yet. -1.0 means
        // no ready ad for this id.
        CachedNativeAd cachedAd = this.readyAds.get(adId);
        if (cachedAd != null) {
            return cachedAd.revenue;
        }
        return -1.0;
    }

    @Override
    public final void loadNativeAd(Activity activity, ViewGroup viewGroup, String adId, int layoutId, int height, int width, final AdListener adListener, boolean showOnLoad) {
        // An empty or null id fails at once, and nothing is stored in either map.
        if (TextUtils.isEmpty(adId)) {
            if (adListener != null) {
                adListener.onLoadFail();
            }
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adId));
            return;
        }
        // Weak references keep a pending load from holding the activity or container in memory
        // after they are gone.
        WeakReference<Activity> activityRef = new WeakReference<>(activity);
        WeakReference<ViewGroup> containerRef = new WeakReference<>(viewGroup);
        // First retry delay in milliseconds, handed to NativeRetryLoadListener.
        int retryDelay = 1000;
        // A ready ad is reported as loaded at once. It is shown only if canShowAd allows it. The
        // refill load that showCachedAd starts passes a null container and showOnLoad false, so it
        // lands here or starts a load without showing again.
        if (this.readyAds.containsKey(adId)) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adId));
            if (adListener != null) {
                adListener.onLoaded();
            }
            if (canShowAd(this, activity, viewGroup, showOnLoad)) {
                showCachedAd(activity, viewGroup, layoutId, adId, showOnLoad, adListener);
            } else {
                LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adId));
            }
            return;
        }
        if (isStale(this.loadingAds.get(adId))) {
            this.loadingAds.remove(adId);
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adId));
        }
        // A load is already running: a second one is not started. When this caller wants the ad
        // shown, the running load's listener is replaced so the result goes to this caller's
        // listener and container. The earlier caller's listener stops getting callbacks.
        if (this.loadingAds.containsKey(adId)) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adId));
            CachedNativeAd existing = this.loadingAds.get(adId);
            if (existing != null && showOnLoad) {
                existing.nativeAd.setAdListener(new NativeRetryLoadListener(this, adListener, adId, activityRef, containerRef, showOnLoad, layoutId, adListener, retryDelay, existing));
                LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), adId));
            }
            return;
        }
        // The timestamp set next is what isStale later checks to expire this entry if the load
        // never finishes.
        TPNative loader = new TPNative(activity, adId);
        CachedNativeAd entry = new CachedNativeAd();
        entry.loadTimeMillis = System.currentTimeMillis();
        entry.nativeAd = loader;
        this.loadingAds.put(adId, entry);
        AppEnv.AdDebugLog.log(LogMessages.LogFormatter.format("", new StringBuilder(), adId)
                .append(StringDecoder.decode("")).toString());
        loadNative(activityRef, containerRef, layoutId, showOnLoad, adId, entry, adListener, retryDelay);
    }

    /**
     * If setting the listener or starting the load throws, the caller gets onLoadFail. The entry
     * stays in loadingAds until it goes stale.
     */
    public final void loadNative(WeakReference<Activity> activityRef, WeakReference<ViewGroup> viewGroupWeakReference, int layoutId, boolean showOnLoad, String adId, CachedNativeAd entry, AdListener adListener, int retryDelay) {
        try {
            TPNative loader = entry.nativeAd;
            // The listener is attached before loadAd so that no load callback can be missed.
            loader.setAdListener(new NativeRetryLoadListener(this, adListener, adId, activityRef, viewGroupWeakReference, showOnLoad, layoutId, adListener, retryDelay, entry));
            loader.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, LogMessages.LogFormatter.format("", new StringBuilder(), adId).append(StringDecoder.decode("")));
            if (adListener != null) {
                adListener.onLoadFail();
            }
        }
    }

    /**
     * Wraps one caller's AdListener for a shown ad. It turns TradPlus callbacks into AdListener
     * calls and revenue or click reports.
     */
    public static class NativeAdEventForwarder extends NativeAdListener {
        public double revenue;

        public AdListener listener;

        /**
         * True until the first click, and sent with every click report, so only the first click of
         * this ad is flagged.
         */
        public boolean firstClick;

        /**
         * Id of the wrapped listener, computed once and sent with every revenue and click report.
         */
        public String listenerKey;

        public HashMap<String, String> adInfo;

        public double rawRevenue;

        public AdTypes adType;

        public NativeAdEventForwarder(AdListener listener) {
            this.rawRevenue = 0.0;
            this.revenue = 0.0;
            this.adInfo = null;
            this.adType = AdTypes.NATIVE;
            this.firstClick = true;
            this.listener = listener;
            this.listenerKey = AppEnv.ListenerIds.idOf(listener);
        }

        @Override
        public void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
            if (this.listener != null) {
                this.listener.onLoaded();
            }
        }

        @Override
        public final void onAdImpression(TPAdInfo info2) {
            admodel.AdEventData eventData = AdEventReporter.reportTradPlusAd(info2, StringDecoder.decode(""));
            double rate;
            if (eventData == null) {
                rate = 0.0;
            } else {
                rate = eventData.params.revenue;
            }

            // rawRevenue keeps the reported figure as is, and revenue is that figure divided by
            // 1000. For example, a reported 2.5 gives rawRevenue 2.5 and revenue 0.0025. Missing
            // event data gives 0 for both.
            this.rawRevenue = rate;
            this.revenue = this.rawRevenue / 1000;
            // Kept for onAdClicked, which sends these params with the click report. A click before
            // any impression sends null here.
            this.adInfo = AdEventReporter.buildTradPlusParams(info2);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.rawRevenue, this.listenerKey, this.adInfo);
            if (this.listener != null) {
                this.listener.onAdShown();
            }
        }

        @Override
        public final void onAdShowFailed(TPAdError error, TPAdInfo tpAdInfo) {
        }

        @Override
        public final void onAdClosed(TPAdInfo tpAdInfo) {
            if (this.listener != null) {
                this.listener.onAdClosed();
            }
        }

        @Override
        public final void onAdClicked(TPAdInfo tpAdInfo) {
            // The flag is read before firstClick is cleared. The first click reports true and
            // every later click reports false.
            HashMap<String, String> extra = AdEventReporter.withFlag(this.adInfo, this.firstClick);
            AdCrazySDK.get().notifyAdClick(this.adType, this.revenue, this.rawRevenue, this.listenerKey, extra);
            if (this.firstClick) {
                this.firstClick = false;
            }

            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        }

        @Override
        public void onAdLoadFailed(TPAdError tpAdError) {
            if (this.listener != null) {
                this.listener.onLoadFail();
            }
            AppEnv.AdDebugLog.log(StringDecoder.decode("") + tpAdError.getErrorMsg() + StringDecoder.decode("") + tpAdError.getErrorCode());
        }
    }

    /**
     * Per-id record shared by both maps. nativeAd is the loader, customAd is what showCachedAd
     * renders, and revenue is what getPrice returns. The load time inherited from CacheEntry
     * drives staleness.
     */
    public static final class CachedNativeAd extends BaseAdManager.CacheEntry {
        public TPCustomNativeAd customAd;

        public double revenue;

        public TPNative nativeAd;
        {
            this.revenue = 0.0;
        }
    }
}
