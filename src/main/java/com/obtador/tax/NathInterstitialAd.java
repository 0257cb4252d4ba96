/*
 * An interstitial for a placement, loaded and shown in two steps. load() drops any held bid and
 * asks BidRequester for a new one, which it stores for show(); isReady() reports whether a bid is
 * held. show() takes the bid out, so one load() allows one show(). The player is opened as
 * non-rewardable and given an AdListener3 adapter that forwards the AdListener2 events and drops
 * the video and reward events.
 */
package com.obtador.tax;

import android.content.Context;

import com.obtador.tax.openrtp.response.seatbid.Bid;

/**
 * Interstitial ad of a placement: load() asks the ad server for a bid, show() plays its video in
 * the SDK's full-screen player (NathAdActivity).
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
        // Dropping the old bid first makes isReady() false while the request is in flight, and a
        // failed load leaves nothing to show.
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
        if (bid == null) {
            if (listener != null) {
                listener.onAdShowFailed(ErrorCode.ofCode5("not ready"));
            }
            return;
        }
        // The bid is removed before the player opens, so a repeated show() reports "not ready"
        // through onAdShowFailed instead of replaying the same ad.
        Bid shown = bid;
        bid = null;
        // With no listener, null is passed and the player has no one to report to. Otherwise the
        // adapter forwards each AdListener2 event to the listener field as it stands when the
        // event arrives.
        NathAdActivity.show(context, shown, listener == null ? null : new AdListener3() {
            // AdListener2 has no video or reward events, so these three callbacks are dropped.
            @Override
            public void onVideoStart() {
            }

            @Override
            public void onVideoCompleted() {
            }

            @Override
            public void onRewarded(NathRewardedAd.Reward reward) {
            }

            @Override
            public void onAdLoaded() {
                listener.onAdLoaded();
            }

            @Override
            public void onAdShown() {
                listener.onAdShown();
            }

            @Override
            public void onAdClicked() {
                listener.onAdClicked();
            }

            @Override
            public void onAdClosed() {
                listener.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(ErrorCode error) {
                listener.onAdFailedToLoad(error);
            }

            @Override
            public void onAdShowFailed(ErrorCode error) {
                listener.onAdShowFailed(error);
            }
        }, false);
    }
}
