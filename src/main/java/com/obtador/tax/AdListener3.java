package com.obtador.tax;

/** Events of a rewarded video ad. */
public interface AdListener3 extends AdListener2 {
    void onVideoStart();

    void onVideoCompleted();

    void onRewarded(NathRewardedAd.Reward reward);
}
