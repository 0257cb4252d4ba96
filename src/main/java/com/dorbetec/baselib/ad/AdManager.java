package com.dorbetec.baselib.ad;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.utils.DebugLog;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.splash.SplashAdListener;
import com.tradplus.ads.open.splash.TPSplash;

import admodel.AdEventData;
import ads.loader.AdController;
import app.ads.AdConfig;
import app.valvabex.AdEventReporter;
import app.config2.CloudConfig;
import app.router.ServiceLocator;

/**
 * The app's ad facade. Screens call these statics with an ad-unit key from {@link AdConfig} and an
 * {@link AdCallback}; the work is done by the mediation controller of {@link AdCrazySDK}
 * (ads.loader.AdManager2 over the app/ads3 providers). Every callback reaches the caller on the
 * main thread. A show* call returns false when no ad is ready, and the caller then takes its
 * "no ad" path.
 */
public class AdManager {

    /** Where an ad is shown; reported with the ad events. */
    public enum AdScence {
        UNKNOW,
        SPLASH,
        SWITCH_TAB,
        PERSON_INFO,
        HOME_FLOAT,
        STEP_SIZE,
        PRESSURE,
        SIGN,
        EX_STEP,
        NEW_USER,
        LHJ,
        TASK_WALL,
        OUT,
        EARN_RULE,
        WITHDRAW,
        AMAZON,
        ADJOE,
        APPMETA
    }

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** eCPM statistics strategy of the user's country; set by {@link #applyCountryConfig()}. */
    private static volatile StatStrategy statStrategy;

    private AdManager() {
    }

    private static AdController controller() {
        return AdCrazySDK.get().getController();
    }

    /** Starts the mediation SDK (main process, from AttributionTracker.start). */
    public static void initAdSdk(Context context) {
        if (context == null) {
            return;
        }
        AdCrazySDK.get().init(context.getApplicationContext());
        applyCountryConfig();
    }

    /** Picks the eCPM statistics strategy for the user's country once the cloud config is in. */
    public static void applyCountryConfig() {
        String country = "";
        try {
            ICoinService coinService = ServiceLocator.getInstance().getService(ICoinService.class);
            if (coinService != null && coinService.getCountryCode() != null) {
                country = coinService.getCountryCode();
            }
        } catch (Exception e) {
            DebugLog.log(" applyCountryConfig: " + e);
        }
        statStrategy = CloudConfig.getInstance().getEcpmStatStrategy(country);
        DebugLog.log(" applyCountryConfig country=" + country + " strategy=" + statStrategy);
    }

    public static StatStrategy getStatStrategy() {
        return statStrategy;
    }

    /** Warm-up at launch: the tab-switch interstitial and the main rewarded video. */
    public static void preloadAds(Activity activity) {
        loadInterstitial(activity, AdConfig.getSwitchTabAdId(), null);
        loadRewardVideo(activity, AdConfig.getRewardVideoKey(), null);
    }

    // ---------------------------------------------------------------- interstitial

    public static void loadInterstitial(Activity activity, String key, AdCallback callback) {
        if (activity == null || TextUtils.isEmpty(key)) {
            failLater(callback);
            return;
        }
        controller().loadIns(activity, key, new CallbackListener(callback, false, false));
    }

    public static void preloadInterstitial(Activity activity, String key, AdCallback callback) {
        loadInterstitial(activity, key, callback);
    }

