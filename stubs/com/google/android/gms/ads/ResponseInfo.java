// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): which mediation adapter served an ad; the stand-in serves its ads itself.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.standin.StandInAdapter";
    }
}
