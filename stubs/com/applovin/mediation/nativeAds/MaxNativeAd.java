// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): a native ad built by a custom network adapter.
package com.applovin.mediation.nativeAds;

import android.view.View;

import com.applovin.mediation.MaxAdFormat;

public class MaxNativeAd {

    public static class MaxNativeAdImage {
    }

    private final Builder builder;

    public MaxNativeAd(Builder builder) {
        this.builder = builder;
    }

    public View getMediaView() {
        return builder.mediaView;
    }

    public void prepareViewForInteraction(MaxNativeAdView view) {
    }

    public static class Builder {
        MaxAdFormat format;
        MaxNativeAdImage icon;
        String title;
        String advertiser;
        String body;
        String callToAction;
        View optionsView;
        View mediaView;

        public Builder setAdFormat(MaxAdFormat format) {
            this.format = format;
            return this;
        }

        public Builder setIcon(MaxNativeAdImage icon) {
            this.icon = icon;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setAdvertiser(String advertiser) {
            this.advertiser = advertiser;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setCallToAction(String callToAction) {
            this.callToAction = callToAction;
            return this;
        }

        public Builder setOptionsView(View view) {
            this.optionsView = view;
            return this;
        }

        public Builder setMediaView(View view) {
            this.mediaView = view;
            return this;
        }
    }
}
