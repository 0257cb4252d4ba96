// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): what an adapter reports for a native ad.
package com.applovin.mediation.adapter.listeners;

import android.os.Bundle;

import com.applovin.mediation.adapter.MaxAdapterError;
import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxNativeAdAdapterListener {
    void onNativeAdLoaded(MaxNativeAd nativeAd, Bundle extraInfo);

    void onNativeAdLoadFailed(MaxAdapterError error);

    void onNativeAdDisplayed(Bundle extraInfo);

    void onNativeAdClicked();
}
