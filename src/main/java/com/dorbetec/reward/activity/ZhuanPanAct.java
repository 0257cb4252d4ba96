/*
 * Runs a daily spinning-wheel screen. Taps on the go image, the wheel's start control or its task
 * flag all pass through checkIsCanTurn, which allows one spin at a time and enforces a per-day
 * cap; startTurn then preloads a reward video once and rotates the wheel toward a slot chosen from
 * reward config. When rotation ends, dealTurnResult opens the award dialog, and its callbacks bump
 * the used-spin counter kept in preferences, refresh the labels and re-enable spinning. That
 * counter is zeroed whenever the stored day differs from today. A balance observer shows a
 * progress float and can close the screen at 100 percent.
 */
package com.dorbetec.reward.activity;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.reward.coin.TaskWall;

import butterknife.BindView;
import butterknife.OnClick;

import com.ad.crazy.mylibrary.framework.view.PangleNativeView;
import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ReviewUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.utils.ViewPulseHelper;
import com.dorbetec.reward.R;
import com.dorbetec.reward.amazon.AmazonFloatProcessView;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.dorbetec.reward.dailyturntable.DailyTurntableListener;
import com.dorbetec.reward.dailyturntable.ZhuanPanWheelSurfView;
import com.dorbetec.reward.manager.ActManager;
import com.dorbetec.reward.manager.RewardConfigResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 转盘页面
 */

public class ZhuanPanAct extends BActivity {

    @BindView(R.id.wheelSurfView)
    ZhuanPanWheelSurfView zhuanPanWheelSurfView;
    @BindView(R.id.go_iv)
    ImageView goIv;
    @BindView(R.id.left_times_tv)
    TextView leftTimesTv;
    @BindView(R.id.pangle_nativeview)
    PangleNativeView pangleNativeview;

    @BindView(R.id.tv_refresh_time)
    TextView tvRefreshTime;

    /**
     * Set when rotation starts and cleared only when the award dialog reports onFinished, so taps
     * during rotation or the dialog cannot start a second spin.
     */
    boolean isLotterying = false;

    /**
     * Works without an instance, e.g. wheel count 5 with 5 used gives 0, so false. It does not
     * roll the day over itself, so a count stored on an earlier day still counts until resetSpData
     * runs.
     */
    public static boolean isHasGameTimes() {
        return RewardConfigResolver.getWheelCount() - PrefsUtils.getInt("sp_lottery_turntable_used_times", 0) > 0;
    }

    /**
     * Daily spin cap, loaded from config in initdata and compared against the persisted used
     * count.
     */
    private int mAllPlayTimes;

    private List<Integer> adLayouts = new ArrayList<>();

    /**
     * Passed into the award dialog call; it becomes true after a dialog is cancelled and false
     * once a dialog is shown.
     */
    private boolean isNeedForeSmall = false;

    /**
     * Static, so it is shared by all instances; set to true when the screen initialises and to
     * false once an award dialog has been shown.
     */
    public static boolean isNeedShowBackIns = true;

