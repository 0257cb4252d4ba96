// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): native ad loader; a load fills (see standin.AdStandIn) with a placeholder native ad of plain text and images.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAd;

import standin.AdStandIn;

public class AdLoader {
    private final AdListener listener;
    private final NativeAd.OnNativeAdLoadedListener nativeListener;

    AdLoader(AdListener listener, NativeAd.OnNativeAdLoadedListener nativeListener) {
        this.listener = listener;
        this.nativeListener = nativeListener;
    }

    public void loadAd(AdRequest request) {
        AdStandIn.post(() -> {
            if (AdStandIn.fills(AdStandIn.ADMOB)) {
                if (nativeListener != null) {
                    nativeListener.onNativeAdLoaded(NativeAd.standIn(listener));
                }
                if (listener != null) {
                    listener.onAdLoaded();
                }
            } else if (listener != null) {
                listener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static class Builder {
        private AdListener listener;
        private NativeAd.OnNativeAdLoadedListener nativeListener;

        /**
         * Ignores the context and ad unit id, which the SDK's Builder uses to request ads for that
         * unit.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener onNativeAdLoadedListener) {
            this.nativeListener = onNativeAdLoadedListener;
            return this;
        }

        /**
         * The options are dropped here.
         */
        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(listener, nativeListener);
        }
    }
}
