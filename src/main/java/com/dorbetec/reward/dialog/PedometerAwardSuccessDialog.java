/*
 * Shows a full-screen dialog after steps are exchanged for coins. It builds its own content in
 * onCreate rather than through BDialog. onCreate inflates the layout, stretches the window, binds
 * coin and reminderHint through ButterKnife and then fills the views. For organic installs
 * (AttributionTracker.isOrganic) an extra close icon appears and the native ad goes into the
 * organic container, and an optional text row is shown when amazonCoinText is non-empty.
 * showIfAlive shows the dialog only on a live activity.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;

public class PedometerAwardSuccessDialog extends Dialog {

    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.reminder_hint)
    TextView reminderHint;

    /**
     * The step count that goes into the hint, while coinAmount is shown as the coin figure.
     */
    private int amount;

    private int coinAmount;
    private Activity activity;

    private String amazonCoinText;

    public PedometerAwardSuccessDialog(Activity context, int amount, int coinAmount, String amazonCoinText) {
        super(context, R.style.dialogNoBg);
        this.amount = amount;
        this.coinAmount = coinAmount;
        this.activity = context;
        this.amazonCoinText = amazonCoinText;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With a null parent the root's layout_ attributes are ignored, so the window is forced to
        // MATCH_PARENT in both directions below.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange_step_ok_layout, null);
        setContentView(contentView);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Must run before setupViews, which writes to coin and reminderHint; those fields are null
        // until bound.
        ButterKnife.bind(this, contentView);
        setupViews();
        showAmazonCoin(contentView);

    }

    private void showAmazonCoin(View rootView) {
        // An empty or null text leaves the row as the layout defines it. The null checks silently
        // skip the row if the layout lacks either view.
        if (!TextUtils.isEmpty(amazonCoinText)) {
            View golden_coin = rootView.findViewById(R.id.ll_amazon_group);
            TextView amazon_coin = rootView.findViewById(R.id.amazon_coin);
            if (golden_coin != null && amazon_coin != null) {
                golden_coin.setVisibility(View.VISIBLE);
                amazon_coin.setText(amazonCoinText);
            }
        }
    }

    private void setupViews() {
        // Shows coinAmount with a plus sign, for example 30 becomes "+30".
        coin.setText("+" + coinAmount);
        // amount fills the hint's placeholder, so step_ex_ok_dialog_hint must accept an int.
        reminderHint.setText(String.format(getContext().getString(R.string.step_ex_ok_dialog_hint), amount));
        if (AttributionTracker.isOrganic()) {
            View closeView = findViewById(R.id.iv_close_organic);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(this::onCloseClick);
        }
        // Checked again here because onCreate can run after the activity started finishing; only
        // the ad is skipped.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // isOrganic is read a second time to choose the same container family as the close
            // icon above.
            FrameLayout nativeLayout = findViewById(AttributionTracker.isOrganic() ? R.id.ad_container_organic : R.id.ad_container);
            AdManager.showNativeAd(activity, nativeLayout, AdConfig.getKeyG(), AdConfig.getAwardDialogLayout(), new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.EX_STEP;
                }
            });
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_cancel) {
            dismiss();
        } else if (id == R.id.btn_ok) {
            dismiss();
        }
    }

    /**
     * Checks the activity passed in, not the stored field, before calling show.
     */
    public void showIfAlive(Activity activity) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        show();
    }
}
