/*
 * Shows a withdraw-error dialog whose only button dismisses it. Its ad container gets a native ad
 * under the WITHDRAW scene, requested only while the weakly held activity exists and is not
 * finishing.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import app.ads.AdConfig;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;

import java.lang.ref.WeakReference;

public class DiamondWithdrawErrorDialog extends BDialog {
    /**
     * Weak so a dialog outliving its screen does not keep the activity in memory.
     */
    private WeakReference<Activity> activityRef;

    public DiamondWithdrawErrorDialog(Activity context) {
        super(context);
        activityRef = new WeakReference<>(context);
    }

    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    protected void initView(View view) {
        // The button is wired before the liveness check, so it can still dismiss the dialog when
        // the ad is skipped.
        view.findViewById(R.id.tv_btn).setOnClickListener(this::dismissOnClick);
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FrameLayout frameLayout = findViewById(R.id.ad_container);
        // Uses the same key and layout name as the award dialogs, so only the scene tag sets this
        // ad request apart.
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

    @Override
    protected int getLayoutId2() {
        return R.layout.diamondswithdrawerrdialog_layout;
    }



}