    /** @return true when an interstitial is shown; its close then reaches onAdClosed(). */
    public static boolean showInterstitial(Activity activity, String key, AdCallback callback) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(key)) {
            return false;
        }
        return controller().showIns(activity, key, new CallbackListener(callback, false, false));
    }

    /** Shows the interstitial if one is ready, and otherwise starts loading one for next time. */
    public static boolean showInterstitial2(Activity activity, String key, AdCallback callback) {
        boolean shown = showInterstitial(activity, key, callback);
        if (!shown) {
            loadInterstitial(activity, key, null);
        }
        return shown;
    }

    // ---------------------------------------------------------------- rewarded video

    public static void loadRewardVideo(Activity activity, String key, AdCallback callback) {
        if (activity == null || TextUtils.isEmpty(key)) {
            failLater(callback);
            return;
        }
        controller().loadVideo(activity, key, new CallbackListener(callback, true, false));
    }

    public static void preloadRewardVideo(Activity activity, String key, AdCallback callback) {
        loadRewardVideo(activity, key, callback);
    }

    public static boolean isRewardVideoReady(Activity activity, String key) {
        if (activity == null || TextUtils.isEmpty(key)) {
            return false;
        }
        return controller().isVideoReady(activity, key);
    }

    /** @return true when a rewarded video is shown; its close then reaches onAdClosed(). */
    public static boolean showRewardVideo(Activity activity, String key, AdCallback callback) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(key)) {
            return false;
        }
        return controller().showVideo(activity, key, new CallbackListener(callback, true, false));
    }

    public static void loadRewardVideo2(Activity activity, String key, AdCallback callback) {
        if (activity == null || TextUtils.isEmpty(key)) {
            failLater(callback);
            return;
        }
        controller().loadVideo(activity, key, new CallbackListener(callback, true, true));
    }

    public static boolean isRewardVideoReady2(Activity activity, String key) {
        return isRewardVideoReady(activity, key);
    }

    /** @return true when a rewarded video is shown; its close then reaches onAdClosed2(). */
    public static boolean showRewardVideo2(Activity activity, String key, AdCallback callback) {
        if (activity == null || activity.isFinishing() || TextUtils.isEmpty(key)) {
            return false;
        }
        return controller().showVideo(activity, key, new CallbackListener(callback, true, true));
    }

    // ---------------------------------------------------------------- native / splash

    /** Loads a native ad into the container with the named layout (shown when it arrives). */
    public static void showNativeAd(Activity activity, ViewGroup container, String key, String layoutName, AdCallback callback) {
        if (activity == null || activity.isFinishing() || container == null || TextUtils.isEmpty(key)) {
            failLater(callback);
            return;
        }
        int layoutId = layoutIdOf(activity, layoutName);
        controller().loadNative(activity, container, key, layoutId, 0, 0,
                new CallbackListener(callback, false, false), true);
    }

    public static void loadNative(Activity activity, ViewGroup container, String key, String layoutName, AdCallback callback) {
        showNativeAd(activity, container, key, layoutName, callback);
    }

    /** The container ad of the reward dialog: a native ad with the container layout. */
    public static void showContainerAd(Activity activity, ViewGroup container, String placement, String layoutName, AdCallback callback) {
        showNativeAd(activity, container, placement, layoutName, callback);
    }

    /**
     * Splash ad into the container: a TradPlus splash of the unit (the mediation layer has no
     * splash format), shown as soon as it loads unless the splash screen is blocked by then. Its
     * impression pays like the mediation's TradPlus ads; its close (skipped or timed out) reaches
     * onAdClosed(), and a unit of another network or a failed load reaches onLoadFail().
     */
    public static void showSplashAd(Activity activity, String key, ViewGroup container, SplashAdCallback callback) {
        DebugLog.log(" showSplashAd key=" + key);
        if (activity == null || container == null || AdCrazySDK.get().parseAdType(key) != AdCrazySDK.AdSource.TP) {
            failLater(callback);
            return;
        }
        TPSplash splash = new TPSplash(activity, key);
        splash.setAdListener(new SplashAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo info, TPBaseAd ad) {
                if (callback != null) {
                    callback.onLoaded();
                    if (callback.isSplashBlocked()) {
                        return;
                    }
                }
                splash.showAd(container);
            }

            @Override
            public void onAdLoadFailed(TPAdError error) {
                if (callback != null) {
                    callback.onLoadFail();
                }
            }

            @Override
            public void onAdImpression(TPAdInfo info) {
                AdEventData data = AdEventReporter.reportTradPlusAd(info, "");
                double ecpm = data == null ? 0.0 : data.params.revenue;
                AdCrazySDK.get().notifyAdRevenue(AdTypes.INS, ecpm / 1000.0, ecpm, AdScence.SPLASH.name(),
                        AdEventReporter.buildTradPlusParams(info));
                if (callback != null) {
                    callback.onAdShown();
                }
            }

            @Override
            public void onAdClicked(TPAdInfo info) {
                if (callback != null) {
                    callback.onAdClicked();
                }
            }

            @Override
            public void onAdClosed(TPAdInfo info) {
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        });
        splash.loadAd(container);
    }

    // ---------------------------------------------------------------- helpers

    private static int layoutIdOf(Context context, String layoutName) {
        if (TextUtils.isEmpty(layoutName)) {
            return 0;
        }
        Context ctx = context != null ? context : BaseApplication.getContext();
        return ctx.getResources().getIdentifier(layoutName, "layout", ctx.getPackageName());
    }

    private static void failLater(final AdCallback callback) {
        if (callback != null) {
            mainHandler.post(() -> callback.onLoadFail());
        }
    }

    /** A watched rewarded video counts towards the coin withdrawal's video task and waits. */
    private static void countWatchedVideo() {
        ICoinService coinService = ServiceLocator.getInstance().getService(ICoinService.class);
        if (coinService != null) {
            coinService.incrementWithdrawWatchCount();
            coinService.incrementWithdrawRecordCounts();
        }
    }

    /** Passes the mediation layer's events to an AdCallback, on the main thread. */
    static final class CallbackListener extends AdListener {
        private final AdCallback callback;
        private final boolean rewarded;
        private final boolean closed2;
        private boolean shown;

        CallbackListener(AdCallback callback, boolean rewarded, boolean closed2) {
            this.callback = callback;
            this.rewarded = rewarded;
            this.closed2 = closed2;
        }

        private void post(Runnable r) {
            if (callback == null) {
                return;
            }
            // Always posted, so no callback runs inside the load/show call that caused it.
            mainHandler.post(r);
        }

        @Override
        public void onLoaded() {
            post(() -> callback.onLoaded());
        }

        @Override
        public void onLoadFail() {
            post(() -> callback.onLoadFail());
        }

        @Override
        public void onAdShown() {
            shown = true;
            post(() -> callback.onAdShown());
        }

        @Override
        public void onAdClicked() {
            post(() -> callback.onAdClicked());
        }

        @Override
        public void onAdClosed() {
            post(() -> {
                // The mediation layer grants a rewarded video on close of a shown video.
                if (rewarded && shown) {
                    countWatchedVideo();
                    callback.onRewarded();
                }
                if (closed2) {
                    callback.onAdClosed2();
                } else {
                    callback.onAdClosed();
                }
            });
        }

        @Override
        public String onAdScene() {
            AdScence scene = callback == null ? null : callback.getScene();
            return scene == null ? AdScence.UNKNOW.name() : scene.name();
        }
    }
}
