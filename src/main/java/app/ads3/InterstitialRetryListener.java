package app.ads3;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.interstitial.TPInterstitial;

import app.ads2.AdInfoMapper;
import app.log3.LogHelper;
import crypto.StringDecoder;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.TimerScheduler;

public final class InterstitialRetryListener extends InterstitialLoader.InterstitialCallback {
    public final InterstitialLoader loader;
    public final String placement2;
    public final int retryDelay;
    public final TPInterstitial interstitial;
    public final AdListener listener5;

    public InterstitialRetryListener(InterstitialLoader loader, AdListener listener, String placement, int retryDelay, TPInterstitial interstitial, AdListener retryListener) {
        super(listener);
        this.loader = loader;
        this.placement2 = placement;
        this.retryDelay = retryDelay;
        this.interstitial = interstitial;
        this.listener5 = retryListener;
    }

    @Override
    public final void onAdFailed(TPAdError error) {
        super.onAdFailed(error);
        AdDebugLog.log(StringDecoder.decode("") + this.placement2 + StringDecoder.decode("") + error.getErrorCode() + " " + error.getErrorMsg());
        // the retry delay doubles on every failure; retrying stops once it reaches 64000 ms
        int delay = this.retryDelay * 2;
        final int nextRetryDelay = delay < 64000 ? delay : -1;
        if (nextRetryDelay < 0) {
            LogHelper.appendAndLog("", (new StringBuilder()).append(StringDecoder.decode("")).append(this.placement2).append(" ").append(nextRetryDelay));
            this.loader.loadingAds.remove(this.placement2);
        } else {
            AdDebugLog.log(StringDecoder.decode("") + this.placement2 + " " + nextRetryDelay + StringDecoder.decode(""));
            TimerScheduler.schedule(new Runnable() {
                @Override
                public final void run() {
                    InterstitialRetryListener.this.loader.startLoad(InterstitialRetryListener.this.placement2, InterstitialRetryListener.this.interstitial, InterstitialRetryListener.this.listener5, nextRetryDelay);
                }
            }, nextRetryDelay);
        }

    }

    @Override
    public final void onAdLoaded(TPAdInfo info) {
        InterstitialLoader.InterstitialEntry entry = this.loader.loadingAds.remove(this.placement2);

        try {
            entry.price = AdInfoMapper.buildAdInfo(StringDecoder.decode(""), info).params.revenue;
            entry.state = BaseInterstitialManager.InterstitialState.READY;
        } catch (Exception ex) {
            ExceptionLogger.logException(ex, new StringBuilder().append(StringDecoder.decode("")));
        }

        this.loader.readyAds.put(this.placement2, entry);
        AdDebugLog.log(StringDecoder.decode("") + this.placement2 + StringDecoder.decode("") + String.valueOf(this.loader.readyAds.get(this.placement2)));
        super.onAdLoaded(info);
    }
}
