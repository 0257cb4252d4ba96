package com.obtador.tax;

/** Events of a full-screen (interstitial or splash) ad. */
public interface AdListener2 {
    void onAdLoaded();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();

    void onAdFailedToLoad(ErrorCode error);

    void onAdShowFailed(ErrorCode error);
}
