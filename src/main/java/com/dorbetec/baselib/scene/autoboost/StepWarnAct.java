/*
 * Step reminder activity showing the current step count and its percentage of the goal. showIfNeed
 * gates a launch on app state, a scene flag, the scene's cloud AutoBoostPolicy, install age, a
 * date-scoped show counter and the time since the last launch, logging the reason and returning
 * false at the first failed check. doLaunch records the launch time and gives CoinWarnAct the
 * first chance to show instead. When this activity does show, it cancels its pending notification,
 * counts the showing and fills the step views from the run service.
 */
package com.dorbetec.baselib.scene.autoboost;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.analytics2.Analytics;

import app.log.Logger2;

import app.router.ServiceLocator;

import butterknife.BindView;
import butterknife.OnClick;

import app.config2.CloudConfig;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.router.service.IRunService;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.InstallTimeUtil;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.WarnNotifier;

public class StepWarnAct extends BActivity {
    @BindView(R.id.bottom_ad_container)
    ViewGroup bottomAdContainer;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_percent)
    TextView tvPercent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same type string as doLaunch passes to WarnNotifier.show, so this showing's pending
        // message is removed.
        WarnNotifier.cancelPendingMessage("notify_type_step");
    }

    /**
     * Increment of the counter that showIfNeed compares with policy.dailyMaxCount; an unset key
     * reads as 0.
     */
    public static void consumeTimes() {
        int count = PrefsUtils.getDateScopedInt("step_reminder_daily_count", 0);
        PrefsUtils.putDateScopedInt("step_reminder_daily_count", count + 1);
    }

    @Override
    protected void initview() {
        Analytics.getInstance().logEvent3("step_remind_show");
        // Counting here means a launch handed off to the coin reminder does not use up this cap.
        consumeTimes();
        int stepCount = 0;
        int percent = 0;
        IRunService runService = ServiceLocator.getInstance().getService(IRunService.class);
        if (runService != null) {
            stepCount = runService.getStepCount();
            // Float math before the int cast truncates: 3333 steps against a goal of 10000 gives
            // 33.33, shown as 33%. Without a run service both views show 0.
            percent = (int) (stepCount * 100f / runService.getStepGoal(this));
        }
        tvStep.setText(stepCount + "");
        tvPercent.setText(percent + "%");
    }

    @Override
    protected void initdata() {
        hideNavigationBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dailystepreminderdialog_layout;
    }

    private void hideNavigationBar() {
        try {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } catch (Exception | Error error) {
            Logger2.errorWithThrowable("baselib", "error : " + error, error);
        }
    }

    // Shows the reminder only while the app is in the background and the cloud policy allows it.
    public static boolean showIfNeed(Context context, int mIsStepsOnly5Min, String scene) {
        if (!BaseApplication.inBackground) {
            DebugLog.log("不触发场景化:步数提醒, 应用在前台状态!");
            return false;
        }

        // Only 0 and 1 pass; any other value means the call did not come from a step-reminder
        // scene.
        if (mIsStepsOnly5Min != 1 && mIsStepsOnly5Min != 0) {
            DebugLog.log("不触发场景化:步数提醒, 非步数提醒触发场景!");
            return false;
        }
        // The policy is looked up per scene; a missing or disabled one stops the launch.
        AutoBoostPolicy policy = CloudConfig.getInstance().getAutoBoostConfig(scene);
        if (policy == null) {
            DebugLog.log("不触发场景化:步数提醒, 场景化步数提醒 云配 = null");
            return false;
        }
        if (!policy.enabled) {
            DebugLog.log("不触发场景化:步数提醒, policy.enable = false");
            return false;
        }

        final long current = System.currentTimeMillis();
        final long install = InstallTimeUtil.getInstallTime();
        final long diff = current - install;
        // Policy values are seconds scaled to milliseconds: activeDelay 3600 needs 3,600,000 ms
        // since install, so an install 30 minutes old (1,800,000 ms) is rejected.
        if (diff < (policy.activeDelay * 1000)) {
            DebugLog.log(
                    "不触发场景化:步数提醒, 当前距安装时间间隔 = " + (diff / 1000) + ", 配置的间隔 = " + policy.activeDelay);
            return false;
        }

        final int times = PrefsUtils.getDateScopedInt("step_reminder_daily_count", 0);
        // A dailyMaxCount of 0 blocks every call.
        if (times >= policy.dailyMaxCount) {
            DebugLog.log("不触发场景化:步数提醒, 当弹出次数 = " + times + ", 配置的一天最大次数 = " + policy.dailyMaxCount);
            return false;
        }

        // With no stored launch the default 0 makes diff2 the full epoch time, so the first launch
        // passes. With activeInterval 1800 and a launch 600 s ago, 600,000 < 1,800,000 ms and it
        // is rejected.
        final long lastActiveTime = PrefsUtils.getLong3("step_reminder_last_show_time", 0L);
        final long diff2 = System.currentTimeMillis() - lastActiveTime;
        if (diff2 < policy.activeInterval * 1000) {
            DebugLog.log(
                    "不触发场景化:步数提醒, 距上次触发间隔时间 = " + (diff2 / 1000) + ", 配置的最小时间间隔 = " + policy.activeInterval);
            return false;
        }
        doLaunch(context);
        return true;
    }

    private static void doLaunch(Context context) {
        // A null context returns before anything is recorded or shown.
        if (context == null) {
            return;
        }
        // Stored before the coin check, so the interval restarts even when the coin reminder shows
        // in place of this one.
        PrefsUtils.putLong("step_reminder_last_show_time", System.currentTimeMillis());

        // The coin reminder takes precedence; the step reminder shows only when it was not shown.
        if (!CoinWarnAct.showIfNeed(context)) {
            WarnNotifier.show(context, StepWarnAct.class, "notify_type_step");
        }
    }

    @OnClick({R.id.tv_seemore_btn, R.id.close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_seemore_btn) {
            Analytics.getInstance().logEvent3("step_remind_click_go_app");
            // The activity finishes first, then the cloud flag picks the splash or the main
            // screen, both opened with is_fromout true.
            finish();
            if (CloudConfig.getInstance().getBooleanConfig("is_steps_reminder_needlaunch_fromsplash")) {
                ServiceLocator.getInstance().build("/app/SplashActivity")
                        .withBoolean("is_fromout", true)
                        .navigation();
            } else {
                ServiceLocator.getInstance().build("/app/MainActivity")
                        .withBoolean("is_fromout", true)
                        .navigation();
            }
        } else if (id == R.id.close) {
            Analytics.getInstance().logEvent3("step_remind_click_close");
            finish();
        }
    }
}
