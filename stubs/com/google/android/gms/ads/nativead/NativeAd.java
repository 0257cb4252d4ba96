// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): a loaded native ad; the stand-in's has plain text and a placeholder icon, and pays on its impression.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.MainThread;
import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.VideoController;

import standin.AdStandIn;

/**
 * The standIn ad returns fixed text and a placeholder icon, with null price, store and rating and
 * media without video. Its impression is counted once, as soon as NativeAdView.setNativeAd is
 * called, not from what is on screen as in the real SDK.
 */
public abstract class NativeAd {

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Image getIcon();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract MediaContent getMediaContent();

    public abstract ResponseInfo getResponseInfo();

    public abstract void setOnPaidEventListener(OnPaidEventListener listener);

    /** Called by NativeAdView when the ad is put on screen. */
    void recordImpression() {
    }

    /** The stand-in's ad; its impression is told to the loader's listener. */
    public static NativeAd standIn(AdListener loaderListener) {
        return new NativeAd() {
            private OnPaidEventListener paidListener;
            private boolean impressed;

            @Override
            public String getHeadline() {
                return AdStandIn.TITLE;
            }

            @Override
            public String getBody() {
                return AdStandIn.body("AdMob");
            }

            @Override
            public String getCallToAction() {
                return AdStandIn.CALL_TO_ACTION;
            }

            @Override
            public Image getIcon() {
                return new Image() {
                    @Override
                    public Drawable getDrawable() {
                        return AdStandIn.icon();
                    }
                };
            }

            @Override
            public String getPrice() {
                return null;
            }

            @Override
            public String getStore() {
                return null;
            }

            @Override
            public Double getStarRating() {
                return null;
            }

            @Override
            public String getAdvertiser() {
                return "AdMob stand-in";
            }

            @Override
            public MediaContent getMediaContent() {
                VideoController controller = new VideoController();
                return () -> controller;
            }

            @Override
            public ResponseInfo getResponseInfo() {
                return new ResponseInfo();
            }

            @Override
            public void setOnPaidEventListener(OnPaidEventListener listener) {
                this.paidListener = listener;
            }

            @Override
            void recordImpression() {
                if (impressed) {
                    return;
                }
                impressed = true;
                AdStandIn.post(() -> {
                    if (loaderListener != null) {
                        loaderListener.onAdImpression();
                    }
                    if (paidListener != null) {
                        paidListener.onPaidEvent(MainThread.impressionValue());
                    }
                });
            }
        };
    }
}
