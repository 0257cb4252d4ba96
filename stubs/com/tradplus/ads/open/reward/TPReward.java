// Stand-in for TradPlus (com.tradplus.ads): rewarded video; a load fills (see standin.AdStandIn) and a shown ad is the placeholder screen standin.AdScreenActivity, rewarding at the video's end.
package com.tradplus.ads.open.reward;

import android.app.Activity;
import android.content.Context;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

import standin.AdScreenActivity;
import standin.AdStandIn;

/**
 * The context and autoLoad are ignored, unlike TradPlus, which loads on its own when autoLoad is
 * true, and onAdPlayAgainReward and onAdVideoError are never fired.
 */
public class TPReward {
    private final String adUnitId;
    private RewardAdListener listener;
    private TPAdInfo ad;

    public TPReward(Context context, String adUnitId, boolean autoLoad) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(RewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(AdStandIn.TRADPLUS)) {
                ad = new TPAdInfo(adUnitId);
                if (listener != null) {
                    listener.onAdLoaded(ad);
                }
            } else if (listener != null) {
                listener.onAdFailed(TPAdError.noFill());
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd(Activity activity, String sceneId) {
        final TPAdInfo shown = ad;
        if (shown == null) {
            return;
        }
        ad = null;
        AdScreenActivity.open(activity, new AdScreenActivity.Show("TradPlus rewarded video", true) {
            @Override
            protected void displayed() {
                if (listener != null) {
                    listener.onAdImpression(shown);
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
                    listener.onAdReward(shown);
                }
            }

            @Override
            protected void closed() {
                if (listener != null) {
                    listener.onAdClosed(shown);
                }
            }
        });
    }

    public void onDestory() {
        listener = null;
        ad = null;
    }
}
