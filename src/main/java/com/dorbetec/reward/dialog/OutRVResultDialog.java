/*
 * Shows a full-screen result dialog with the coin gain as a signed number and a hint built from
 * the step count. Unlike the constructor-built dialogs here, it creates its views in onCreate, so
 * content and the native ad are set up on the first show, not at construction. The cancel and OK
 * buttons both reach onViewClicked through the ButterKnife binding and only dismiss. Organic
 * installs also get a close icon. The native ad is requested only if the stored owner activity is
 * still alive when onCreate runs.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;

public class OutRVResultDialog extends Dialog {

    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.reminder_hint)
    TextView reminderHint;
    private int stepCount;
    private int coinAmount;
    private Activity ownerActivity;

    public OutRVResultDialog(Activity activity, int stepCount, int awardAmount) {
        // Delegates with mode 0, so both constructors build the same dialog.
        this(activity, 0, stepCount, awardAmount);
    }

    // mode is accepted but not used
    public OutRVResultDialog(Activity ownerActivity, int mode, int stepCount, int awardAmount) {
        super(ownerActivity, R.style.dialogNoBg);
        this.stepCount = stepCount;
        this.coinAmount = awardAmount;
        this.ownerActivity = ownerActivity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_exchange_step_ok_layout, null);
        setContentView(view);
        // Setting the window attributes to MATCH_PARENT in both directions overrides the theme's
        // size, so the layout fills the screen.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(params);
        // Binding follows setContentView, and setupContent must come after it because it writes to
        // coin and reminderHint.
        ButterKnife.bind(this, view);
        setupContent();
        if (ownerActivity != null && !ownerActivity.isFinishing() && !ownerActivity.isDestroyed()) {
            FrameLayout nativeView = (FrameLayout) findViewById(R.id.ad_container);
            AdManager.showNativeAd(ownerActivity, nativeView, AdConfig.getResultNativeAdKey(), AdConfig.getAwardDialogLayout(), new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.OUT;
                }
            });
        }
    }

    private void setupContent() {
        // Prefixes a plus sign, for example 30 shows as "+30".
        coin.setText("+" + coinAmount);
        // The hint's resource format takes the step count as its only argument.
        reminderHint.setText(String.format(getContext().getString(R.string.step_ex_ok_dialog_hint), stepCount));
        if (AttributionTracker.isOrganic()) {
            View closeView = findViewById(R.id.iv_close_organic);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(this::onCloseClick);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onViewClicked(View view) {
        // Both branches dismiss. The switch keeps one branch per button id.
        switch (view.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                dismiss();
                break;
        }
    }

    public void showIfAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            show();
        }
    }
}
