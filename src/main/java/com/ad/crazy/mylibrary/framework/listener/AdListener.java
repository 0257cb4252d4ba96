package com.ad.crazy.mylibrary.framework.listener;

/** Events of one ad load/show; every method is a no-op to override. */
public class AdListener {

    public void onLoaded() {
    }

    public void onLoadFail() {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    /** The scene the ad is shown in, reported with its events. */
    public String onAdScene() {
        return "";
    }
}
