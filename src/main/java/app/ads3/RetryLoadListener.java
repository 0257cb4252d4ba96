/*
 * Handles load callbacks for one AppLovin MAX rewarded ad key, retrying failed loads with a
 * doubling delay until the delay reaches 64000. RewardedAdManager2 starts the chain at 1000, so
 * failures schedule retries after 2000, 4000, 8000, 16000 and 32000, for six attempts in all. The
 * next failure gives up and drops the key from loadingAds. On success the entry moves from
 * loadingAds to readyAds with its reported revenue, and only then is the wrapped listener told
 * through the superclass.
 */
package app.ads3;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;

import app.ads3.AdLoaderBase.AdState;
import app.valvabex.network.NetworkMapper;
import bs.AppEnv;
import app.log3.LogHelper;
import crypto.StringDecoder;

// ==== MAX Rewarded 加载包装 ====
// 加载失败时按倍增间隔重试，间隔达到上限后放弃
public final class RetryLoadListener extends RewardedAdManager2.RewardedListenerAdapter {
    /**
     * RewardedAdManager2 passes the same AdListener as both listener and retryListener.
     * retryListener is the one handed on to each rescheduled attempt.
     */
    public RetryLoadListener(RewardedAdManager2 owner, AdListener listener, String adKey,
                      long retryDelay, MaxRewardedAd ad, AdListener retryListener) {
        super(listener);
        this.owner = owner;
        this.adKey = adKey;
        this.ad = ad;
        this.retryListener = retryListener;
        this.retryDelay = retryDelay;
    }

    public final RewardedAdManager2 owner;
    public final String adKey;
    public final long retryDelay;
    public final MaxRewardedAd ad;
    public final AdListener retryListener;

    @Override
    public void onAdLoadFailed(String adKey, MaxError error) {
        super.onAdLoadFailed(adKey, error);
        // The adKey parameter is the unit id reported by the ad library and shadows the field.
        // this.adKey is used for the logs and the map keys.
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.adKey + StringDecoder.decode("") + error.getCode() + " " + error.getMessage());
        long nextDelay = retryDelay * 2;
        if (nextDelay >= 64000) nextDelay = -1;
        if (nextDelay < 0) {
            LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode("")).append(this.adKey).append(" ").append(nextDelay));
            // Giving up only clears the loading entry. The wrapped listener has already received
            // onLoadFail from the superclass call above.
            owner.loadingAds.remove(this.adKey);
            return;
        }
        long delay = nextDelay;
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + this.adKey + " " + delay + StringDecoder.decode(""));
        long next = delay;
        AppEnv.TimerScheduler.schedule(new Runnable() {
            @Override
            public void run() {
                // loadWithRetry installs a new RetryLoadListener carrying the doubled delay on the
                // same MaxRewardedAd and calls loadAd again.
                owner.loadWithRetry(RetryLoadListener.this.adKey, ad, retryListener, next);
            }
        }, next);
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        RewardedAdManager2.RewardedEntry config = owner.loadingAds.remove(adKey);
        try {
            // The price comes from the revenue in the event data built for this ad. If this line
            // throws, for any reason, the state below is not switched to READY.
            config.price = NetworkMapper.createEventData(StringDecoder.decode(""), ad).params.revenue;

            config.state = AdState.READY;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
        }
        // The entry goes into readyAds even when the price step failed. isAdReady judges readiness
        // by the ad's own isReady, not by state.
        owner.readyAds.put(adKey, config);
        AppEnv.AdDebugLog.log(StringDecoder.decode("") + adKey + StringDecoder.decode("") + owner.readyAds.get(adKey));
        // The listener is notified last, after readyAds already holds the entry.
        super.onAdLoaded(ad);
    }
}
