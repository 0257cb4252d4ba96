// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): rewarded ad, one per ad unit; a load fills (see standin.AdStandIn) and a shown ad is the placeholder screen standin.AdScreenActivity, rewarding at the video's end.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.impl.mediation.MaxRewardImpl;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.NoFill;
import com.applovin.mediation.StandInMaxAd;

import java.util.HashMap;
import java.util.Map;

import standin.AdScreenActivity;
import standin.AdStandIn;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    private final String adUnitId;
    private Context context;
    private MaxRewardedAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    private MaxRewardedAd(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
        this.context = context;
    }

    /** The ad unit's instance; it shows over the app of the latest activity handed in. */
    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) {
            ad = new MaxRewardedAd(adUnitId, activity.getApplicationContext());
            INSTANCES.put(adUnitId, ad);
        }
        ad.context = activity.getApplicationContext();
        return ad;
    }

    public void setListener(MaxRewardedAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(AdStandIn.MAX)) {
                ad = new StandInMaxAd(adUnitId, MaxAdFormat.REWARDED);
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            } else if (listener != null) {
                listener.onAdLoadFailed(adUnitId, NoFill.INSTANCE);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        final MaxAd shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        AdScreenActivity.open(context, new AdScreenActivity.Show("AppLovin MAX rewarded video", true) {
            @Override
            protected void displayed() {
                if (listener != null) {
                    listener.onAdDisplayed(shown);
                    listener.onRewardedVideoStarted(shown);
                }
                if (revenueListener != null) {
                    revenueListener.onAdRevenuePaid(shown);
                }
            }

            @Override
            protected void clicked() {
                if (listener != null) {
                    listener.onAdClicked(shown);
                }
            }

            @Override
            protected void videoCompleted() {
                if (listener != null) {
                    listener.onRewardedVideoCompleted(shown);
                    // The reward is always amount 1 labelled "reward" in this stub, whereas the
                    // real SDK reports the reward configured for the ad unit.
                    listener.onUserRewarded(shown, MaxRewardImpl.create(1, "reward"));
                }
            }

            @Override
            protected void closed() {
                if (listener != null) {
                    listener.onAdHidden(shown);
                }
            }
        });
    }

    /** Drops this ad unit's instance; the next getInstance makes a new one. */
    public void destroy() {
        synchronized (MaxRewardedAd.class) {
            INSTANCES.remove(adUnitId);
        }
        listener = null;
        revenueListener = null;
        ad = null;
    }
}
