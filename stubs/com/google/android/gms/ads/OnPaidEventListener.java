// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads): paid-event callback.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
