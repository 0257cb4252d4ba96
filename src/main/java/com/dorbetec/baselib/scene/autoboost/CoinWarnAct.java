/*
 * Full-screen coin reminder activity limited to two showings per value of a date-scoped counter.
 * showIfNeed reads the counter stored under coin_reminder_daily_count and, below the cap, asks
 * WarnNotifier to show this activity; StepWarnAct.doLaunch calls it first, so this reminder takes
 * the step reminder's place while it has showings left. Once the activity is up, onCreate cancels
 * the pending coin notification and initview logs the show event and bumps the counter. Button
 * clicks either open the app through the router or just close.
 */
package com.dorbetec.baselib.scene.autoboost;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import app.analytics2.Analytics;

import app.log.Logger2;

import app.router.ServiceLocator;

import butterknife.OnClick;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.WarnNotifier;
import app.config2.CloudConfig;

public class CoinWarnAct extends BActivity {

    /**
     * Compared with the counter: values 0 and 1 allow a launch, 2 or more block it.
     */
    private static final int DAILY_MAX_COUNT = 2;

    /**
     * Read-then-write increment of the counter showIfNeed checks; an unset key reads as 0, so the
     * first call stores 1.
     */
    public static void consumeTimes() {
        int count = PrefsUtils.getDateScopedInt("coin_reminder_daily_count", 0);
        PrefsUtils.putDateScopedInt("coin_reminder_daily_count", count + 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the same type string that doLaunch passes to WarnNotifier.show, so the message for
        // this showing is dropped.
        WarnNotifier.cancelPendingMessage("notify_type_coin");
    }

    @Override
    protected void initview() {
        Analytics.getInstance().logEvent3("coin_remind_show");
        // Counting here rather than in showIfNeed means only showings that reach initview use up
        // the cap.
        consumeTimes();
    }


    @Override
    protected void initdata() {
        hideNavigationBar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coin_warning_act_layout;
    }

    /**
     * Immersive sticky fullscreen that hides the navigation bar and lays content under the system
     * bars; Errors as well as Exceptions are logged instead of ending the activity.
     */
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

    /**
     * Only the counter is checked here; at or over the cap it logs and returns false without
     * launching.
     */
    public static boolean showIfNeed(Context context) {
        final int times = PrefsUtils.getDateScopedInt("coin_reminder_daily_count", 0);
        if (times >= DAILY_MAX_COUNT) {
            DebugLog.log("不触发场景化:步数提醒, 当弹出次数 = " + times + ", 配置的一天最大次数 = " + DAILY_MAX_COUNT);
          return false;
        }
        doLaunch(context);
        return true;
    }

    private static void doLaunch(Context context) {
        // A null context launches nothing.
        if (context == null) {
            return;
        }
        WarnNotifier.show(context, CoinWarnAct.class, "notify_type_coin");
    }

    @OnClick({R.id.tv_seemore_btn, R.id.close})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_seemore_btn) {
            Analytics.getInstance().logEvent3("coin_remind_click_go_app");
            // The reminder finishes before routing; the cloud flag then picks the splash screen
            // when true or the main screen otherwise, both opened with is_fromout set to true.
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
            // Close only logs its event and finishes, with no navigation.
            Analytics.getInstance().logEvent3("coin_remind_click_close");
            finish();
        }
    }
}
