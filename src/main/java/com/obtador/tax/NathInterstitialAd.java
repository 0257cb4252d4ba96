package com.obtador.tax;

import android.content.Context;

import com.obtador.tax.openrtp.response.seatbid.Bid;

/**
 * Interstitial ad of a placement: load() asks the ad server for a bid. This SDK build has no
 * full-screen player, so show() reports a show failure.
 */
public class NathInterstitialAd {
    private final Context context;
    private String placementId;
    private boolean muted;
    private AdListener2 listener;
    private Bid bid;

    public NathInterstitialAd(Context context) {
        this.context = context;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setAdListener(AdListener2 listener) {
        this.listener = listener;
    }

    public void load() {
        bid = null;
        BidRequester.request(context, placementId, muted, new BidRequester.Callback() {
            @Override
            public void onBid(Bid b) {
                bid = b;
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onFailed(ErrorCode error) {
                if (listener != null) {
                    listener.onAdFailedToLoad(error);
                }
            }
        });
    }

    public boolean isReady() {
        return bid != null;
    }

    public void show() {
        if (listener != null) {
            listener.onAdShowFailed(ErrorCode.ofCode5(bid == null ? "not ready" : "no full-screen player"));
        }
    }
}
