/*
 * Handles the outcome of one native ad load for NativeAdManager2 and keeps the request's
 * parameters so it can retry or show. On failure it doubles the delay and schedules
 * owner.startLoad again, or removes the unit from owner.loadingAds once the doubled delay reaches
 * 64000. On success it moves the entry from loadingAds to readyAds with its revenue as ecpm, then
 * shows the ad if NativeAdManager2.canShow accepts the current activity and container.
 */
package app.ads3;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

import java.lang.ref.WeakReference;

import app.valvabex.network.NetworkMapper;
import bs.AppEnv;
import crypto.StringDecoder;
import app.log3.LogHelper;

public final class NativeLoadCallback extends NativeAdManager2.NativeListenerAdapter {
    public final NativeAdManager2 owner;
    public final String adUnitId;
    /**
     * Held weakly so a pending load or retry does not keep the activity or container alive; either
     * may be null when a callback runs.
     */
    public final WeakReference contentRef;
    public final WeakReference containerRef;
    public final boolean forceLoad;
    public final int layoutResId;

    public final AdListener listener;
    /**
     * Delay in ms of this attempt; a failure doubles it to get the next one.
     */
    public final int retryInterval;

    public final NativeAdManager2.NativeEntry entry;

    public NativeLoadCallback(NativeAdManager2 nativeAdManager, AdListener adapterListener, String adUnitId, WeakReference contentRef, WeakReference containerRef, boolean forceLoad, int layoutResId, AdListener listener, int retryInterval, NativeAdManager2.NativeEntry nativeEntry) {
        super(adapterListener);
        this.owner = nativeAdManager;
        this.adUnitId = adUnitId;
        this.contentRef = contentRef;
        this.containerRef = containerRef;
        this.forceLoad = forceLoad;
        this.layoutResId = layoutResId;
        this.listener = listener;
        this.retryInterval = retryInterval;
        this.entry = nativeEntry;
    }

    @Override
    public final void onNativeAdLoadFailed(String maxAdUnitId, MaxError maxError) {
        super.onNativeAdLoadFailed(maxAdUnitId, maxError);
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.adUnitId + StringDecoder.decode("") + maxError.getCode() + " " + maxError.getMessage());
        // retry with a doubled delay, give up once it reaches 64000
        int nextInterval = this.retryInterval * 2;
        if (nextInterval >= 64000) {
            nextInterval = -1;
        }
        // Example: 32000 doubles to 64000, reaches the cap and becomes -1, so the unit leaves
        // loadingAds and no retry is scheduled. 16000 gives 32000 and one more scheduled load.
        if (nextInterval < 0) {
            LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(this.adUnitId).append(" ").append(nextInterval));
            this.owner.loadingAds.remove(this.adUnitId);
            return;
        }
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.adUnitId + " " + nextInterval + StringDecoder.decode(""));
        // Copied into a local so the anonymous Runnable can capture it.
        int delay = nextInterval;

        AppEnv.TimerScheduler.schedule(new Runnable() {
            @Override
            public final void run() {
                owner.startLoad(contentRef, containerRef, layoutResId, forceLoad, adUnitId, entry, listener, delay);
            }
        }, nextInterval);
    }

    @Override
    public final void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        // Removing the entry means the unit no longer counts as loading. Its ecpm is taken from
        // the revenue of event data built from maxAd, and a failure there is only logged.
        NativeAdManager2.NativeEntry remove = this.owner.loadingAds.remove(this.adUnitId);

        if (remove != null) {
            try {
                remove.ecpm = NetworkMapper.createEventData(StringDecoder.decode(""), maxAd).params.revenue;
            } catch (Exception e2) {
                ExceptionLogger.logException(e2, new StringBuilder().append(StringDecoder.decode("")));
            }
            remove.ad = maxAd;
        }
        this.owner.readyAds.put(this.adUnitId, remove); // 已加载原生广告
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.adUnitId + StringDecoder.decode("") + String.valueOf(this.owner.readyAds.get(this.adUnitId)));
        super.onNativeAdLoaded(maxNativeAdView, maxAd);

        // Either reference may already be cleared; canShow receives the possibly null values and
        // decides whether to show now.
        Activity activity = (Activity) this.contentRef.get();
        ViewGroup viewGroup = (ViewGroup) this.containerRef.get();

        if (NativeAdManager2.canShow(this.owner, activity, viewGroup, this.forceLoad)) {
            this.owner.showAd(activity, viewGroup, this.layoutResId, this.adUnitId, this.forceLoad, this.listener); // 显示已加载的原生广告
        } else {
            LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(this.adUnitId));
        }
    }
}
