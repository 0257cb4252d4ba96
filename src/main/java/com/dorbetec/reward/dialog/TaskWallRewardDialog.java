/*
 * Shows a task-wall reward dialog with an integer value, an optional title and optional button
 * text, and a native ad under the TASK_WALL scene. The ad is requested only while the weakly held
 * activity exists and is not finishing, and the setup after the ad step still runs either way. For
 * organic installs (AttributionTracker.isOrganic) an extra close icon is made visible and wired to
 * dismiss.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.reward.R;

import java.lang.ref.WeakReference;

public class TaskWallRewardDialog extends BDialog {
    private int value = 0;
    /**
     * Null until setTitle is called; null or empty keeps the layout's title.
     */
    private String title = null;
    private String buttonText = null;


    private WeakReference<Activity> activityRef;

    public TaskWallRewardDialog(Activity context, int value) {
        super(context);
        this.value = value;
        activityRef = new WeakReference<>(context);
    }

    /**
     * Read only in initView, so a call after the view has been set up has no visible effect; the
     * same holds for setButtonText.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    @Override
    protected void initView(View view) {
        TextView tv = (TextView) view.findViewById(R.id.tv_value);
        // Renders the int as decimal text, for example 500 becomes "500".
        tv.setText("" + value);
        view.findViewById(R.id.tv_btn).setOnClickListener(this::onButtonClick);
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = view.findViewById(R.id.tv_title);
            tvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(buttonText)) {
            // The same tv_btn view whose listener was set above; changing its text keeps that
            // listener.
            TextView tvButton = view.findViewById(R.id.tv_btn);
            tvButton.setText(buttonText);
        }
        Activity activity = activityRef.get();
        // A missing or finishing activity skips only the ad; the organic close icon below is still
        // handled.
        if (activity != null && !activity.isFinishing()) {
            FrameLayout frameLayout = findViewById(R.id.ad_container);
            String key = AdConfig.getFallbackKey3();
            String nativeLayoutName = AdConfig.getAwardDialogLayout();
            AdCallback adListener = new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.TASK_WALL;
                }
            };
            AdManager.showNativeAd(activity, frameLayout, key, nativeLayoutName, adListener);
        }

        // Only organic installs get the extra close control; for other installs the button is the
        // only way shown here to dismiss.
        if (AttributionTracker.isOrganic()) {
            View closeView = view.findViewById(R.id.iv_close_organic);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(this::onCloseClick);
        }
    }


    private void onButtonClick(View view) {
        dismiss();
    }

    private void onCloseClick(View view) {
        dismiss();
    }


    @Override
    protected int getLayoutId2() {
        return R.layout.taskwallrewarddiamonddialog_layout;
    }
}
