/*
 * Shows a reward dialog with an integer value and a native ad tagged with the APPMETA scene. Its
 * button and its close icon both dismiss it. The activity is held only through a weak reference,
 * so initView checks that it still exists and is not finishing before AdManager is asked for the
 * ad. The value text and click handlers are wired before that check, so they still work when no ad
 * is loaded.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdConfig;
import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;

import java.lang.ref.WeakReference;

public class AppMetaAwardDialog extends BDialog {
    private int value = 0;
    /**
     * Weak so the dialog never keeps the activity alive; get() can return null once the activity
     * has been collected.
     */
    private WeakReference<Activity> activityRef;

    public AppMetaAwardDialog(Activity context, int value) {
        super(context);
        this.value = value;
        activityRef = new WeakReference<>(context);
    }

    @Override
    protected void initView(View view) {
        TextView tv = (TextView) view.findViewById(R.id.tv_dia_value);
        // Renders the int as plain decimal text, for example 40 becomes "40".
        tv.setText("" + value);
        view.findViewById(R.id.tv_btn).setOnClickListener(this::dismissOnClick);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        Activity activity = activityRef.get();
        // Early return skips only the ad request; the value and buttons are already set.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        FrameLayout frameLayout = findViewById(R.id.ad_container);
        String key = AdConfig.getFallbackKey3();
        String nativeLayoutName = AdConfig.getAwardDialogLayout();
        AdCallback adListener = new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.APPMETA;
            }
        };
        AdManager.showNativeAd(activity, frameLayout, key, nativeLayoutName, adListener);
    }


    private void dismissOnClick(View view) {
        dismiss();
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.appmeta_award_dialog_layout;
    }

}
