/*
 * Caches AppLovin MAX native ads per unit in loadingAds and readyAds, and renders them into a
 * caller's container through a layout the ad framework describes by resource id. loadNativeAd
 * answers from readyAds, rebinds the callback of a request already in flight, or creates a
 * MaxNativeAdLoader and starts it through startLoad. The NativeLoadCallback it installs holds weak
 * references to the activity and container. showAd consumes one cached ad, binds and renders it,
 * then queues the next load without a container. Only showAd is synchronized; it and loadNativeAd
 * call each other, and the recursion stays bounded because that reload passes no container and
 * forceLoad false.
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
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import app.valvabex.AdEventReporter;
import crypto.StringDecoder;
import bs.LogMessages.LogFormatter;
import app.log3.LogHelper;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.ListenerIds;
import admodel.AdEventData;

public final class NativeAdManager2 extends BaseAdManager {
    /**
     * In-flight loads by unit id; an entry is added before its request starts and dropped by the
     * staleness check in loadNativeAd.
     */
    public final HashMap<String, NativeEntry> loadingAds = new HashMap<>();
    /**
     * Loaded ads by unit id; showAd removes an entry when it uses it, so a cached entry is taken
     * only once by showAd.
     */
    public final HashMap<String, NativeEntry> readyAds = new HashMap<>();

    // Whether a loaded ad may be put into the container right away.
    public static boolean canShow(NativeAdManager2 manager, Activity activity, ViewGroup container,
                                  boolean forceLoad) {
        return activity != null && !activity.isFinishing() && container != null && forceLoad;
    }

    @Override
    public final double getPrice(String adUnitId) {
        // -1 means nothing is cached for the unit.
        NativeEntry entry = readyAds.get(adUnitId);
        return entry != null ? entry.ecpm : -1;
    }

    public final synchronized boolean showAd(Activity activity, ViewGroup container, int layoutResId,
                                             String adUnitId, boolean forceLoad, AdListener listener) {
        // remove rather than get: the cached ad is consumed whether or not it ends up in the
        // container.
        final NativeEntry cached = readyAds.remove(adUnitId);
        AdDebugLog.d(LogFormatter.format("", new StringBuilder(), adUnitId)
                .append(StringDecoder.decode("")).append(cached).toString());
        // On a miss, the loading path gets the caller's container and forceLoad, and false tells
        // the caller nothing was shown now.
        if (cached == null || cached.ad == null) {
            loadNativeAd(activity, container, adUnitId, layoutResId, 0, 0, listener, forceLoad);
            return false;
        }
        LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
        MaxNativeAdLoader loader = cached.loader;
        MaxAd ad = cached.ad;
        NativeLayoutConfig config = AdCrazySDK.get().getNativeConfig(layoutResId);
        // Without a layout config for layoutResId the ad cannot be bound; the listener gets
        // onLoadFail, yet the method still reloads and returns true.
        if (config == null) {
            if (listener != null) {
                listener.onLoadFail();
            }
        } else {
            // Maps each view id from the config onto the MAX binder for the given layout.
            MaxNativeAdViewBinder binder = new MaxNativeAdViewBinder.Builder(layoutResId)
                    .setTitleTextViewId(config.getTitle_text_view_id())
                    .setBodyTextViewId(config.getBody_text_view())
                    .setAdvertiserTextViewId(config.getAdvertiser_textView())
                    .setIconImageViewId(config.getIcon_image_view())
                    .setMediaContentViewGroupId(config.getMedia_view_container())
                    .setOptionsContentViewGroupId(config.getOptions_view())
                    .setCallToActionButtonId(config.getCta_button())
                    .build();
            MaxNativeAdView view = new MaxNativeAdView(binder, activity);
            // Replaces the load callback on this loader with the display-phase listener that
            // reports revenue and clicks.
            NativeAdListener2 adListener = new NativeAdListener2(listener);
            loader.setRevenueListener(adListener);
            loader.setNativeAdListener(adListener);
            loader.render(view, ad);
            // If the activity is finishing or there is no container, the rendered ad is destroyed
            // at once instead of being attached.
            if (activity != null && !activity.isFinishing() && container != null) {
                if (container.getVisibility() != View.VISIBLE) {
                    container.setVisibility(View.VISIBLE);
                }
                // Earlier content is cleared, so the container holds only this ad view.
                container.removeAllViews();
                container.addView(view);
            } else {
                loader.destroy(ad);
                AdDebugLog.d(StringDecoder.decode(""));
            }
        }
        // Preloads the next ad with no container and forceLoad false, so loadNativeAd only caches
        // it and cannot call back into showAd.
        loadNativeAd(activity, null, adUnitId, layoutResId, 0, 0, listener, false);
        return true;
    }

    @Override
    public final void loadNativeAd(Activity activity, ViewGroup container, String adUnitId,
                                   int layoutResId, int promptIconRes, int closeIconRes,
                                   AdListener listener, boolean forceLoad) {
        boolean valid = false;
        if (TextUtils.isEmpty(adUnitId)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            return;
        }
        // A cached ad is shown at once only when forceLoad is set and the activity and container
        // are usable; otherwise it stays cached for a later showAd.
        if (readyAds.containsKey(adUnitId)) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            if (listener != null) {
                listener.onLoaded();
            }
            if (activity != null && !activity.isFinishing() && container != null && forceLoad) {
                valid = true;
            }
            if (valid) {
                showAd(activity, container, layoutResId, adUnitId, forceLoad, listener);
            } else {
                LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            }
            return;
        }
        // A loading entry rejected by the base staleness check is dropped, so a new request can
        // start below.
        if (this.isStale(loadingAds.get(adUnitId))) {
            loadingAds.remove(adUnitId);
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
        }

        boolean alreadyLoading = loadingAds.containsKey(adUnitId);
        if (alreadyLoading) {
            LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            NativeEntry entry = loadingAds.get(adUnitId);
            // Only a forceLoad caller takes over the in-flight request: its listener, activity and
            // container replace the earlier callback's, with the retry step back at 1000. Other
            // callers return without any callback.
            if (entry != null && forceLoad) {
                MaxNativeAdLoader loader = entry.loader;
                WeakReference<Activity> actRef = new WeakReference<Activity>(activity);
                WeakReference<ViewGroup> containerRef = new WeakReference<ViewGroup>(container);
                loader.setNativeAdListener(new NativeLoadCallback(this, listener, adUnitId, actRef, containerRef, forceLoad, layoutResId, listener, 1000, entry));
                LogHelper.appendAndLog("", LogFormatter.format("", new StringBuilder(), adUnitId));
            }
            return;
        }
        // The entry goes into loadingAds before the load starts, so repeat calls in the meantime
        // join this request.
        MaxNativeAdLoader loader = new MaxNativeAdLoader(adUnitId, activity);
        NativeEntry entry = new NativeEntry();
        entry.loadTimeMillis = System.currentTimeMillis();
        entry.loader = loader;
        loadingAds.put(adUnitId, entry);
        AdDebugLog.d(LogFormatter.format("", new StringBuilder(), adUnitId)
                .append(StringDecoder.decode("")).toString());
        // Activity and container are held weakly, so a pending request does not keep them
        // reachable after the screen closes.
        startLoad(new WeakReference<Activity>(activity), new WeakReference<ViewGroup>(container), layoutResId,
                forceLoad, adUnitId, entry, listener, 1000);
    }

    /**
     * Installs a NativeLoadCallback carrying retryInterval and starts the load on the entry's
     * loader. A synchronous exception reports onLoadFail while the loadingAds entry stays until
     * the staleness check removes it.
     */
    public final void startLoad(WeakReference<Activity> activityRef, WeakReference<ViewGroup> containerRef,
                                int layoutResId, boolean forceLoad, String adUnitId, NativeEntry entry,
                                AdListener listener, int retryInterval) {
        try {
            MaxNativeAdLoader loader = entry.loader;
            NativeLoadCallback callback = new NativeLoadCallback(this, listener, adUnitId, activityRef, containerRef,
                    forceLoad, layoutResId, listener, retryInterval, entry);
            loader.setNativeAdListener(callback);
            loader.loadAd();
        } catch (Exception e) {
            ExceptionLogger.logException(e, LogFormatter.format("", new StringBuilder(), adUnitId)
                    .append(StringDecoder.decode("")));
            if (listener != null) {
                listener.onLoadFail();
            }
        }
    }

    /**
     * One MAX native loader per unit, with the loaded MaxAd that showAd renders and the eCPM
     * reported by getPrice.
     */
    public static final class NativeEntry extends BaseAdManager.CacheEntry {
        public MaxNativeAdLoader loader;
        public MaxAd ad;
        public double ecpm = 0.0;
    }

    /**
     * Display-phase listener for a rendered native ad: it reports revenue and clicks to the ad
     * framework under the listener's id and relays load and click events to the app listener.
     */
    public static final class NativeAdListener2 extends MaxNativeAdListener implements MaxAdRevenueListener {
        public AdListener listener;
        public String listenerId;
        public double ecpm = 0.0;
        public double revenue = 0.0;
        public HashMap<String, String> extras = null;
        public AdTypes adType = AdTypes.NATIVE;
        /**
         * The value passed to withFlag is true for the first click and false for every later one.
         */
        public boolean firstClick = true;

        public NativeAdListener2(AdListener listener) {
            this.listener = listener;
            this.listenerId = ListenerIds.idOf(listener);
        }

        @Override
        public final void onAdRevenuePaid(MaxAd ad) {
            AdDebugLog.d(StringDecoder.decode("") + ad);
            AdEventData eventData = AdEventReporter.reportMaxAd(ad);
            // eCPM falls back to 0.0 when reportMaxAd returns null, while the impression revenue
            // is read from the ad itself.
            this.ecpm = eventData == null ? 0.0 : eventData.params.revenue;
            this.revenue = ad.getRevenue();
            this.extras = AdEventReporter.buildMaxParams(ad);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.revenue, this.ecpm, this.listenerId, this.extras);
        }

        @Override
        public final void onNativeAdClicked(MaxAd ad) {
            super.onNativeAdClicked(ad);
            AdDebugLog.d(StringDecoder.decode(""));
            HashMap<String, String> clickExtras = AdEventReporter.withFlag(this.extras, this.firstClick);
            // Click reports carry the last revenue, ecpm and extras from onAdRevenuePaid, which
            // are 0.0, 0.0 and null before any revenue callback.
            AdCrazySDK.get().notifyAdClick(this.adType, this.revenue, this.ecpm, this.listenerId, clickExtras);
            if (this.firstClick) {
                this.firstClick = false;
            }
            if (listener != null) {
                listener.onAdClicked();
            }
        }

        @Override
        public final void onNativeAdLoadFailed(String unitId, MaxError error) {
            super.onNativeAdLoadFailed(unitId, error);
            AdDebugLog.d(StringDecoder.decode("") + error.getMessage()
                    + StringDecoder.decode("") + error.getCode());
            if (listener != null) {
                listener.onLoadFail();
            }
        }

        @Override
        public final void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
            super.onNativeAdLoaded(view, ad);
            AdDebugLog.d(StringDecoder.decode(""));
            if (listener != null) {
                listener.onLoaded();
            }
        }
    }

    /**
     * Forwards MAX native callbacks to an AdListener, skipping each when the listener is null; the
     * two load methods remain overridable.
     */
    public static class NativeListenerAdapter extends MaxNativeAdListener {
        public AdListener listener;

        public NativeListenerAdapter(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public final void onNativeAdClicked(MaxAd ad) {
            if (this.listener != null) {
                this.listener.onAdClicked();
            }
        }

        @Override
        public void onNativeAdLoadFailed(String unitId, MaxError error) {
            if (this.listener != null) {
                this.listener.onLoadFail();
            }
        }

        @Override
        public void onNativeAdLoaded(MaxNativeAdView view, MaxAd ad) {
            if (this.listener != null) {
                this.listener.onLoaded();
            }
        }
    }
}
