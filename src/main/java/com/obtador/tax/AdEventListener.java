package com.obtador.tax;

/** Events of a banner ad view. */
public interface AdEventListener {
    void onAdLoaded();

    void onAdImpression();

    void onAdClicked();
}
