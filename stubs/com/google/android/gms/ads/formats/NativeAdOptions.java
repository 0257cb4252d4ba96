// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): native ad options.
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public static class Builder {
        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}
