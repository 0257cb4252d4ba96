/*
 * Load-phase MAX listener for one interstitial request. On success it moves the entry from the
 * manager's loadingAds into readyAds with its eCPM. On failure it schedules a retry through
 * InterstitialAdManager.startLoad with a doubled delay until a cap, after which the unit leaves
 * loadingAds.
 */
package app.ads3;

import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

import crypto.StringDecoder;
import app.log3.LogHelper;
import app.valvabex.network.NetworkMapper;
import bs.AppEnv.AdDebugLog;
import bs.AppEnv.TimerScheduler;
import admodel.AdEventData;

public final class InterstitialLoadListener extends InterstitialAdManager.InterstitialListenerAdapter {
    public final InterstitialAdManager manager;
    public final String adUnitId;
    /**
     * Delay this attempt was started with; each failure doubles it for the next attempt.
     */
    public final int retryDelay;
    public final MaxInterstitialAd interstitial;
    /**
     * Listener handed to the next startLoad; both shown constructor calls pass the same AdListener
     * here as for the base listener.
     */
    public final AdListener retryListener;

    public InterstitialLoadListener(InterstitialAdManager manager, AdListener listener, String adUnitId,
                                    int retryDelay, MaxInterstitialAd interstitial, AdListener retryListener) {
        super(listener);
        this.manager = manager;
        this.adUnitId = adUnitId;
        this.retryDelay = retryDelay;
        this.interstitial = interstitial;
        this.retryListener = retryListener;
    }

    @Override
    public final void onAdLoadFailed(String unitId, MaxError error) {
        // The base class reports onLoadFail on every failed attempt, including ones that will be
        // retried.
        super.onAdLoadFailed(unitId, error);
        AdDebugLog.d(StringDecoder.decode("") + this.adUnitId
                + StringDecoder.decode("") + error.getCode() + " "
                + error.getMessage());
        // Starting from 1000, the retries use 2000, 4000, 8000, 16000 and 32000; a failure at
        // 32000 gives 64000, which hits the cap and ends retrying.
        int nextRetry = this.retryDelay * 2;
        if (nextRetry >= 64000) {
            nextRetry = -1;
        }

        if (nextRetry < 0) {
            LogHelper.appendAndLog("", new StringBuilder().append(StringDecoder.decode(""))
                    .append(this.adUnitId).append(" ").append(nextRetry));
            // Removing the entry lets the next loadAd call start a brand-new request instead of
            // joining this one.
            manager.loadingAds.remove(this.adUnitId);
            return;
        } else {
            AdDebugLog.d(StringDecoder.decode("") + this.adUnitId + " "
                    + nextRetry + StringDecoder.decode(""));
            final int retryInterval = nextRetry;
            TimerScheduler.schedule(new Runnable() {
                @Override
                public final void run() {
                    // Retries reuse the same MaxInterstitialAd, and startLoad installs a new
                    // listener of this class carrying the doubled delay.
                    manager.startLoad(adUnitId, interstitial, retryListener, retryInterval);
                }
            }, nextRetry);
        }
    }

    @Override
    public final void onAdLoaded(MaxAd ad) {
        // eCPM and READY are set inside the try, so a failure while building event data is logged
        // without stopping the move into readyAds below.
        InterstitialAdManager.InterstitialEntry entry = manager.loadingAds.remove(adUnitId);
        try {
            AdEventData eventData = NetworkMapper.createEventData(StringDecoder.decode(""), ad);
            entry.ecpm = eventData.params.revenue;
            entry.state = BaseInterstitialManager.InterstitialState.READY;
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder().append(StringDecoder.decode("")));
        }

        manager.readyAds.put(adUnitId, entry);
        AdDebugLog.d(StringDecoder.decode("") + adUnitId
                + StringDecoder.decode("") + manager.readyAds.get(adUnitId));
        // The app listener is notified last, after readyAds holds the entry, so a showAd issued
        // from onLoaded finds it.
        super.onAdLoaded(ad);
    }
}
