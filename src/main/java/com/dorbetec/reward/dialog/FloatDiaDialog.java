package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;
import com.dorbetec.reward.databinding.AwarddailogOfFloatdiaBinding;

import java.lang.ref.WeakReference;

/**
 * "+N diamonds" from the floating award on the home screen, with the sushi won with them (when the
 * sushi campaign gave any) and a native ad under the HOME_FLOAT scene.
 */
public class FloatDiaDialog extends BDialog {
    private final int value;
    /** The sushi amount granted with the diamonds, or null/empty when none was. */
    private final String replenishCode;
    private final WeakReference<Activity> activityRef;

    public FloatDiaDialog(Activity activity, int value, String replenishCode) {
        super(activity);
        this.value = value;
        this.replenishCode = replenishCode;
        this.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.awarddailog_of_floatdia;
    }

    @Override
    protected void initView(View view) {
        AwarddailogOfFloatdiaBinding binding = AwarddailogOfFloatdiaBinding.bind(view);
        // This layout names its value view tv_coin.
        binding.tvCoin.setText("+" + value);
        if (TextUtils.isEmpty(replenishCode)) {
            binding.amazonGroup.setVisibility(View.GONE);
        } else {
            binding.amazonGroup.setVisibility(View.VISIBLE);
            binding.tvAmazon.setText("+" + replenishCode);
        }
        binding.llBt.setOnClickListener(v -> dismiss());
        binding.tvCancel.setOnClickListener(v -> dismiss());
        boolean organic = AttributionTracker.isOrganic();
        binding.ivCloseOrganic.setVisibility(organic ? View.VISIBLE : View.GONE);
        binding.ivCloseOrganic.setOnClickListener(v -> dismiss());

        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        AdManager.showNativeAd(activity, organic ? binding.adContainerOrganic : binding.adContainer,
                AdConfig.getKeyG(), AdConfig.getAwardDialogLayout(), new AdCallback() {
                    @Override
                    public AdManager.AdScence getScene() {
                        return AdManager.AdScence.HOME_FLOAT;
                    }
                });
    }
}
