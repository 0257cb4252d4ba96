/*
 * Selects and drives ad units for rewarded video, interstitial and native ads across several
 * providers. Each load fans out to every unit in that type's cached pool, plus the caller's id
 * when the pool lacks it, and a counting listener collapses the many callbacks into one success or
 * one failure. Each show asks every candidate's provider for a price and uses the highest, and
 * asking also starts loads for units with no price yet. After start, a self-rescheduling timer
 * task and a foreground observer both call reloadAds to refill provider caches until stop removes
 * them.
 */
package ads.loader;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ViewGroup;

import bs.AppEnv.ActivityTracker;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.TimerScheduler;

import app.ad.model.AdPlacement;
import app.ad.model.AdValue2;
import app.ads3.AdProviderRegistry;
import app.ads3.AdLoaderBase;
import app.ads3.BaseAdManager;
import app.ads3.BaseInterstitialManager;
import app.log3.LogHelper;

import crypto.StringDecoder;

import bs.LogMessages.LogFormatter;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdManager2 implements AdController {

    /**
     * Makes start run only once; stop clears it, so a later start registers the timer and observer
     * again.
     */
    public boolean started = false;
    /**
     * Wall-clock millis of the previous cycle run. It starts at 0, so on the first run elapsed is
     * the full current time and a reload happens.
     */
    public long lastLoadTime = 0;

    /**
     * Polling task: each run reloads when at least one interval has passed since the previous run,
     * then queues itself again after one interval. The interval is read fresh on every run, so a
     * changed config takes effect on the next cycle.
     */
    public Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            long cycleLoadInterval = AdCrazySDK.get().getCycleLoadInterval();
            // 间隔太小则不再轮询
            if (cycleLoadInterval < 1000L) {
                // Returning without rescheduling ends the polling chain; because started stays
                // true, only stop followed by start queues the task again.
                LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(cycleLoadInterval));
                return;
            }

            long curTime = System.currentTimeMillis();

            long elapsed = curTime - lastLoadTime;
            // Example: interval 30000 and previous run 30200 ms ago gives elapsed 30200, so ads
            // reload; a run that came early, say after 29000 ms, skips the reload.
            if (elapsed >= cycleLoadInterval) {
                LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(elapsed).append(StringDecoder.decode("")).append(cycleLoadInterval));
                reloadAds(AdManager2.this);
            }
            // Set even when no reload happened, so elapsed measures time since the previous run,
            // not since the previous reload.
            lastLoadTime = curTime;

            // 安排下一轮
            AdDebugLog.log(StringDecoder.decode("") + cycleLoadInterval);
            TimerScheduler.schedule(cycleTask, cycleLoadInterval);
        }
    };


    /**
     * Installed as the tracker's observer by start; every return to the foreground reloads all ad
     * types, and going to the background does nothing.
     */
    public ActivityTracker.ActivityObserver activityListener = new ActivityTracker.ActivityObserver() {
        @Override
        public void onForeground(WeakReference<Activity> curActivityRef) {
            // app进入前台 刷广告
            AdDebugLog.log(StringDecoder.decode(""));
            reloadAds(AdManager2.this);
        }

        @Override
        public void onBackground() {

        }
    };

    /**
     * Warms all three ad types for the current activity with no listener, no native container and
     * showOnLoad false, so callers get no callbacks from it. It does nothing without an
     * application context, while the tracker reports paused, or when the current activity
     * reference is missing or already cleared.
     */
    static void reloadAds(AdManager2 controller) {
        Context context = AdCrazySDK.get().getApplicationContext();
        if (context == null) {
            return;
        }

        if (ActivityTracker.getInstance(context).paused) {
            AdDebugLog.log(StringDecoder.decode(""));
            return;
        }

        // 没有界面的时候也不刷广告
        Reference<Activity> curActivityRef = ActivityTracker.getInstance(context).currentActivityRef;
        if (curActivityRef != null) {
            Activity curActivity = curActivityRef.get();
            if (curActivity != null) {
                controller.loadIns(curActivity, "", null);
                controller.loadVideo(curActivity, "", null);
                controller.loadNative(curActivity, null, "", 0, 0, 0, null, false);
            }
        }
    }

    public AdManager2() {
    }


    /**
     * The activity observer is installed even when polling is off because the interval is below
     * 1000 ms.
     */
    @Override
    public void start() {
        if (started) {
            return;
        }

        started = true;

        AdDebugLog.log(StringDecoder.decode(""));

        long cycleLoadInterval = AdCrazySDK.get().getCycleLoadInterval();
        if (cycleLoadInterval >= 1000L) {
            AdDebugLog.log(StringDecoder.decode("")+ cycleLoadInterval);
            // Scheduling here and removal in stop are both done under the TimerScheduler class
            // lock.
            synchronized (TimerScheduler.class) {
                // A delay of 0 makes the first cycle run right away, so ads reload soon after
                // start.
                TimerScheduler.schedule(cycleTask, 0L);
            }
        }

        // 监听前后台切换
        Context context = AdCrazySDK.get().getApplicationContext();
        if (context != null) {
            // Plain assignment replaces any observer the tracker already had.
            ActivityTracker.getInstance(context).observer = activityListener;
        }
    }

    /**
     * Cancels queued cycleTask runs, then detaches the observer only if it is still this
     * manager's, leaving an observer installed by other code in place.
     */
    @Override
    public void stop() {
        started = false;
        AdDebugLog.log(StringDecoder.decode(""));
        synchronized (TimerScheduler.class) {
            Handler handler = TimerScheduler.handler;
            // A null handler means nothing was ever scheduled through it, so there is nothing to
            // remove.
            if (handler != null) {
                handler.removeCallbacks(cycleTask);
            }
        }

        // 移除事件监听
        Context context = AdCrazySDK.get().getApplicationContext();
        if (context != null) {
            ActivityTracker tracker = ActivityTracker.getInstance(context);
            if (tracker.observer == activityListener) {
                tracker.observer = null;
            }
        }
    }

    /**
     * Loads every unit in the video cached pool plus the caller's id when the pool lacks it, all
     * sharing one VideoLoadListener. Each attempt either reaches a provider or is counted as an
     * immediate failure, so the listener's failure count can reach total.
     */
    @Override
    public void loadVideo(Activity activity, String defPlacementId, AdListener listener) {
        List<String> videoIdList = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);
        int size = videoIdList != null && !videoIdList.isEmpty() ? videoIdList.size() : 0;
        // total is the number of load attempts. Example: pool [a, b] with caller c gives 3; pool
        // [a, b] with caller a gives 2; a null or empty pool gives 1.
        int total = videoIdList == null || videoIdList.isEmpty() || !videoIdList.contains(defPlacementId) ? size + 1 : size;
        ads.loader.VideoLoadListener videoListener = new ads.loader.VideoLoadListener(listener, total);

        if (videoIdList != null && !videoIdList.isEmpty()) {
            for (String id : videoIdList) {
                AdLoaderBase manager = AdProviderRegistry.getRewardedProvider(id);
                if (manager == null) {
                    // A unit with no rewarded provider counts as failed at once, which keeps the
                    // all-failed threshold reachable.
                    videoListener.onLoadFail();
                    continue;
                }

                manager.load(activity, id, videoListener);
            }
        }

        AdDebugLog.log(StringDecoder.decode("")+videoIdList);

        // 传入的id不在配置列表里面的话，单独再加载
        if (videoIdList == null || videoIdList.isEmpty() || !videoIdList.contains(defPlacementId)) {
            AdDebugLog.log(StringDecoder.decode("") + defPlacementId);
            AdLoaderBase manager = AdProviderRegistry.getRewardedProvider(defPlacementId);
            if (manager == null) {
                videoListener.onLoadFail();
                return;
            }

            manager.load(activity, defPlacementId, videoListener);
        }
    }

    /**
     * Returns the provider's price for the unit, or -1 when no rewarded provider is registered. A
     * negative price means nothing is ready yet, so it also starts a load with no listener,
     * letting a later call find a price.
     */
    public double getVideoEcpm(Activity activity, String id) {
        AdLoaderBase manager = AdProviderRegistry.getRewardedProvider(id);

        if (manager == null) {
            return -1;
        }

        double price = manager.getPrice(id);
        // 加载一下
        if (price < 0) {
            manager.load(activity, id, null);
        }
        return price;
    }

    /**
     * Builds the same candidates as loadVideo and takes the highest-priced video unit. When
     * video-mix-interstitial is enabled, it compares that unit with the best interstitial from the
     * INS placement config. Returns false when no candidate has a non-negative price or the chosen
     * provider is missing.
     */
    @Override
    public boolean showVideo(Activity activity, String defPlacementId, AdListener listener) {

        List<String> videoIdList = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);
        ArrayList<String> videoIds = new ArrayList<>();
        if (videoIdList != null && !videoIdList.isEmpty()) {
            videoIds.addAll(videoIdList);
        }

        // 外部传入的ID不在video池子里面，需要额外算进去
        if (videoIdList == null || videoIdList.isEmpty() || !videoIdList.contains(defPlacementId)) {
            videoIds.add(defPlacementId);
        }

        if (videoIds.isEmpty()) {
            return false;
        }

        // Starting at -1 with a strict greater-than lets a unit priced exactly 0 win, while units
        // at -1 never do; on ties the earlier unit in pool order stays.
        double ecpm = -1;
        String realId = "";
        for (String id : videoIds) {
            // Each lookup may also start a load for a unit without a price, so asking to show also
            // refills the pool.
            double unitEcpm = getVideoEcpm(activity, id);
            AdDebugLog.log(LogFormatter.format("", new StringBuilder(), id)
                            .append(StringDecoder.decode("")).append(unitEcpm)
                            .toString());
            if (unitEcpm > ecpm) {
                ecpm = unitEcpm;
                realId = id;
            }
        }

        // blind interstitial video
        if (AdCrazySDK.get().isEnableVideoMixIns()) {
            // Reads the full INS placement config rather than the cached pool, and only reads
            // prices here: unpriced interstitials are not loaded.
            List<AdPlacement> insPlacements = AdCrazySDK.get().getAdUnitConfigFor(AdTypes.INS);

            String bestInsId = "";
            double bestInsEcpm = -1;
            for (AdPlacement placement : insPlacements) {
                BaseInterstitialManager insManager = AdProviderRegistry.getInterstitialProvider(placement.placementId);
                double insEcpm;
                if (insManager == null) {
                    insEcpm = -1;
                } else {
                    insEcpm = insManager.getPrice(placement.placementId);
                }

                if (insEcpm > bestInsEcpm) {
                    bestInsEcpm = insEcpm;
                    bestInsId = placement.placementId;
                }
            }

            AdDebugLog.log(LogFormatter.format("", new StringBuilder().append(StringDecoder.decode("")).append(AdTypes.INS), bestInsId)
                    .append(StringDecoder.decode("")).append(bestInsEcpm)
                    .toString());
            AdValue2 bestIns = new AdValue2(bestInsEcpm, bestInsId);

            AdDebugLog.log(StringDecoder.decode("") + bestIns + StringDecoder.decode("") + ecpm + StringDecoder.decode("") + realId);

            // 如果video双盲收益高，就使用这个
            if (bestIns.amount >= ecpm && bestIns.amount > 0) {
                AdDebugLog.log(StringDecoder.decode(""));
                // showIns selects again over the INS cached pool plus this id, so the unit
                // actually shown can be a different, higher-priced interstitial.
                return showIns(activity, bestIns.label, listener);
            }
        }

        // Reached when mixing is off or the interstitial lost; a -1 here means no video candidate
        // had a price.
        if (ecpm < 0 || TextUtils.isEmpty(realId)) {
            return false;
        }

        AdLoaderBase manager = AdProviderRegistry.getRewardedProvider(realId);

        if (manager == null) {
            return false;
        }

        AdDebugLog.log(StringDecoder.decode("") + realId);
        return manager.show(activity, realId, listener);
    }

    /**
     * Uses the same candidates as showVideo and returns true at the first unit with a non-negative
     * price. Units after it are neither asked nor loaded, while every unpriced unit before it gets
     * a load started.
     */
    @Override
    public boolean isVideoReady(Activity activity, String defPlacementId) {
        List<String> videoIdList = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO);
        ArrayList<String> videoIds = new ArrayList<>();
        if (videoIdList != null && !videoIdList.isEmpty()) {
            videoIds.addAll(videoIdList);
        }

        // 外部传入的ID不在video池子里面，需要额外算进去
        if (videoIdList == null || videoIdList.isEmpty() || !videoIdList.contains(defPlacementId)) {
            videoIds.add(defPlacementId);
        }

        if (videoIds.isEmpty()) {
            return false;
        }

        for (String id : videoIds) {
            double unitEcpm = getVideoEcpm(activity, id);
            if (unitEcpm >= 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * Mirror of loadVideo for interstitials, with InsLoadListener counting attempts; total is
     * derived the same way, from the pool size plus one when the caller's id is not in the pool.
     */
    @Override
    public void loadIns(Activity activity, String defPlacementId, AdListener listener) {
        List<String> insIdList = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.INS);
        int size = insIdList != null && !insIdList.isEmpty() ? insIdList.size() : 0;
        int total = insIdList == null || insIdList.isEmpty() || !insIdList.contains(defPlacementId) ? size + 1 : size;
        ads.loader.InsLoadListener insListener = new ads.loader.InsLoadListener(listener, total);

        if (insIdList != null && !insIdList.isEmpty()) {
            for (String id : insIdList) {
                BaseInterstitialManager manager = AdProviderRegistry.getInterstitialProvider(id);
                if (manager == null) {
                    // A missing provider counts as one failed attempt, so the caller can still
                    // receive onLoadFail.
                    insListener.onLoadFail();
                    continue;
                }

                manager.load(activity, id, insListener);
            }
        }

        AdDebugLog.log(StringDecoder.decode("")+ insIdList);

        // 传入的id不在配置列表里面的话，单独再加载
        if (insIdList == null || insIdList.isEmpty() || !insIdList.contains(defPlacementId)) {
            AdDebugLog.log(StringDecoder.decode("") + defPlacementId);
            BaseInterstitialManager manager = AdProviderRegistry.getInterstitialProvider(defPlacementId);
            if (manager == null) {
                insListener.onLoadFail();
                return;
            }

            manager.load(activity, defPlacementId, insListener);
        }
    }

    /**
     * Chooses the highest-priced interstitial among the INS cached pool plus the caller's id,
     * keeping the earlier unit on ties. Units without a price get a load started here but cannot
     * win this call.
     */
    @Override
    public boolean showIns(Activity activity, String defPlacementId, AdListener listener) {
        List<String> insIdList = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.INS);
        ArrayList<String> insIds = new ArrayList<>();
        if (insIdList != null && !insIdList.isEmpty()) {
            insIds.addAll(insIdList);
        }

        // 外部传入的ID不在ins池子里面，需要额外算进去
        if (insIdList == null || insIdList.isEmpty() || !insIdList.contains(defPlacementId)) {
            insIds.add(defPlacementId);
        }
        if (insIds.isEmpty()) {
            return false;
        }

        double ecpm = -1;
        String realId = "";
        for (String id : insIds) {
            BaseInterstitialManager manager = AdProviderRegistry.getInterstitialProvider(id);
            double unitEcpm;
            if (manager == null) {
                unitEcpm = -1;
            } else {
                unitEcpm = manager.getPrice(id);
                // 没有价格，主动取一下
                if (unitEcpm < 0) {
                    // This load has no listener; its result only shows up as a price on a later
                    // call.
                    manager.load(activity, id, null);
                }
            }

            AdDebugLog.log(LogFormatter.format("", new StringBuilder(), id)
                    .append(StringDecoder.decode("")).append(unitEcpm)
                    .toString());
            if (unitEcpm > ecpm) {
                ecpm = unitEcpm;
                realId = id;
            }
        }

        // False when every candidate lacked a provider or a price, and the caller's listener is
        // not called in that case.
        if (ecpm < 0 || TextUtils.isEmpty(realId)) {
            return false;
        }

        BaseInterstitialManager manager = AdProviderRegistry.getInterstitialProvider(realId);
        if (manager == null) {
            return false;
        }

        AdDebugLog.log(StringDecoder.decode("") + realId);
        return manager.show(activity, realId, listener);
    }

    /**
     * Same pattern as getVideoEcpm for native units: -1 without a provider, and a negative price
     * starts a native load with no container, layout, size or listener and showOnLoad false.
     */
    public double getNativeEcpm(Activity activity, String id) {
        BaseAdManager manager = AdProviderRegistry.getNativeProvider(id);
        if (manager == null) {
            return -1;
        }
        double ecpm = manager.getPrice(id);
        // 没有价格，主动取一下
        if (ecpm < 0) {
            manager.loadNativeAd(activity, null, id, 0, 0, 0, null, false);
        }
        return ecpm;
    }

    /**
     * Has two paths. If some candidate already has a price, the best one is loaded straight into
     * the caller's container with the caller's listener and settings. Otherwise every candidate
     * loads without a container, and the first success triggers a second selection that loads the
     * best-priced unit into the container.
     */
    @Override
    public void loadNative(Activity activity, ViewGroup adContainer, String defPlacementId, int layoutResId, int width, int height, final AdListener listener, boolean showOnLoad) {
        List<String> nativeIdList = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.NATIVE);
        ArrayList<String> nativeIds = new ArrayList<>();
        if (nativeIdList != null && !nativeIdList.isEmpty()) {
            nativeIds.addAll(nativeIdList);
        }

        // 外部传入的ID不在native池子里面，需要额外算进去
        if (nativeIdList == null || nativeIdList.isEmpty() || !nativeIdList.contains(defPlacementId)) {
            nativeIds.add(defPlacementId);
        }

        if (!nativeIds.isEmpty()) {

            final List<String> candidateList = nativeIds;

            // The best unit that already has a price is shown.
            double ecpm = -1;
            String realId = "";
            // This pass also starts loads for every unpriced unit through getNativeEcpm, before
            // the listener-backed loads below run for the same units.
            for (String id : candidateList) {
                double unitEcpm = getNativeEcpm(activity, id);

                AdDebugLog.log(LogFormatter.format("", new StringBuilder(), id)
                        .append(StringDecoder.decode("")).append(unitEcpm)
                        .toString());

                if (unitEcpm > ecpm) {
                    ecpm = unitEcpm;
                    realId = id;
                }
            }

            // On this path the caller's listener is handed straight to the provider and gets its
            // callbacks directly.
            if (ecpm >= 0 && !TextUtils.isEmpty(realId)) {
                BaseAdManager manager = AdProviderRegistry.getNativeProvider(realId);
                if (manager != null) {
                    AdDebugLog.log(StringDecoder.decode("")+ realId);
                    manager.loadNativeAd(activity, adContainer, realId, layoutResId, width, height, listener, showOnLoad);
                    return;
                }
            }

            // Equals the number of attempts made in the loop below, one per candidate, so
            // onLoadFail can tell when every attempt has failed.
            final int expectedCount = candidateList.size();

            // None has a price yet: every candidate loads, and the best is shown once the first
            // one has loaded.
            AdListener nativeListener = new AdListener() {
                public AtomicInteger loadedCount = new AtomicInteger(0);
                public AtomicInteger failCount = new AtomicInteger(0);
                public AtomicBoolean finished = new AtomicBoolean(false);

                @Override
                public void onLoaded() {
                    super.onLoaded();
                    // finished makes the success and all-failed paths mutually exclusive. The
                    // caller's onLoaded is not forwarded here; the caller only hears from the
                    // final loadNativeAd call made with the container.
                    if (loadedCount.addAndGet(1) == 1 && !finished.getAndSet(true)) {
                        if (!candidateList.isEmpty()) {
                            double ecpm = -1;
                            String realId = "";
                            for (String id : candidateList) {
                                // Selecting again calls getNativeEcpm, which starts more loads for
                                // units that are still unpriced.
                                double unitEcpm = getNativeEcpm(activity, id);

                                AdDebugLog.log(LogFormatter.format("", new StringBuilder(), id)
                                        .append(StringDecoder.decode("")).append(unitEcpm)
                                        .toString());

                                if (unitEcpm > ecpm) {
                                    ecpm = unitEcpm;
                                    realId = id;
                                }
                            }

                            // If this pass still finds no price, nothing goes into the container
                            // and the caller's listener gets no callback at all.
                            if (!(ecpm < 0) && !TextUtils.isEmpty(realId)) {
                                BaseAdManager manager = AdProviderRegistry.getNativeProvider(realId);
                                if (manager != null) {
                                    AdDebugLog.log(StringDecoder.decode("")+ realId);
                                    manager.loadNativeAd(activity, adContainer, realId, layoutResId, width, height, listener, showOnLoad);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onLoadFail() {
                    super.onLoadFail();
                    if (failCount.addAndGet(1) == expectedCount && !finished.getAndSet(true) && listener != null) {
                        listener.onLoadFail();
                    }
                }
            };

            AdDebugLog.log(StringDecoder.decode("")+ candidateList);
            for (String id : candidateList) {
                BaseAdManager manager = AdProviderRegistry.getNativeProvider(id);

                if (manager != null) {
                    // These loads use showOnLoad as given, but no container, layout or size, and
                    // all report to nativeListener.
                    manager.loadNativeAd(activity, null, id, 0, 0, 0, nativeListener, showOnLoad);
                } else {
                    // A missing provider counts as one failure toward expectedCount.
                    nativeListener.onLoadFail();
                }
            }


        }
    }

}
