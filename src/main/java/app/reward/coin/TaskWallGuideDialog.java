/*
 * Dialog that promotes the task wall. initView logs a show event, blocks cancelling, and wires a
 * close icon that only dismisses and a button that dismisses and then opens TaskWallActivity
 * tagged guide_dialog. showTodayGuide allows show() only when coins are supported and the
 * date-scoped preference flag is unset. It sets that flag before showing.
 */
package app.reward.coin;

import android.app.Activity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import app.analytics2.Analytics;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.TaskWallActivity;

/**
 * 任务墙引导弹窗
 */
public class TaskWallGuideDialog extends BDialog {

    private Activity activity = null;

    public TaskWallGuideDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void initView(View view) {
        Analytics.getInstance().logEvent3("activity_dialoge_show");
        // Cancel is disabled, so the dialog closes only through the close icon or the button.
        setCancelable (false);
        setCanceledOnTouchOutside(false);

        // Tip
        TextView tvHint = findViewById(R.id.tv_hint);
        // The first string is wrapped in an orange font tag, the second is appended plain, and the
        // whole is parsed as HTML.
        tvHint.setText(Html.fromHtml("<font color='#FF5C00'>"+ getContext().getString(R.string.taskwall_solgan_half_before) + "</font>" + getContext().getString(R.string.taskwall_solgan_half_after)));

        // 右上角 X
        findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
            }
        });

        // 按钮
        findViewById(R.id.tv_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
                // Opening the task wall needs the activity given to the constructor; when it is
                // null the button only dismisses.
                if (activity != null) {
                    Analytics.getInstance().logEvent3("activity_dialoge_click");
                    TaskWallActivity.launch(activity, "guide_dialog");
                }
            }
        });
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.taskwallguidedialog_layout;
    }

    /**
     * 每天最多弹一次
     */
    public boolean showTodayGuide(Activity activity) {
        // A finishing activity cannot host the dialog, so it returns false without touching the
        // flag.
        if(this.activity.isFinishing()) {
            return false;
        }
        boolean canShowByType = TaskWall.isCoinSupported();
        boolean isShowToday = PrefsUtils.getDateScopedBoolean("task_wall_guide_is_show_today", false);
        if(canShowByType && !isShowToday) {
            // The flag is written before show(), so if show throws, the dialog still counts as
            // shown and the method returns false.
            PrefsUtils.putDateScopedBoolean("task_wall_guide_is_show_today", true);
            try {
                show();
                return true;
            } catch (Exception e) {
                DebugLog.log("error = " + Log.getStackTraceString(e));
            }
        }
        return false;
    }
}
