/*
 * Caches and shows Google Mobile Ads native ads per placement, using two maps: loadingAds holds
 * in-flight requests with their load listener, and readyAds holds delivered ads with an eCPM
 * estimate. loadNativeAd shows a ready ad, starts a new request, or points an in-flight request at
 * the newest caller. When an ad arrives, forNativeAd goes through onNativeAdLoaded to the
 * request's NativeAdListener2, which moves the entry to readyAds and may call showAd. showAd takes
 * the entry out, wraps the caller's listener for revenue and click reporting, binds the ad to an
 * inflated layout, or falls back to loadNativeAd when nothing is ready.
 */
package app.ads3;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import android.text.TextUtils;

import app.valvabex.AdEventReporter;
import crypto.StringDecoder;
import app.log3.LogHelper;
import bs.LogMessages;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.ListStore;
import bs.AppEnv.ListenerIds;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public final class NativeAdManager extends BaseAdManager {

    /**
     * One entry per placement, stored first in loadingAds and then in readyAds; the inherited
     * loadTimeMillis is what isStale judges, and listenerHolder carries the request's callback
     * object between the two stages.
     */
    public static final class CachedNativeAd extends BaseAdManager.CacheEntry {
        public NativeAd nativeAd = null;
        public NativeAdManager.NativeAdListener2 listenerHolder = null;
        /**
         * Stays 0 while loading; handleNativeAd sets it to the averageEcpm result, and getPrice
         * returns it.
         */
        public double ecpm = 0.0f;
    }

    /**
     * Created per display in showAd and registered both as the ad's paid-event listener and as the
     * load listener's delegate, so revenue values, click reports and the caller's callbacks all
     * pass through one object.
     */
    public final static class RevenueAdListener extends AdListener implements OnPaidEventListener {
        public AdListener delegate = null;
        public String placement = null;

        /**
         * Both values stay 0 until the first paid event, so a click before that is reported with
         * zero value.
         */
        public double valueMillis = 0f;
        public double valueDollars = 0f;
        public NativeAd nativeAd = null;
        public HashMap<String, String> adInfo = null;
        public AdTypes adType = AdTypes.NATIVE;
        /**
         * True until the first click is reported; later clicks on the same display carry the flag
         * as false.
         */
        public boolean clickReportable = true;
        public String networkName = null;

        public RevenueAdListener(AdListener listener, String placement, NativeAd nativeAd) {
            this.delegate = listener;
            this.placement = placement;
            this.nativeAd = nativeAd;
            // The network name comes from the caller's listener via ListenerIds, not from the ad
            // response.
            this.networkName = ListenerIds.idOf(listener);
        }

        @Override
        public void onPaidEvent(AdValue adValue) {
            // Example: 1,500,000 micros gives valueMillis 1500 and valueDollars 1.5.
            this.valueMillis = adValue.getValueMicros() / 1000f;
            this.valueDollars = this.valueMillis / 1000d;

            String debugLine = "";
            debugLine += StringDecoder.decode("") + this.valueMillis;
            debugLine += StringDecoder.decode("") + this.valueDollars;
            AdDebugLog.log(debugLine);

            String adAdapterClassName = null;
            // If reading the adapter class name throws, it stays null and revenue is still built
            // and reported.
            try {
                adAdapterClassName = this.nativeAd.getResponseInfo().getMediationAdapterClassName();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
            }
            // Kept on the instance so later clicks report with the same parameters as the paid
            // event.
            this.adInfo = AdEventReporter.buildAdValueParams(adValue, this.placement, adAdapterClassName);
            AdCrazySDK.get().notifyAdRevenue(this.adType, this.valueDollars, this.valueMillis, this.networkName, this.adInfo);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            // The click is reported with the current flag before it is cleared, so only the first
            // click goes out marked reportable.
            HashMap<String, String> infoWithClickReportable = AdEventReporter.withFlag(this.adInfo, this.clickReportable);
            AdCrazySDK.get().notifyAdClick(this.adType, this.valueDollars, this.valueMillis, this.networkName, infoWithClickReportable);
            if (this.clickReportable) {
                this.clickReportable = false;
            }
            if (this.delegate != null) {
                this.delegate.onAdClicked();
            }
        }

        @Override
        public void onAdClosed() {
            super.onAdClosed();
            if (this.delegate != null) {
                this.delegate.onAdClosed();
            }
        }

        @Override
        public String onAdScene() {
            if (this.delegate != null) {
                return this.delegate.onAdScene();
            } else {
                return super.onAdScene();
            }
        }

        @Override
        public void onAdShown() {
            super.onAdShown();
            if (this.delegate != null) {
                this.delegate.onAdShown();
            }
        }

        @Override
        public void onLoadFail() {
            super.onLoadFail();
            if (this.delegate != null) {
                this.delegate.onLoadFail();
            }
        }

        @Override
        public void onLoaded() {
            super.onLoaded();
            if (this.delegate != null) {
                this.delegate.onLoaded();
            }
        }
    }

    /**
     * Made once per load request and kept in CachedNativeAd.listenerHolder; it takes the SDK's
     * load and lifecycle callbacks plus the delivered ad. Weak references keep a pending request
     * from holding the activity, container or manager alive. loadNativeAd may overwrite its fields
     * while loading, and showAd replaces its delegate with a RevenueAdListener.
     */
    public final static class NativeAdListener2 extends com.google.android.gms.ads.AdListener {

        public AdListener delegate = null;
        public WeakReference<Activity> activityRef;
        public WeakReference<ViewGroup> groupRef;
        public WeakReference<NativeAdManager> managerRef;
        public int layoutResId = 0;
        public boolean showEnabled = true;
        public String placement = null;

        public NativeAdListener2(AdListener adListener) {
            this.delegate = adListener;
        }

        /**
         * Returns early, leaving the loading entry in place, when the activity is gone, destroyed
         * or finishing, or the manager has been collected.
         */
        public void handleNativeAd(NativeAd nativeAd) {
            Activity activity = (this.activityRef != null) ? this.activityRef.get() : null;
            ViewGroup adContainer = (this.groupRef != null) ? this.groupRef.get() : null;
            NativeAdManager manager = (this.managerRef != null) ? this.managerRef.get() : null;
            if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
            if (manager == null) {
                return;
            }

            // Moves the entry from loading to ready and fixes its eCPM from the stored values at
            // this moment; an eCPM failure still keeps the ad.
            CachedNativeAd cache = manager.loadingAds.remove(this.placement);
            if (cache != null) {
                try {
                    double ecpm = averageEcpm(manager, BaseAdManager.defaultPrice);
                    cache.ecpm = ecpm;
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
                }
                cache.nativeAd = nativeAd;
            }
            manager.readyAds.put(this.placement, cache);
            AdDebugLog.log(StringDecoder.decode("") + this.placement + StringDecoder.decode("")
                    + String.valueOf(manager.readyAds.get(this.placement)));

            // The caller hears onLoaded before any display attempt.
            if (this.delegate != null) {
                this.delegate.onLoaded();
            }

            // A preload (no container) stays cached for the next show.
            if (adContainer != null && canShow(manager, activity, adContainer, this.showEnabled)) {
                // showAd removes the entry from readyAds again, so an ad shown here is not served
                // a second time.
                manager.showAd(activity, adContainer, this.layoutResId, this.placement, this.showEnabled, this.delegate);
            } else {
                LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(this.placement));
            }
        }

        /**
         * Left empty because the ad object arrives through the forNativeAd callback, which calls
         * handleNativeAd.
         */
        @Override
        public void onAdLoaded() {
            //do nothing
        }

        /**
         * Clearing the loading entry lets the next loadNativeAd for this placement start a fresh
         * request instead of waiting on this one.
         */
        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            AdDebugLog.log(StringDecoder.decode("") + this.placement + StringDecoder.decode("") + loadAdError.getCode()
                    + " " + loadAdError.getMessage());

            NativeAdManager manager = (this.managerRef != null) ? this.managerRef.get() : null;
            if (manager != null) {
                manager.loadingAds.remove(this.placement);
            }
            if (this.delegate != null) {
                this.delegate.onLoadFail();
            }
        }

        @Override
        public void onAdOpened() {
            //do nothing
        }

        @Override
        public void onAdClosed() {
            if (this.delegate != null) {
                this.delegate.onAdClosed();
            }
        }

        /**
         * The SDK impression is what the caller sees as onAdShown.
         */
        @Override
        public void onAdImpression() {
            if (this.delegate != null) {
                this.delegate.onAdShown();
            }
        }

        @Override
        public void onAdClicked() {
            if (this.delegate != null) {
                this.delegate.onAdClicked();
            }
        }
    }

    /**
     * Only ready ads have a price; -1 means nothing is loaded for the placement, including while a
     * request is still in flight.
     */
    @Override
    public double getPrice(String placement) {
        CachedNativeAd cachedNativeAd = this.readyAds.get(placement);
        if (cachedNativeAd != null) {
            return cachedNativeAd.ecpm;
        }
        return -1d;
    }

    /**
     * Both maps are keyed by placement, which is also the ad unit id passed to AdLoader, so each
     * holds at most one entry per placement.
     */
    public final HashMap<String, CachedNativeAd> readyAds = new HashMap<>();
    public final HashMap<String, CachedNativeAd> loadingAds = new HashMap<>();

    @Override
    public void loadNativeAd(Activity activity, ViewGroup adContainer, String placement, int layoutResId, int width, int height, AdListener listener, boolean showEnabled) {
        // An empty or null placement fails at once without creating a request.
        if (TextUtils.isEmpty(placement)) {
            if (listener != null) {
                listener.onLoadFail();
            }
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), placement));
            return;
        }
        // A ready ad is reported loaded and shown right away if the activity is active, a
        // container is given and showing is enabled; otherwise it stays cached for a later call.
        if (this.readyAds.containsKey(placement)) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), placement));
            if (listener != null) {
                listener.onLoaded();
            }
            boolean canShow = activity != null && !activity.isFinishing() && adContainer != null && showEnabled;
            if (canShow) {
                showAd(activity, adContainer, layoutResId, placement, showEnabled, listener);
            } else {
                LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), placement));
            }
            return;
        }

        CachedNativeAd loadingNativeAdInfo = this.loadingAds.get(placement);
        // An in-flight request that isStale judges too old is dropped so a new one can be issued
        // below.
        boolean isExpired = isStale(loadingNativeAdInfo);
        if (isExpired) {
            this.loadingAds.remove(placement);
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), placement));
        }
        if (!this.loadingAds.containsKey(placement)) {

            AdLoader.Builder builder = new AdLoader.Builder(activity, placement);
            // Delivery goes through onNativeAdLoaded, which reads the listener from loadingAds, so
            // the ad reaches whatever parameters that listener holds at arrival time.
            builder.forNativeAd(adInfo -> {
                onNativeAdLoaded(placement, adInfo);
            });
            builder.withNativeAdOptions(new NativeAdOptions.Builder().build());

            NativeAdListener2 nativeAdListener = new NativeAdListener2(listener);
            nativeAdListener.delegate = listener;
            nativeAdListener.activityRef = new WeakReference<>(activity);
            nativeAdListener.managerRef = new WeakReference<>(NativeAdManager.this);
            nativeAdListener.showEnabled = showEnabled;
            nativeAdListener.placement = placement;
            nativeAdListener.groupRef = new WeakReference<>(adContainer);
            nativeAdListener.layoutResId = layoutResId;

            AdLoader adLoader = builder.withAdListener(nativeAdListener).build();
            // The timestamp is taken before the request starts, so staleness is measured from
            // request time.
            CachedNativeAd cachedNativeAd = new CachedNativeAd();
            cachedNativeAd.loadTimeMillis = System.currentTimeMillis();
            cachedNativeAd.listenerHolder = nativeAdListener;
            // Stored before loadAd so the load callbacks can find the entry.
            this.loadingAds.put(placement, cachedNativeAd);
            AdDebugLog.log(LogMessages.LogFormatter.format("", new StringBuilder(), placement)
                    .append(StringDecoder.decode("")).toString());
            adLoader.loadAd(new AdRequest.Builder().build());
        } else {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), placement));
            CachedNativeAd cacheNativeAd = this.loadingAds.get(placement);
            // A repeat call while loading re-targets the pending listener only when showEnabled is
            // true; the previous caller then gets no callbacks. With showEnabled false the earlier
            // parameters stay in effect.
            if (cacheNativeAd != null && showEnabled) {
                NativeAdListener2 loadListener = cacheNativeAd.listenerHolder;
                if (loadListener != null) {
                    loadListener.delegate = listener;
                    loadListener.activityRef = new WeakReference<>(activity);
                    loadListener.managerRef = new WeakReference<>(NativeAdManager.this);
                    loadListener.showEnabled = showEnabled;
                    loadListener.placement = placement;
                    loadListener.groupRef = new WeakReference<>(adContainer);
                    loadListener.layoutResId = layoutResId;
                }
                LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), placement));
            }
        }
    }

    /**
     * If the loading entry is already gone, for example after a failure or a stale drop, the
     * delivered ad is ignored.
     */
    private void onNativeAdLoaded(@NonNull String placement, @NonNull NativeAd nativeAd) {
        CachedNativeAd cached = this.loadingAds.get(placement);
        if (cached != null) {
            NativeAdListener2 nativeAdListener = cached.listenerHolder;
            if (nativeAdListener != null) {
                nativeAdListener.handleNativeAd(nativeAd);
            }
        }
    }

    // Averages the stored values once at least three exist; otherwise, or when parsing fails, uses the fallback.
    public static double averageEcpm(NativeAdManager manager, double adBackupEcpm) {
        // Example: stored values "1.0", "2.0", "3.0" give 2.0; only two values, or one that fails
        // to parse, give adBackupEcpm.
        double sum = 0f;
        ArrayList<String> array = ListStore.load(StringDecoder.decode(""));
        if (array != null && array.size() >= 3) {
            try {
                for (String s : array) {
                    sum += Double.parseDouble(s);
                }
                sum = sum / array.size();
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
                sum = adBackupEcpm;
            }
        } else {
            sum = adBackupEcpm;
        }
        return sum;
    }

    /**
     * True when the activity is not finishing and showing is enabled; handleNativeAd checks the
     * container for null before calling this.
     */
    public static boolean canShow(@Nullable NativeAdManager manager, Activity activity, ViewGroup adContainer, boolean showEnabled) {
        return !activity.isFinishing() && showEnabled;
    }

    /**
     * Returns true whenever a ready ad was taken, even if it could not be bound and onLoadFail was
     * sent; returns false after starting a load when nothing was ready.
     */
    public final boolean showAd(Activity activity, ViewGroup adContainer, int layoutResId, String placement, boolean showEnabled, AdListener listener) {
        // Removing rather than reading means each loaded ad is displayed at most once; a second
        // call for the placement triggers a new load.
        CachedNativeAd cachedNativeAd = this.readyAds.remove(placement);
        AdDebugLog.log(LogMessages.LogFormatter.format("", new StringBuilder(), placement)
                .append(StringDecoder.decode("")).append(cachedNativeAd).toString());

        if (cachedNativeAd != null && cachedNativeAd.nativeAd != null) {
            LogHelper.appendAndLog("", LogMessages.LogFormatter.format("", new StringBuilder(), placement));

            NativeAd nativeAd = cachedNativeAd.nativeAd;

            // The config maps the layout to its asset view ids; without it, or without an
            // activity, the taken ad is dropped and the caller gets onLoadFail.
            NativeLayoutConfig config = AdCrazySDK.get().getNativeConfig(layoutResId);
            if (config != null && activity != null) {
                if (nativeAd != null) {
                    RevenueAdListener revenueAdListener = new RevenueAdListener(listener, placement, nativeAd);
                    nativeAd.setOnPaidEventListener(revenueAdListener);

                    // With the delegate swapped, impressions and clicks from the SDK pass through
                    // the revenue listener's reporting before reaching the caller's listener.
                    NativeAdListener2 nativeAdListener = cachedNativeAd.listenerHolder;
                    if (nativeAdListener != null) {
                        nativeAdListener.delegate = revenueAdListener;
                    }
                }

                // The layout's root must be a NativeAdView, and each configured id must name a
                // view of the type cast below (MediaView, TextView, Button, ImageView, RatingBar),
                // or the casts throw.
                NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(layoutResId, null);
                adView.setMediaView((MediaView) adView.findViewById(config.getAdmob_ad_media()));

                adView.setHeadlineView(adView.findViewById(config.getAdmob_ad_headline()));
                adView.setBodyView(adView.findViewById(config.getAdmob_ad_body()));
                adView.setCallToActionView(adView.findViewById(config.getAdmob_ad_call_to_action()));
                adView.setIconView(adView.findViewById(config.getAdmob_ad_app_icon()));
                adView.setPriceView(adView.findViewById(config.getAdmob_ad_price()));
                adView.setStarRatingView(adView.findViewById(config.getAdmob_ad_stars()));
                adView.setStoreView(adView.findViewById(config.getAdmob_ad_store()));
                adView.setAdvertiserView(adView.findViewById(config.getAdmob_ad_advertiser()));

                ((TextView) (adView.getHeadlineView())).setText(nativeAd.getHeadline());

                // Headline and media are always filled; each optional asset below is hidden when
                // the ad lacks it.
                adView.getMediaView().setMediaContent(nativeAd.getMediaContent());


                if (nativeAd.getBody() == null) {
                    adView.getBodyView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getBodyView().setVisibility(View.VISIBLE);
                    ((TextView) (adView.getBodyView())).setText(nativeAd.getBody());
                }

                if (nativeAd.getCallToAction() == null) {
                    adView.getCallToActionView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getCallToActionView().setVisibility(View.VISIBLE);
                    ((Button) (adView.getCallToActionView())).setText(nativeAd.getCallToAction());
                }

                if (nativeAd.getIcon() == null) {
                    // The icon uses GONE so its space collapses, while other missing assets use
                    // INVISIBLE and keep their space.
                    adView.getIconView().setVisibility(View.GONE);
                } else {
                    ((ImageView) (adView.getIconView())).setImageDrawable(
                            nativeAd.getIcon().getDrawable());
                    adView.getIconView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getPrice() == null) {
                    adView.getPriceView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getPriceView().setVisibility(View.VISIBLE);
                    ((TextView) (adView.getPriceView())).setText(nativeAd.getPrice());
                }

                if (nativeAd.getStore() == null) {
                    adView.getStoreView().setVisibility(View.INVISIBLE);
                } else {
                    adView.getStoreView().setVisibility(View.VISIBLE);
                    ((TextView) (adView.getStoreView())).setText(nativeAd.getStore());
                }

                if (nativeAd.getStarRating() == null) {
                    adView.getStarRatingView().setVisibility(View.INVISIBLE);
                } else {
                    ((RatingBar) (adView.getStarRatingView())).setRating(nativeAd.getStarRating().floatValue());
                    adView.getStarRatingView().setVisibility(View.VISIBLE);
                }

                if (nativeAd.getAdvertiser() == null) {
                    adView.getAdvertiserView().setVisibility(View.INVISIBLE);
                } else {
                    ((TextView) (adView.getAdvertiserView())).setText(nativeAd.getAdvertiser());
                    adView.getAdvertiserView().setVisibility(View.VISIBLE);
                }

                // Called after the asset views are registered and filled, so the SDK tracks clicks
                // and impressions on the final views.
                adView.setNativeAd(nativeAd);

                VideoController vc = nativeAd.getMediaContent().getVideoController();
                if (vc.hasVideoContent()) {
                    // Video callbacks are attached only when the media actually has video.
                    vc.setVideoLifecycleCallbacks(new AdmobVideoListener());
                }

                // Clearing first keeps the container to a single ad view.
                adContainer.removeAllViews();
                adContainer.addView(adView);
                if (adContainer.getVisibility() != View.VISIBLE) {
                    adContainer.setVisibility(View.VISIBLE);
                }
            } else if (listener != null) {
                listener.onLoadFail();
            }
            return true;
        }
        // With no ready ad this starts or joins a load that carries the same container, so the ad
        // is shown on arrival if the checks then pass.
        loadNativeAd(activity, adContainer, placement, layoutResId, 0, 0, listener, showEnabled);
        return false;
    }
}
