// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): why an ad failed to load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The "no ad" answer every load of this stand-in gets. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad network in this build", "com.google.android.gms.ads");
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }
}
