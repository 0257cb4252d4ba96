/*
 * Shows a centered new-user gift dialog that cannot be cancelled. It displays the award amount in
 * two formatted strings and pulses the claim button. The claim and cancel buttons each notify the
 * AwardListener and then dismiss. Organic installs also get a visible close icon that runs the
 * cancel path. setListener has to be called before the user can click, because both click handlers
 * call the listener directly.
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

import app.analytics.AttributionTracker;
import app.analytics2.Analytics;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorbetec.reward.R;

public class NewComerAwardDialog extends Dialog {

    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.get_new_user_gift)
    TextView goNow;
    private int coinAmount;
    private Context context;
    private AwardListener listener;
    private boolean newUser;
    private ScaleAnimation pulseAnimation;

    public void setListener(AwardListener listener) {
        this.listener = listener;
    }

    public NewComerAwardDialog(Context context, boolean newUser, int awardAmount) {
        super(context, R.style.dialogNoBg);
        this.context = context;
        this.coinAmount = awardAmount;
        this.newUser = newUser;
        initView(context);
    }

    private void initView(Context context) {
        View v = View.inflate(context, getLayoutId(), null);
        ButterKnife.bind(this, v);
        this.context = context;
        setContentView(v);
        Analytics.getInstance().logEvent("new_user_gift_dialog_show");
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Back presses and outside taps cannot close the dialog. From the user side it closes only
        // through the wired buttons, so the listener hears every user dismissal.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initExtras();
        setupContent();
    }

    private int getLayoutId() {
        return R.layout.dialog_new_user_gift;
    }

    private void initExtras() {

    }

    private void setupContent() {
        // coinAmount is the single argument for both the points label and the button text. Each
        // resource format string must take exactly one integer.
        coin.setText(String.format(context.getString(R.string.new_user_points_format), coinAmount));
        // Looks up the same view that ButterKnife already bound to goNow.
        goNow = (TextView) findViewById(R.id.get_new_user_gift);

        goNow.setText(String.format(context.getString(R.string.new_user_btn_text_format), coinAmount));

        if (goNow != null) {
            goNow.setOnClickListener(this::onGoNowClick);

            startPulse(goNow);
        }
        findViewById(R.id.cancel).setOnClickListener(this::onCancelClick);

        // On organic installs the extra close icon shares onCancelClick, so it also reports
        // onCancel before dismissing.
        if (AttributionTracker.isOrganic()) {
            View closeView = findViewById(R.id.iv_close_organic);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(this::onCancelClick);
        }
    }

    private void onGoNowClick(View view) {
        listener.onConfirm();
        dismiss();
    }

    private void onCancelClick(View view) {
        listener.onCancel();
        dismiss();
    }

    /**
     * Skips show when the activity is gone, because a dialog window cannot attach to a finishing
     * or destroyed activity.
     */
    public void showIfAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }

    private void startPulse(View getNewUserGift) {
        // Scales from 1.0 to 1.05 around the view's center, then reverses, forever. Each
        // half-cycle takes 300 ms, so one full grow-and-shrink takes 600 ms.
        pulseAnimation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f,
                Animation.RELATIVE_TO_SELF, .5f, Animation.RELATIVE_TO_SELF, .5f);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setDuration(300);
        getNewUserGift.startAnimation(pulseAnimation);
    }

    /**
     * Abstract with empty default bodies, so callers override only the callback they care about.
     */
    public abstract static class AwardListener {
        public void onConfirm() {

        }

        public void onCancel() {

        }
    }
}
