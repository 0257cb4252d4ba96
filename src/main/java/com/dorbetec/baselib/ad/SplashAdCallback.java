package com.dorbetec.baselib.ad;

/**
 * Callback of {@link AdManager#showSplashAd}. The splash screen says through
 * {@link #isSplashBlocked()} when it can no longer show an ad.
 */
public class SplashAdCallback extends AdCallback {

    public boolean isSplashBlocked() {
        return false;
    }

    @Override
    public AdManager.AdScence getScene() {
        return AdManager.AdScence.SPLASH;
    }
}
