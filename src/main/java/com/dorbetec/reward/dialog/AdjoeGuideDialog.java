/*
 * Shows a guide dialog that sends the user to TaskWallActivity and the Adjoe offer wall, at most
 * once per date as scoped by PrefsUtils. A caller first calls showIfNeeded, which claims the date
 * flag and registers offerWallListener with AdjoeManager. The dialog appears only later, when that
 * listener reports a valid offer wall and the activity is still alive. The layout depends on which
 * AdjoeManager support flag is set, and the dialog ignores back presses and outside touches, so
 * only the close icon or the button dismiss it.
 */
package com.dorbetec.reward.dialog;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.analytics2.Analytics;
import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.TaskWallActivity;

public class AdjoeGuideDialog extends BDialog {
    private Activity activity = null;

    public AdjoeGuideDialog(Activity activity) {
        super(activity);
        this.activity = activity;

    }

    @Override
    protected void initView(View view) {
        // Logged in initView, so it counts view setup rather than the showIfNeeded decision.
        Analytics.getInstance().logEvent3("adjoe_pendant_show");
        // Both calls are off so that only the two explicit controls can close the guide.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Dismisses first, then logs the click, opens TaskWallActivity with the source tag
                // "adjoe_guide" and opens the offer wall using the dialog's context.
                dismiss();
                if (activity != null) {
                    Analytics.getInstance().logEvent3("adjoe_pendant_click");
                    TaskWallActivity.launch(activity, "adjoe_guide");
                    AdjoeManager.showOfferwall(getContext());
                }
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        // The flags are checked in order and the first true one wins; if offerWallSupported and
        // payoutSupported are both true, the _bg_ layout is used. The plain layout is used only
        // when all three flags are false.
        if (AdjoeManager.offerWallSupported) {
            return R.layout.adjoeguidedialog_layout_bg_act;
        } else if (AdjoeManager.payoutSupported) {
            return R.layout.adjoeguidedialog_layout_in_act;
        } else if (AdjoeManager.rewardSupported) {
            return R.layout.adjoeguidedialog_layout_ue_act;
        }
        return R.layout.adjoeguidedialog_layout;
    }


    // Marks the guide as shown for today and waits for the offer wall before showing.
    public boolean showIfNeeded(Activity activity) {
        // Returns false without writing the flag, so a later call on the same date can still claim
        // it.
        if (this.activity.isFinishing()) {
            return false;
        }
        String key = "adjoe_guide_is_show_today";
        boolean isShow = PrefsUtils.getDateScopedBoolean(key, false);
        boolean shouldShow = false;
        if (!isShow) {
            // The flag is written before the dialog actually appears, so if the offer wall never
            // reports valid, later calls on that date still return false. True therefore means the
            // listener was registered, not that the dialog was shown.
            PrefsUtils.putDateScopedBoolean(key, true);
            shouldShow = true;
            AdjoeManager.addListener(offerWallListener);
        }
        return shouldShow;
    }

    AdjoeManager.OfferWallListener offerWallListener = new AdjoeManager.OfferWallListener() {
        @Override
        public void onOfferWallValid(boolean valid) {
            try {
                if (valid) {
                    if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                        show();
                    }
                }
            } catch (Exception e) {
                DebugLog.log("error = " + Log.getStackTraceString(e));
            }

        }
    };
}
