package com.obtador.tax;

/** Events of a native ad loaded by {@link AdRequestManager}. */
public interface NativeAdListener2 {
    void onAdLoaded(AdRequestManager ad);

    void onAdFailedToLoad(ErrorCode error);

    void onClicked();

    void onImpression();
}
