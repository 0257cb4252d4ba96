/*
 * Builds a centered, wrap-content dialog shown after a check-in, whose close and ok buttons only
 * dismiss it. Construction inflates the layout and binds the buttons. It requests a native ad into
 * ad_container when the context is an Activity, and it fills the reward amount row when a
 * non-empty amount text was given. Callers attach their own dismiss listener and call showIfAlive,
 * which skips showing for a null, finishing or destroyed activity.
 */
package com.dorbetec.reward.sign;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdConfig;

import butterknife.ButterKnife;

import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;

public class CheckInResultDialog extends Dialog {

    private String amountText = "";
    private Context context;

    /**
     * amountText drives bindAmountView: SignDialog passes a value such as "+25", while the
     * one-argument constructor passes an empty string, which leaves amazonGroup with its layout
     * visibility.
     */
    public CheckInResultDialog(Context context, String amountText) {
        super(context, R.style.dialogNoBg);
        this.amountText = amountText;
        this.context = context;
        setupViews(context);
    }

    public CheckInResultDialog(Context context) {
        this(context, "");
    }

    private void setupViews(Context context) {
        View view = View.inflate(context, getLayoutId(), null);
        ButterKnife.bind(this, view);
        setContentView(view);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        onPrepare();
        bindButtons();

        // The native ad call takes an Activity, so for any other context the ad container stays
        // empty.
        if (this.context instanceof Activity) {

            FrameLayout adContainer = findViewById(R.id.ad_container);
            AdCallback cb = new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.SIGN;
                }
            };

            AdManager.showNativeAd((Activity) this.context, adContainer, AdConfig.getKeyG(),
                    AdConfig.getAwardDialogLayout(), cb);
        }

        bindAmountView(view);

    }

    private void bindAmountView(View view) {
        // Both views are null-checked, so a layout lacking either of them just skips the amount.
        if (!TextUtils.isEmpty(amountText)) {
            View group = view.findViewById(R.id.amazonGroup);
            TextView amazonAmount = (TextView) view.findViewById(R.id.amazonAmount);
            if (group != null && amazonAmount != null) {
                group.setVisibility(View.VISIBLE);
                amazonAmount.setText(amountText);
            }
        }
    }

    private int getLayoutId(){
        return R.layout.check_in_result;
    }

    private void onPrepare(){

    }

    private void bindButtons(){
        findViewById(R.id.close).setOnClickListener(this::onCloseClick);
        findViewById(R.id.ok).setOnClickListener(this::onOkClick);
    }

    private void onCloseClick(View view) {
        dismiss();
    }

    private void onOkClick(View view) {
        dismiss();
    }

    public void showIfAlive(Activity activity){
        if(activity != null && !activity.isFinishing() && !activity.isDestroyed()){
            show();
        }
    }

}
