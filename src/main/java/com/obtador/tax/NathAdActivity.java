/*
 * Plays a loaded bid's video full-screen and reports shown, show-failed and closed to an
 * AdListener3. show() hands the bid, listener and reward flag over in static fields, which
 * onCreate reads and then clears. A second show() before onCreate runs therefore replaces the
 * first. After the video starts, the impression trackers are sent and onAdShown fires. onDestroy
 * releases the video and sends onAdClosed at most once, and the back key is ignored until the
 * close button is visible.
 */
package com.obtador.tax;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.obtador.tax.widget.TextureVideoView;

import ad.click.TrackerReporter;

/**
 * The full-screen player of NathInterstitialAd and NathRewardedAd: the bid's video in a
 * TextureVideoView, which reports its trackers and, for a rewarded ad, the reward at the video's
 * end. The close button shows at once for an interstitial and after the video for a rewarded ad.
 */
public class NathAdActivity extends Activity {

    /**
     * These handoff slots are filled by show() and read in onCreate. Because they are static, they
     * hold only one pending ad at a time.
     */
    private static Bid pendingBid;
    private static AdListener3 pendingListener;
    private static boolean pendingRewardable;

    private AdListener3 listener;
    private Button close;
    private TextureVideoView video;

    /** Opens the player for a loaded bid; the listener hears shown, the video events and closed. */
    static void show(Context context, Bid bid, AdListener3 listener, boolean rewardable) {
        pendingBid = bid;
        pendingListener = listener;
        pendingRewardable = rewardable;
        // FLAG_ACTIVITY_NEW_TASK lets the player start from a non-Activity context such as the
        // application context.
        context.startActivity(new Intent(context, NathAdActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bid bid = pendingBid;
        listener = pendingListener;
        boolean rewardable = pendingRewardable;
        // Clearing these stops the static fields from holding the bid and listener. An onCreate
        // without a new show() finds no bid and takes the failure path below, while
        // pendingRewardable is simply overwritten by the next show().
        pendingBid = null;
        pendingListener = null;
        video = new TextureVideoView(this);
        // The listener is registered with the video before playback, so TextureVideoView can
        // report video events and, when rewardable, the reward.
        video.registerAdListener(listener, rewardable);
        if (bid == null || !video.startVideo(bid)) {
            if (listener != null) {
                listener.onAdShowFailed(ErrorCode.ofCode5("no video in the bid"));
            }
            // Nulling the listener before finish() keeps onDestroy from sending onAdClosed after
            // onAdShowFailed has already been sent.
            listener = null;
            finish();
            return;
        }
        FrameLayout root = new FrameLayout(this);
        root.addView(video);
        close = new Button(this);
        close.setText(R.string.nath_tax_close);
        close.setOnClickListener(v -> finish());
        // A rewarded ad keeps the close button hidden until the play listener below reveals it on
        // completion or on a play error.
        close.setVisibility(rewardable ? View.GONE : View.VISIBLE);
        root.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
        video.setPlayListener(new TextureVideoView.PlayListener() {
            @Override
            public void onPlayStarted() {
            }

            @Override
            public void onPlayError() {
                close.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPlayCompleted() {
                close.setVisibility(View.VISIBLE);
            }
        });
        // Both trackers are sent only after playback started, so a failed start reports neither.
        TrackerReporter.report(this, bid.getImpTracker(), "ad-imp");
        TrackerReporter.report(this, TrackerReporter.buildBidTracker(bid), "IMP");
        if (listener != null) {
            listener.onAdShown();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the player while the close button is visible, so a rewarded video
        // cannot be skipped with the back key.
        if (close != null && close.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (video != null) {
            video.destroy();
        }
        if (listener != null) {
            // The field is cleared before the call, so onAdClosed fires at most once even if
            // onDestroy runs again.
            AdListener3 l = listener;
            listener = null;
            l.onAdClosed();
        }
    }
}
