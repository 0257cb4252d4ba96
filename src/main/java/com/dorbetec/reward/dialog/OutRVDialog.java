/*
 * Offers coins for watching a rewarded video and shows a native ad inside the dialog. The owner
 * activity is set before the content is built, because the native ad, the video load and the go
 * click all read getOwnerActivity. The go button is made visible once a reward video is ready,
 * either right away or when the load callback fires. On a click, a ready video plays and its
 * callbacks forward reward and close events to the RewardListener. With no video ready, or on
 * skip, the listener gets onNoAd and the dialog closes. The organic close icon only dismisses and
 * tells the listener nothing.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;
import app.analytics2.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;
import com.dorbetec.reward.invite.InviteManager;

public class OutRVDialog extends Dialog {

    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.get_new_user_gift)
    TextView goNow;
    private int coinAmount;
    private Context context;
    /**
     * Optional: every listener call is null-checked, so without a listener the buttons still
     * dismiss.
     */
    private RewardListener listener;
    private ScaleAnimation pulseAnimation;

    public void setListener(RewardListener listener) {
        this.listener = listener;
    }

    public OutRVDialog(Activity activity, int awardAmount) {
        super(activity, R.style.dialogNoBg);
        this.context = activity;
        this.coinAmount = awardAmount;
        // Must come before initView, because setupContent reads getOwnerActivity for its ad calls.
        setOwnerActivity(activity);
        initView(activity);
    }

    private void initView(Context context) {
        View v = View.inflate(context, R.layout.dialog_out_rv, null);
        ButterKnife.bind(this, v);
        this.context = context;
        setContentView(v);
        // Logs the same event name as the new-user gift dialog, so both dialogs add to one show
        // count.
        Analytics.getInstance().logEvent("new_user_gift_dialog_show");
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Back presses and outside taps are off, so the user has to choose go, skip or, on organic
        // installs, close.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initExtras();
        setupContent();
    }

    private void initExtras() {
    }

    private void setupContent() {
        coin.setText(String.format(context.getString(R.string.new_user_points_format), coinAmount));
        goNow = (TextView) findViewById(R.id.get_new_user_gift);
        goNow.setText(String.format(context.getString(R.string.new_user_btn_text_format), coinAmount));
        goNow.setOnClickListener(this::onGoClick);
        startPulse(goNow);
        findViewById(R.id.cancel).setOnClickListener(this::onSkipClick);
        ViewGroup container = (ViewGroup) findViewById(R.id.ad_container);
        // The native ad is tagged with the OUT scene, the same scene the reward video callbacks
        // return.
        AdManager.showNativeAd(getOwnerActivity(), container, AdConfig.getNativeAdKey(), AdConfig.getAwardDialogLayout(), new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.OUT;
            }
        });
        // Runs after the native ad request. goNow's visibility depends only on the reward video
        // state.
        showGoNowWhenReady();
        if (AttributionTracker.isOrganic()) {
            View closeView = findViewById(R.id.iv_close_organic);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(this::onCloseClick);
        }
    }

    private void onGoClick(View view) {
        // Readiness is checked again at click time instead of being trusted from setup. With no
        // video, the flow ends the same way as a skip: onNoAd, then dismiss.
        if (!AdManager.isRewardVideoReady(getOwnerActivity(), AdConfig.getRewardVideoKey())) {
            if (listener != null) {
                listener.onNoAd();
            }
            dismiss();
            return;
        }
        // The dialog stays open while the video plays. The listener receives the dialog in
        // onRewarded and onAdClosed, and this class does not dismiss it in those callbacks.
        AdManager.showRewardVideo(getOwnerActivity(), AdConfig.getRewardVideoKey(), new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.OUT;
            }

            @Override
            public void onRewarded() {
                super.onRewarded();
                // Only a video that was shown earns; the invite-task report counts it.
                if (listener != null) {
                    listener.onRewarded(OutRVDialog.this);
                }
                // The invite report runs on every rewarded callback, whether or not a listener is
                // set.
                InviteManager.reportWatchFiveVideo();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (listener != null) {
                    listener.onAdClosed(OutRVDialog.this);
                }
            }

            @Override
            public void onAdShown() {
                super.onAdShown();
            }
        });
    }

    private void onSkipClick(View view) {
        if (listener != null) {
            listener.onNoAd();
        }
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    /**
     * If no video is ready, a load starts and the button appears from onLoaded. If the load never
     * reports success, the button keeps its layout visibility.
     */
    private void showGoNowWhenReady() {
        if (!AdManager.isRewardVideoReady(getOwnerActivity(), AdConfig.getRewardVideoKey())) {
            AdManager.loadRewardVideo(getOwnerActivity(), AdConfig.getRewardVideoKey(), new AdCallback() {
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    goNow.setVisibility(View.VISIBLE);
                }
            });
        } else {
            goNow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same pulse as the claim button elsewhere: scale 1.0 to 1.05 about the center, 300 ms each
     * way, so a full cycle is 600 ms, repeating forever.
     */
    private void startPulse(View getNewUserGift) {
        pulseAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setDuration(300);
        getNewUserGift.startAnimation(pulseAnimation);
    }

    public void showIfAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

    /**
     * onNoAd covers both skip and a missing video. onRewarded and onAdClosed pass the dialog so
     * the caller can dismiss it when it chooses.
     */
    public interface RewardListener {
        void onNoAd();

        void onAdClosed(OutRVDialog dialog);

        void onRewarded(OutRVDialog outRVDialog);
    }
}
