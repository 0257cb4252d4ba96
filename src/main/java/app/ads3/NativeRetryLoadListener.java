package app.ads3;

import android.app.Activity;
import android.view.ViewGroup;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.TPNative;

import java.lang.ref.WeakReference;

import core.AppEnv;
import core.LogSink;
import core.NativeResponseParser;
import core.Strings.StringDecoder;

// ==== 原生广告加载包装 ====
// 加载失败时按倍增间隔重试，加载成功后按条件直接展示
public final class NativeRetryLoadListener extends NativeAdManager.NativeListenerBase {
    public NativeRetryLoadListener(NativeAdManager owner, AdListener listener, String adKey, WeakReference activityRef, WeakReference containerRef, boolean showOnLoad, int layoutId, AdListener listener4, int retryDelay, NativeAdManager.NativeEntry config) {
        super(listener);
        this.owner = owner;
        this.adKey = adKey;
        this.activityRef = activityRef;
        this.containerRef = containerRef;
        this.showOnLoad = showOnLoad;
        this.layoutId = layoutId;
        this.listener4 = listener4;
        this.retryDelay = retryDelay;
        this.config = config;
    }

    public final NativeAdManager owner;
    public final String adKey;
    public final WeakReference activityRef;
    public final WeakReference containerRef;
    public final boolean showOnLoad;
    public final int layoutId;
    public final AdListener listener4;
    public final int retryDelay;
    public final NativeAdManager.NativeEntry config;

    @Override
    public void onAdLoadFailed(TPAdError tpAdError) {
        super.onAdLoadFailed(tpAdError);
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + adKey + StringDecoder.decode("") + tpAdError.getErrorCode() + " " + tpAdError.getErrorMsg());
        int nextDelay = retryDelay * 2;
        if (nextDelay >= 64000) nextDelay = -1;
        if (nextDelay < 0) {
            LogSink.LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(adKey).append(" ").append(nextDelay));
            owner.loadingAds.remove(adKey);
            return;
        }
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + adKey + " " + nextDelay + StringDecoder.decode(""));
        int next = nextDelay;
        AppEnv.TimerScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                owner.loadNative(activityRef, containerRef, layoutId, showOnLoad, adKey, config, listener4, next);
            }
        }, nextDelay);
    }

    @Override
    public void onAdLoaded(TPAdInfo tpAdInfo, TPBaseAd tpBaseAd) {
        NativeAdManager.NativeEntry config = owner.loadingAds.remove(adKey);
        if (config != null) {
            TPNative tpNative = config.tpNative;
            if (tpNative != null) {
                config.customAd = tpNative.getNativeAd();
                try {
                    config.price = NativeResponseParser.AdInfoMapper.buildAdInfo(StringDecoder.decode(""), tpAdInfo).info.price;
                } catch (Exception e) {
                    ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
                }
            }
        }
        owner.readyAds.put(adKey, config);
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + adKey + StringDecoder.decode("") + owner.readyAds.get(adKey));
        super.onAdLoaded(tpAdInfo, tpBaseAd);
        Activity activity = (Activity) activityRef.get();
        ViewGroup container = (ViewGroup) containerRef.get();
        // 加载完成后若条件满足则直接展示
        if (NativeAdManager.canShowAd(owner, activity, container, showOnLoad)) {
            owner.showCachedAd(activity, container, layoutId, adKey, showOnLoad, listener4);
        } else {
            LogSink.LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(adKey));
        }
    }
}