    private void initLottery() {
        // onRotateEnd ignores its angle and price arguments and always starts the award flow.
        zhuanPanWheelSurfView.setDailyTurntableRotateListener(new DailyTurntableListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

            }

            @Override
            public void onRotateEnd(int angle, String getGameLotteryPrice) {
                dealTurnResult();
            }

            @Override
            public void onTaskClick(ImageView taskFlagIv) {
                Map<String, String> map = new HashMap<>();
                map.put("from", "上按钮");
                Analytics.getInstance().logEvent2("turntable_task_click_run", map);
                checkIsCanTurn();
            }
        });
        // The wheel's own start control uses the same guard as the go image, so both respect the
        // in-progress flag and the daily cap.
        zhuanPanWheelSurfView.mStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                checkIsCanTurn();
            }
        });
    }

    private void preloadAd(){
        ActManager.preloadAwardVideo(this, "CONFIG_TYPE_SPINNER");
    }

    /**
     * The stored day string is compared with today's formatted date; on a mismatch today is stored
     * and the used count is reset to 0. It runs before each count check, so a screen left open
     * across a day change still resets.
     */
    private void resetSpData() {
        String spSaveDay = PrefsUtils.getString("sp_lottery_turntable_date", "");
        if (spSaveDay.equals(DateTimeUtils.formatNow(DateTimeUtils.dateFormat))) {
            return;
        } else {
            PrefsUtils.putString("sp_lottery_turntable_date", DateTimeUtils.formatNow(DateTimeUtils.dateFormat));
            PrefsUtils.putInt("sp_lottery_turntable_used_times", 0);
        }
    }

    private void initView() {
        // Holds the used count; e.g. with 2 used of 5 the first label gets 2 and 5, and the second
        // gets 3 remaining.
        int leftTimes = PrefsUtils.getInt("sp_lottery_turntable_used_times", 0);
        leftTimesTv.setText(String.format(getString(R.string.spinner_free_to_play), leftTimes, mAllPlayTimes));
        tvRefreshTime.setText(String.format(getString(R.string.spinner_remain), (mAllPlayTimes - leftTimes)));

        pangleNativeview.setTitle(getString(R.string.you_may_like));
        pangleNativeview.loadTTNative();
    }

    @OnClick({R.id.go_iv, R.id.back})
    public void viewClick(View view) {
        if (view.getId() == R.id.go_iv) {
            checkIsCanTurn();
        } else if (view.getId() == R.id.back) {
            onBackPressed();
        }
    }

    private boolean mStartRun;

    /**
     * The in-progress check comes first and the day rollover second, so the cap is compared
     * against today's count. At or above the cap only a toast is shown.
     */
    private void checkIsCanTurn() {
        if (isLotterying) {
            return;
        }
        resetSpData();
        int count = PrefsUtils.getInt("sp_lottery_turntable_used_times", 0);


        if (count >= mAllPlayTimes) {
            ToastUtils.showToast(getString(R.string.count_used_up));
            return;
        }
        startTurn();
    }

    private void startTurn() {
        // The reward video is preloaded once per activity instance, on the first spin rather than
        // when the screen opens.
        if (!mStartRun) {
            mStartRun = true;
            preloadAd();
        }

        resetSpData();
        doRealTurn();

    }

    private void doRealTurn() {
        zhuanPanWheelSurfView.startRotate(getWheelSurfViewPos());
        isLotterying = true;
    }

    /**
     * Reads the config entry for the current used count and returns slot 1 when its first element
     * is "1" or "2", otherwise 2; e.g. "3" gives 2. The count has not been incremented yet,
     * because that happens only when the dialog shows.
     */
    private int getWheelSurfViewPos() {
        String code = ActManager.getRewardParams("CONFIG_TYPE_SPINNER", PrefsUtils.getInt("sp_lottery_turntable_used_times", 0))[0];
        if ("1".equals(code) || "2".equals(code)) {
            return 1;
        }
        return 2;
    }

    /**
     * Uses the same pre-increment count as getWheelSurfViewPos, so the dialog and the wheel slot
     * come from the same config entry.
     */
    private void dealTurnResult() {
        ActManager.onAwardDialogAction(this, "CONFIG_TYPE_SPINNER", PrefsUtils.getInt("sp_lottery_turntable_used_times", 0)
                , "AWARD_DIALOG_OPEN", new ActManager.AwardListener() {
                    @Override
                    public void onShown() {
                        // A spin is counted only when the dialog is actually shown, not when
                        // rotation starts.
                        addLotteryCount();
                        isNeedForeSmall = false;
                        isNeedShowBackIns = false;
                    }

                    @Override
                    public void onFinished() {
                        isLotterying = false;
                    }

                    @Override
                    public void onCancelled() {
                        super.onCancelled();
                        isNeedForeSmall = true;
                    }

                    @Override
                    public void onRewarded() {
                        TaskWall.guideZhuanpan(ZhuanPanAct.this);
                    }
                }, isNeedForeSmall);
    }

    /**
     * Increments the persisted count, notifies the task wall, logs usage, then calls initView so
     * the labels show the new count. The count-8 events fire on every spin from the eighth onward;
     * the count-4 event fires only when the count is exactly 4.
     */
    private void addLotteryCount() {
        int count = PrefsUtils.getInt("sp_lottery_turntable_used_times", 0);
        count += 1;
        PrefsUtils.putInt("sp_lottery_turntable_used_times", count);
        TaskWall.onZhuanpanPlayed();

        {// wheel usage statistics
            Map<String, String> map = new HashMap<>();
            map.put("count", "" + count);
            Analytics.getInstance().logEvent2("activity_wheel_count", map);

            if (count >= 8) {
                Analytics.getInstance().logSimpleEvent("spinner_count_8");
                Analytics.getInstance().logEvent3("activity_wheel_complete");
            }
            if (count==4) {
                Analytics.getInstance().logSimpleEvent("spinner_count_4");
            }
        }
        initView();
        Analytics.getInstance().logEntryEvent("spinner_count", null, "" + count);

        ReviewUtils.onWheelSpun(this);
    }


    @Override
    protected void initview() {
        isNeedShowBackIns = true;
        Analytics.getInstance().logEvent3("spinner_show");
        initView();
        initLottery();
        initAmazonFloatViewIfNeed();
    }

    private void initAmazonFloatViewIfNeed() {
        // The observer is bound to this activity's lifecycle, so updates stop after it is
        // destroyed.
        AmazonHelper.INSTANCE.observeBalance().observe(this, new Observer() {
            @Override
            public void onChanged(Object value) {
                onBalanceChanged((AmazonHelper.BalanceState) value);
            }

            public void onBalanceChanged(AmazonHelper.BalanceState state) {

                boolean isShowFloat = state != null && state.isEnabled();

                final View container = findViewById(R.id.amazon_float_group);
                View pb = findViewById(R.id.rl_progress);
                View hint = findViewById(R.id.float_hint);
                final AmazonFloatProcessView pv = (AmazonFloatProcessView) findViewById(R.id.amazon_progress);

                // Any of the four views missing ends the handler, so layouts without the float
                // section still work.
                if (container == null
                        || hint == null
                        || pv == null
                        || pb == null
                ) {
                    return;
                }

                if (isShowFloat) {
                    Map<String, String> map = new HashMap<>();
                    map.put("from", "zp");
                    ThinkingAnalytics.getInstance().trackWithProperties("shousi_pandent_show", map);
                    container.setVisibility(View.VISIBLE);
                    // The hint shows only while the helper's first-show flag is set. The flag is
                    // cleared right away, and a dismiss is scheduled after 3000 ms.
                    if (AmazonHelper.INSTANCE.isFirstShowFloat()) {
                        hint.setVisibility(View.VISIBLE);
                        AmazonHelper.INSTANCE.setFirstShowFloat(false);
                        ThreadUtils.runOnMainDelayed(post2DismissAmazonHintView, 3000L);
                    }
                    // Percent is scaled to a 0 to 1 fraction, e.g. 45 becomes 0.45.
                    pv.setProcess(state.getPercent() / 100.0f);
                    // Each update replaces this listener with one bound to the newer state. A tap
                    // first cancels any pending auto-dismiss; at 100 percent or more it closes the
                    // screen, otherwise it shows the hint again with a fresh 3000 ms timer.
                    pb.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            ThreadUtils.cancelOnMain(post2DismissAmazonHintView);
                            if (state.getPercent() >= 100) {
                                hint.setVisibility(View.GONE);
                                finish();
                            } else {
                                hint.setVisibility(View.VISIBLE);
                                ThreadUtils.runOnMainDelayed(post2DismissAmazonHintView, 3000L);
                            }
                        }
                    });
                }

                // Pulsing depends only on the percent, not on whether the float is enabled.
                if (state != null && state.getPercent() >= 100) {
                    ViewPulseHelper.startPulse(pb);
                } else {
                    ViewPulseHelper.stopPulse(pb);
                }
            }
        });
    }

    /**
     * The first-show timer and the click handler share this one Runnable, so cancelOnMain removes
     * whichever dismiss is pending. It re-finds the view and does nothing if the view is absent.
     */
    Runnable post2DismissAmazonHintView = new Runnable() {
        @Override
        public void run() {
            View hintView = findViewById(R.id.float_hint);
            if (hintView != null) {
                hintView.setVisibility(View.GONE);
            }
        }
    };

    private void releaseAmazonIfNeed() {
        View pb = findViewById(R.id.rl_progress);
        if (pb != null) {
            ViewPulseHelper.stopPulse(pb);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the progress pulse before the base class tears the screen down.
        releaseAmazonIfNeed();
        super.onDestroy();
    }

    @Override
    protected void initdata() {
        mAllPlayTimes = RewardConfigResolver.getWheelCount();

        resetSpData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.daily_turntable_act_layout;
    }
}
