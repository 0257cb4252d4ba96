package com.dorbetec.baselib.ad;

/**
 * Callback handed to {@link AdManager}. Every method is a no-op; callers override what they need.
 * The scene hook has two names: {@link #getScene()} (most callers) and {@link #getAdScene()}
 * (CommonRewardDialog). AdManager reads getScene(), which falls back to getAdScene().
 */
public class AdCallback {

    public AdManager.AdScence getScene() {
        return getAdScene();
    }

    public AdManager.AdScence getAdScene() {
        return AdManager.AdScence.UNKNOW;
    }

    public void onLoaded() {
    }

    public void onLoadFail() {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    /** Closed, for showInterstitial / showRewardVideo. Also tells {@link #onClosed()}. */
    public void onAdClosed() {
        onClosed();
    }

    /** Closed, for the "2" calls (showRewardVideo2). */
    public void onAdClosed2() {
    }

    public void onClosed() {
    }

    /** The rewarded video granted its reward. */
    public void onRewarded() {
    }
}
