// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): interstitial ad; a load fills (see standin.AdStandIn) and a shown ad is the placeholder screen standin.AdScreenActivity.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.NoFill;
import com.applovin.mediation.StandInMaxAd;

import standin.AdScreenActivity;
import standin.AdStandIn;

public class MaxInterstitialAd {
    private final String adUnitId;
    private final Context context;
    private MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
        this.context = activity.getApplicationContext();
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    /**
     * No ad network is asked: AdStandIn.fills decides whether a load fills, and a no-fill reports
     * NoFill.INSTANCE (code 204) to onAdLoadFailed, while MAX can also fail a load with other
     * errors such as timeouts.
     */
    public void loadAd() {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(AdStandIn.MAX)) {
                ad = new StandInMaxAd(adUnitId, MaxAdFormat.INTERSTITIAL);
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
        AdScreenActivity.open(context, new AdScreenActivity.Show("AppLovin MAX interstitial", false) {
            @Override
            protected void displayed() {
                if (listener != null) {
                    listener.onAdDisplayed(shown);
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
            protected void closed() {
                if (listener != null) {
                    listener.onAdHidden(shown);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        revenueListener = null;
        ad = null;
    }
}
