/*
 * Wraps a TradPlus native-ad load callback for one ad key. On failure it doubles the retry delay
 * and schedules another load through the owning NativeAdLoader, and it gives up once the doubled
 * delay reaches 64000. On success it moves the entry from the owner's loadingAds map to its
 * readyAds map, then shows the ad right away if NativeAdLoader.canShowAd allows it. Events also
 * reach the wrapped AdListener through the superclass. The owner's two maps are the state shared
 * with the loader and with other callbacks.
 */
package app.ads3;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.TPNative;

import java.lang.ref.WeakReference;

import bs.AppEnv;
import app.log3.LogHelper;
import app.ads2.AdInfoMapper;
import crypto.StringDecoder;

// ==== 原生广告加载包装 ====
// 加载失败时按倍增间隔重试，加载成功后按条件直接展示
public final class NativeRetryLoadListener extends NativeAdLoader.NativeAdEventForwarder {
    /**
     * retryDelay is the delay that led to this attempt, and the next failure doubles it. The
     * activity and container are held weakly, so this callback does not keep them reachable, and
     * get() may return null by the time a callback runs.
     */
    public NativeRetryLoadListener(NativeAdLoader owner, AdListener listener, String adKey, WeakReference activityRef, WeakReference containerRef, boolean showOnLoad, int layoutId, AdListener retryListener, int retryDelay, NativeAdLoader.CachedNativeAd config) {
        super(listener);
        this.owner = owner;
        this.adKey = adKey;
        this.activityRef = activityRef;
        this.containerRef = containerRef;
        this.showOnLoad = showOnLoad;
        this.layoutId = layoutId;
        this.retryListener = retryListener;
        this.retryDelay = retryDelay;
        this.config = config;
    }

    public final NativeAdLoader owner;
    public final String adKey;
    public final WeakReference activityRef;
    public final WeakReference containerRef;
    public final boolean showOnLoad;
    public final int layoutId;
    public final AdListener retryListener;
    public final int retryDelay;
    public final NativeAdLoader.CachedNativeAd config;

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        // The superclass call comes first, so the wrapped listener hears every failed attempt,
        // including retried ones.
        super.onAdLoadFailed(tpAdError);
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + adKey + StringDecoder.decode("") + tpAdError.getErrorCode() + " " + tpAdError.getErrorMsg());
        // Each failure doubles the delay, for example 8000 becomes 16000. A retryDelay of 32000
        // gives 64000, which hits the cap, so no further load is scheduled. A product that
        // overflows int is negative and also ends the retries.
        int nextDelay = retryDelay * 2;
        if (nextDelay >= 64000) nextDelay = -1;
        if (nextDelay < 0) {
            LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(adKey).append(" ").append(nextDelay));
            // The key is dropped from loadingAds so that a later load request starts fresh instead
            // of treating the key as in flight.
            owner.loadingAds.remove(adKey);
            return;
        }
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + adKey + " " + nextDelay + StringDecoder.decode(""));
        // The value is copied into a fresh local because the anonymous Runnable can only capture
        // an effectively final variable.
        int next = nextDelay;
        AppEnv.TimerScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                owner.loadNative(activityRef, containerRef, layoutId, showOnLoad, adKey, config, retryListener, next);
            }
        }, nextDelay);
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
        // The loading entry is taken out of the map whether or not it exists. The native object
        // and revenue are filled in only when both the entry and its TPNative are present.
        NativeAdLoader.CachedNativeAd config = owner.loadingAds.remove(adKey);
        if (config != null) {
            TPNative tpNative = config.nativeAd;
            if (tpNative != null) {
                config.customAd = tpNative.getNativeAd();
                try {
                    // A failure while mapping the ad info is logged, and revenue keeps its earlier
                    // value. customAd has already been set by then.
                    config.revenue = AdInfoMapper.buildAdInfo(StringDecoder.decode(""), tpAdInfo).params.revenue;
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
                }
            }
        }
        // The entry is stored before the superclass notifies the wrapped listener, so anything
        // that listener does in onLoaded already finds it in readyAds.
        owner.readyAds.put(adKey, config);
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + adKey + StringDecoder.decode("") + owner.readyAds.get(adKey));
        super.onAdLoaded(tpAdInfo, tpBaseAd);
        // Either reference may have been cleared, and canShowAd receives whatever get() returns,
        // including null.
        Activity activity = (Activity) activityRef.get();
        ViewGroup container = (ViewGroup) containerRef.get();
        // 加载完成后若条件满足则直接展示
        if (NativeAdLoader.canShowAd(owner, activity, container, showOnLoad)) {
            owner.showCachedAd(activity, container, layoutId, adKey, showOnLoad, retryListener);
        } else {
            LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(adKey));
        }
    }
}
