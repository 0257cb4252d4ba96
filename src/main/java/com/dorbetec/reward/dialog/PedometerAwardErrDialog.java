/*
 * Error dialog built on BDialog with a caller-supplied hint and OK text, an optional cancel button
 * and a native ad. It overrides getLayoutId and initView from BDialog; initView binds the views,
 * fills the text and requests the ad while the activity is alive. The OK button dismisses unless a
 * click listener has been set. If one is set, that listener runs instead and the dialog stays open
 * unless the listener closes it. Organic installs get a close icon, and their ad goes into a
 * separate container.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public class PedometerAwardErrDialog extends BDialog {

    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.btn_ok)
    ClickAbleTextView btnOk;
    @BindView(R.id.btn_cancel)
    View btnCancel;
    private String buttonText;
    private String hintText;
    private Activity activity;
    /**
     * Defaults to true, and the three-argument constructor passes true explicitly.
     */
    private boolean showCancel = true;
    /**
     * When set, replaces the OK button's default dismiss.
     */
    private View.OnClickListener clickListener = null;

    public PedometerAwardErrDialog(Activity activity, String ok_text, String hintText, boolean showCancel) {
        super(activity);
        this.buttonText = ok_text;
        this.hintText = hintText;
        this.showCancel = showCancel;
        this.activity = activity;
    }

    public PedometerAwardErrDialog(Activity activity, String ok_text, String hintText) {
        this(activity, ok_text, hintText, true);
    }

    public void setClickListener(View.OnClickListener clickInterceprot) {
        this.clickListener = clickInterceprot;
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this, v);
        hint.setText(hintText);
        btnOk.setText(buttonText);
        // GONE removes the cancel button from the layout instead of leaving an empty space.
        btnCancel.setVisibility(showCancel ? View.VISIBLE : View.GONE);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // Organic installs put the ad in ad_container_organic; all others use ad_container.
            FrameLayout nativeView = (FrameLayout) findViewById(AttributionTracker.isOrganic() ? R.id.ad_container_organic : R.id.ad_container);
            AdManager.showNativeAd(activity, nativeView, AdConfig.getResultNativeAdKey(), AdConfig.getAwardDialogLayout(), new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    // This ad is tagged with EX_STEP, unlike the OUT scene used by the
                    // video-reward dialogs.
                    return AdManager.AdScence.EX_STEP;
                }
            });
        }
        if (AttributionTracker.isOrganic()) {
            View closeView = findViewById(R.id.iv_close_organic);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(this::onCloseClick);
        }
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.stepexerrordialog_layout;
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // With no listener, OK just dismisses. Otherwise the listener receives the OK view
                // and closing is up to it.
                if (clickListener == null) {
                    dismiss();
                } else {
                    clickListener.onClick(view);
                }
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
        }
    }
}
