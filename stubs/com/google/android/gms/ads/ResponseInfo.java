// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): which mediation adapter served an ad.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
