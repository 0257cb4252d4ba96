/*
 * Shows a withdraw-success dialog with the withdrawn amount, a native ad under the WITHDRAW scene
 * and a hint line chosen by wallet type. The ad is requested only while the weakly held activity
 * exists and is not finishing. Unlike the dialogs that return early, initView keeps going after
 * the ad step, so the hint is set whether or not an ad is requested.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdConfig;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.DiamondWithdrawActivity;

import java.lang.ref.WeakReference;

public class DiamondWithdrawSuccessDialog extends BDialog {
    /**
     * A float, so the title shows a decimal point even for whole numbers.
     */
    private float amount = 0;

    /**
     * Used only for the CASH hint, as the single argument of its format string.
     */
    private String walletAmountText;
    private DiamondWithdrawActivity.WalletTypes walletType;

    private WeakReference<Activity> activityRef;

    public DiamondWithdrawSuccessDialog(Activity context, float amount, String walletAmountText, DiamondWithdrawActivity.WalletTypes walletType) {
        super(context);
        this.amount = amount;
        activityRef = new WeakReference<>(context);

        this.walletAmountText = walletAmountText;
        this.walletType = walletType;
    }

    @Override
    protected void initView(View view) {
        TextView tv = (TextView) view.findViewById(R.id.tv_title);
        // Float concatenation prints Java's float text, for example 5f becomes "+5.0" and 0.1f
        // becomes "+0.1".
        tv.setText("+" + amount);
        view.findViewById(R.id.tv_btn).setOnClickListener(this::dismissOnClick);
        Activity activity = activityRef.get();
        // A null or finishing activity skips only the ad block; the hint below still runs.
        if (activity != null && !activity.isFinishing()) {
            FrameLayout frameLayout = findViewById(R.id.ad_container);
            String key = AdConfig.getFallbackKey3();
            String nativeLayoutName = AdConfig.getAwardDialogLayout();
            AdCallback adListener = new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.WITHDRAW;
                }
            };
            AdManager.showNativeAd(activity, frameLayout, key, nativeLayoutName, adListener);
        }
        TextView tvValue = (TextView) findViewById(R.id.tv_value);
        // CASH needs non-empty amount text; CASH with empty text, any other wallet type and a null
        // walletType keep the layout's default tv_value text.
        if (!TextUtils.isEmpty(walletAmountText) && DiamondWithdrawActivity.WalletTypes.CASH == walletType) {
            tvValue.setText(String.format(getContext().getString(R.string.diamonds_withdraw_success_ok_dailog_hint), walletAmountText));
        } else if (DiamondWithdrawActivity.WalletTypes.PHONE_BILL == walletType) {
            // The phone-bill hint takes no format argument, so walletAmountText is ignored for
            // this type.
            tvValue.setText(getContext().getString(R.string.diamonds_withdraw_success_ok_dailog_hint_2));
        }
    }


    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.diamondswithdrawdialog_layout;
    }



}
