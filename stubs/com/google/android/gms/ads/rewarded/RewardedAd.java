// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): rewarded ad; a load fills (see standin.AdStandIn) and a shown ad is the placeholder screen standin.AdScreenActivity, rewarding at the video's end.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MainThread;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;

import standin.AdScreenActivity;

public abstract class RewardedAd {

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        MainThread.answer(callback, StandIn::new);
    }

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);

    public abstract ResponseInfo getResponseInfo();

    private static final class StandIn extends RewardedAd {
        private OnPaidEventListener paidListener;
        private FullScreenContentCallback callback;
        private boolean shown;

        @Override
        public void setOnPaidEventListener(OnPaidEventListener listener) {
            this.paidListener = listener;
        }

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
            if (shown) {
                if (callback != null) {
                    callback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown", "com.google.android.gms.ads"));
                }
                return;
            }
            shown = true;
            AdScreenActivity.open(activity, new AdScreenActivity.Show("AdMob rewarded video", true) {
                @Override
                protected void displayed() {
                    if (callback != null) {
                        callback.onAdShowedFullScreenContent();
                        callback.onAdImpression();
                    }
                    if (paidListener != null) {
                        paidListener.onPaidEvent(MainThread.impressionValue());
                    }
                }

                @Override
                protected void clicked() {
                    if (callback != null) {
                        callback.onAdClicked();
                    }
                }

                @Override
                protected void videoCompleted() {
                    if (rewardListener != null) {
                        rewardListener.onUserEarnedReward(new RewardItem() { });
                    }
                }

                @Override
                protected void closed() {
                    if (callback != null) {
                        callback.onAdDismissedFullScreenContent();
                    }
                }
            });
        }

        @Override
        public ResponseInfo getResponseInfo() {
            return new ResponseInfo();
        }
    }
}
