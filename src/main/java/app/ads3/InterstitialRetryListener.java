/*
 * Extends the interstitial callback so each load attempt also updates InterstitialLoader's maps.
 * Success moves the entry from loadingAds to readyAds with its price; failure schedules another
 * startLoad with twice the delay until that would reach 64000 ms. Each retry builds a new listener
 * of this type through startLoad, so the delay travels between attempts as a constructor argument.
 */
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
    public final String adUnitId;
    public final int retryDelay;
    public final TPInterstitial interstitial;
    /**
     * Passed to startLoad on each retry; the loader supplies the same object as listener.
     */
    public final AdListener retryListener;

    public InterstitialRetryListener(InterstitialLoader loader, AdListener listener, String placement, int retryDelay, TPInterstitial interstitial, AdListener retryListener) {
        super(listener);
        this.loader = loader;
        this.adUnitId = placement;
        this.retryDelay = retryDelay;
        this.interstitial = interstitial;
        this.retryListener = retryListener;
    }

    @Override
    public final void onAdFailed(TPAdError error) {
        // The caller's onLoadFail fires on every failed attempt, including ones that will be
        // retried.
        super.onAdFailed(error);
        AdDebugLog.log(StringDecoder.decode("") + this.adUnitId + StringDecoder.decode("") + error.getErrorCode() + " " + error.getErrorMsg());
        // the retry delay doubles on every failure; retrying stops once it reaches 64000 ms
        int delay = this.retryDelay * 2;
        // From 1000, failures schedule retries after 2000, 4000, 8000, 16000 and 32000 ms; when
        // the 32000 ms attempt fails, 64000 is computed and retrying stops, six attempts in all.
        final int nextRetryDelay = delay < 64000 ? delay : -1;
        if (nextRetryDelay < 0) {
            LogHelper.appendAndLog("", (new StringBuilder()).append(StringDecoder.decode("")).append(this.adUnitId).append(" ").append(nextRetryDelay));
            // Dropping the entry lets the next load() build a new interstitial instead of joining
            // this one.
            this.loader.loadingAds.remove(this.adUnitId);
        } else {
            AdDebugLog.log(StringDecoder.decode("") + this.adUnitId + " " + nextRetryDelay + StringDecoder.decode(""));
            TimerScheduler.schedule(new Runnable() {
                @Override
                public final void run() {
                    InterstitialRetryListener.this.loader.startLoad(InterstitialRetryListener.this.adUnitId, InterstitialRetryListener.this.interstitial, InterstitialRetryListener.this.retryListener, nextRetryDelay);
                }
            }, nextRetryDelay);
        }

    }

    @Override
    public final void onAdLoaded(TPAdInfo info) {
        InterstitialLoader.InterstitialEntry entry = this.loader.loadingAds.remove(this.adUnitId);

        try {
            entry.price = AdInfoMapper.buildAdInfo(StringDecoder.decode(""), info).params.revenue;
            entry.state = BaseInterstitialManager.InterstitialState.READY;
        } catch (Exception ex) {
            ExceptionLogger.logException(ex, new StringBuilder().append(StringDecoder.decode("")));
        }

        // Stored after the try block, so the entry moves to readyAds even if reading the price
        // throws, keeping its earlier state.
        this.loader.readyAds.put(this.adUnitId, entry);
        AdDebugLog.log(StringDecoder.decode("") + this.adUnitId + StringDecoder.decode("") + String.valueOf(this.loader.readyAds.get(this.adUnitId)));
        // The caller's onLoaded runs last, once the entry is in readyAds, so a show() from that
        // callback finds it.
        super.onAdLoaded(info);
    }
}
