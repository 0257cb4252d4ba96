/*
 * One-time dialog that offers withdrawal. showIfNotShown checks that the host activity is alive
 * and a persistent preference flag is unset, then asks DiamondWithdrawActivity whether withdrawing
 * is possible. It passes the answer to showDialog, which shows the dialog and only then sets the
 * flag. The close icon and the button each log an event and dismiss; the button also opens
 * DiamondWithdrawActivity.
 */
package app.reward.coin;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import app.analytics2.Analytics;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.DiamondWithdrawActivity;

/**
 * 可提现时展示一次的提现引导弹窗
 */
public class TaskWallWithdrawGuideDialog extends BDialog {

    /**
     * Preference key of the shown-once flag; once it is true, showIfNotShown no longer queries the
     * withdrawal state.
     */
    private final static String HAS_SHOW = "taskwall_withdraw_guide_has_show";

    private Activity activity = null;

    public TaskWallWithdrawGuideDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void initView(View view) {
        Analytics.getInstance().logEvent3("taskwall_withdraw_guide_show");
        setCancelable (false);
        // The back key and outside touches don't close it, leaving the close icon and button as
        // the only exits.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                Analytics.getInstance().logEvent3("taskwall_withdraw_guide_close");
                dismiss();
            }
        });

        // 按钮
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
                if (activity != null) {
                    Analytics.getInstance().logEvent3("taskwall_withdraw_guide_click");
                    DiamondWithdrawActivity.launch(activity);
                }
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.taskwallcanfirstwithdrawdialog_layout;
    }

    /**
     * 如果还没展示则在可提现时尝试展示
     * 展示过一次后就不会再展示了
     */
    public void showIfNotShown() {
        if(activity!= null && !activity.isFinishing() && !activity.isDestroyed()) {
            boolean hasShow = PrefsUtils.getBoolean2(HAS_SHOW, false);
            if(!hasShow) {
                // The answer arrives through a callback, so showDialog repeats the activity checks
                // before showing.
                DiamondWithdrawActivity.isCanWithdraw(canWithdraw -> {
                    showDialog(canWithdraw);
                });
            }
        }
    }

    private void showDialog(boolean canWithdraw) {
        if(activity == null) {
            return;
        }
        if(activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A false answer leaves the flag unset, so a later call asks again.
        if(canWithdraw) {
            try {
                show();
                // Set only after show() returns, so a show that throws leaves the dialog eligible
                // for the next call.
                PrefsUtils.putBoolean(HAS_SHOW, true);
            } catch (Exception e) {
                DebugLog.log("error = " + Log.getStackTraceString(e));
            }
        }
    }

}
