/*
 * Handles load results for a rewarded ad that RewardLoader started under adKey. On success it
 * moves the entry from loadingAds to readyAds, storing the price and the LOADED state. On failure
 * it schedules another load through AppEnv.TimerScheduler with twice the delay, and stops once the
 * delay reaches 64 seconds.
 */
package app.ads3;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.reward.TPReward;

import bs.AppEnv;
import app.log3.LogHelper;
import app.ads2.AdInfoMapper;
import crypto.StringDecoder;

public final class RetryLoadListener2 extends RewardLoader.RewardCallback {
    public final AdListener adListener;

    public final String adKey;

    public final TPReward reward;

    public final long delayMillis;

    public final RewardLoader owner;

    /**
     * callback goes to RewardCallback for forwarding, while adListener is kept so that a retry can
     * pass it on to startLoad.
     */
    public RetryLoadListener2(RewardLoader owner, AdListener callback, String adKey, long delayMillis, TPReward reward, AdListener adListener) {
        super(callback);
        this.owner = owner;
        this.adKey = adKey;
        this.delayMillis = delayMillis;
        this.reward = reward;
        this.adListener = adListener;
    }

    @Override
    public final void onAdLoaded(TPAdInfo tpAdInfo) {
        RewardLoader.RewardEntry adInfo = this.owner.loadingAds.remove(this.adKey);
        try {
            // If the price or state cannot be set, the error is logged and the entry is still
            // moved to readyAds.
            adInfo.price = AdInfoMapper.buildAdInfo(StringDecoder.decode(""), tpAdInfo).params.revenue;
            adInfo.state = AdLoaderBase.AdState.LOADED;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
        }
        this.owner.readyAds.put(this.adKey, adInfo);
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.adKey + StringDecoder.decode("") + String.valueOf(this.owner.readyAds.get(this.adKey)) + StringDecoder.decode("") + this.owner.toString());
        // Called after the bookkeeping so listeners see the entry already in readyAds.
        super.onAdLoaded(tpAdInfo);
    }

    @Override
    public final void onAdFailed(TPAdError tpAdError) {
        super.onAdFailed(tpAdError);
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.adKey + StringDecoder.decode("") + tpAdError.getErrorCode() + " " + tpAdError.getErrorMsg());
        // Double the retry delay each time and give up once it reaches 64 seconds
        long delay = this.delayMillis * 2;
        // Starting at 1000 ms, retries wait 2000, 4000, 8000, 16000 and 32000 ms. The next
        // doubling reaches 64000 and gives up.
        if (delay >= 64000) {
            delay = -1;
        }
        if (delay < 0) {
            LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(this.adKey).append(" ").append(delay));
            // Removing the entry lets a later request for this key start a fresh load.
            this.owner.loadingAds.remove(this.adKey);
            return;
        }
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.adKey + " " + delay + StringDecoder.decode(""));
        final long retryDelay = delay;
        AppEnv.TimerScheduler.schedule(new Runnable() {
            @Override
            public final void run() {
                // The new delay is passed to startLoad so the next listener doubles from it.
                RetryLoadListener2.this.owner.startLoad(RetryLoadListener2.this.adKey, RetryLoadListener2.this.reward, RetryLoadListener2.this.adListener, retryDelay);
            }

        }, delay);
    }
}
