/*
 * A rewarded ad for a placement. load() replaces any held bid with one from BidRequester. show()
 * hands that bid to NathAdActivity as rewardable and passes the caller's AdListener3 through
 * unchanged, so the listener also receives the video and reward events. show() takes the bid out,
 * so each load() allows one show().
 */
package com.obtador.tax;

import android.content.Context;

import com.obtador.tax.openrtp.response.seatbid.Bid;

/**
 * Rewarded video ad of a placement: load() asks the ad server for a bid, show() plays its video in
 * the SDK's full-screen player (NathAdActivity), which grants the reward at the video's end.
 */
public class NathRewardedAd {

    /** What the user earns for watching. */
    public static class Reward {
        /**
         * The label and amount are final and are carried exactly as given to the constructor.
         */
        private final String label;
        private final int amount;

        public Reward(String label, int amount) {
            this.label = label;
            this.amount = amount;
        }

        public String getLabel() {
            return label;
        }

        public int getAmount() {
            return amount;
        }

        @Override
        public String toString() {
            return "Reward{" + label + ", " + amount + "}";
        }
    }

    private final Context context;
    private String placementId;
    private boolean muted;
    private AdListener3 listener;
    private Bid bid;

    public NathRewardedAd(Context context) {
        this.context = context;
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setAdListener(AdListener3 listener) {
        this.listener = listener;
    }

    public void load() {
        // Cleared first, so isReady() stays false until this request delivers a bid.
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
        // Taking the bid out before the player opens makes a second show() fail with "not ready"
        // until the next load().
        Bid shown = bid;
        bid = null;
        // Passing true makes the player hide its close button and ignore the back key until the
        // video completes or errors.
        NathAdActivity.show(context, shown, listener, true);
    }
}
