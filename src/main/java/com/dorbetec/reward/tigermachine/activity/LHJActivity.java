/*
 * Runs a slot-machine screen that limits spins by a stored counter and pays coins for each
 * finished spin. A tap on lottery_iv passes the counter check in viewCLick, checkTimes sets
 * mIsPlaying and starts a spin, and LHJMachine reports the end through onSpinFinished, which calls
 * awardCoin. awardCoin completes the reward mission. Only when that succeeds is the counter under
 * tiger_machine_lottery_times raised and a CommonRewardDialog shown. Granting that dialog's ad
 * reward submits a second mission for the extra points through submitDoubleTask and
 * onSubmitDoubleOk. mIsPlaying is the shared guard against overlapping spins and is cleared only
 * in the mission callbacks, while an observer on the AmazonHelper balance drives a floating
 * progress view and its hint.
 */
package com.dorbetec.reward.tigermachine.activity;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.config2.ConfigCallback;
import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.oblatix.PriraToManager;
import app.oblatix.SuffixHelper;
import app.oblatix.ErrorMessages;
import app.reward.coin.TaskWall;
import app.ads.AdConfig;
import app.analytics.AttributionTracker;
import app.reward.ruledialog.RuleDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ViewPulseHelper;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.amazon.AmazonFloatProcessView;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.dorbetec.reward.amazon.AmazonRewardDialog;
import com.dorbetec.reward.dialog.CommonRewardDialog;
import com.dorbetec.reward.manager.RewardConfigResolver;
import com.dorbetec.reward.tigermachine.tigersupport.LHJMachine;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class LHJActivity extends BActivity {

    @BindView(R.id.slotmachine_view)
    LHJMachine LHJMachine;
    @BindView(R.id.ad_container)
    ViewGroup adContainer;
    @BindView(R.id.lottery_iv)
    ImageView lotteryIv;
    @BindView(R.id.tvLeftTimes)
    TextView tvLeftTimes;

    /**
     * Reset to true on each initview and set to false after a spin finishes; being static, one
     * value is shared by all instances and can be read from outside.
     */
    public static boolean isNeedShowBackIns = true;

    /**
     * The five reel images decoded in initdata in tiger_1 to tiger_5 order; initview hands this
     * list to LHJMachine.setData, and it is assigned only in initdata, so setData gets null if
     * initdata has not run first.
     */
    private CopyOnWriteArrayList<Bitmap> bitmaps;
    /**
     * Spin limit from RewardConfigResolver.getTigerCount, compared with the stored counter in both
     * viewCLick and refreshView; it stays 0 until initdata runs.
     */
    private int mPlayAllCount;
    /**
     * True from checkTimes until a completeMission callback in awardCoin clears it, so taps during
     * a spin or a pending mission are ignored.
     */
    private boolean mIsPlaying;
    /**
     * Mission id for the base reward; the doubled reward uses SuffixHelper.withDoubleSuffix
     * instead.
     */
    private String taskId;

    @Override
    protected void initview() {
        isNeedShowBackIns = true;
        Analytics.getInstance().logEvent3("tiger_machine_show");
        LHJMachine.setData(bitmaps, 0, 1, 2);
        LHJMachine.setSlotMachineListener(new LHJMachine.SlotMachineListener() {
            @Override
            public void onSpinFinished(int first, int second, int third) {
                refreshView();
                awardCoin();
                isNeedShowBackIns = false;
            }

            @Override
            public boolean canSpin(int position) {
                return false;
            }
        });
        refreshView();
        // Observing with this activity as lifecycle owner means LiveData delivers balance updates
        // only while the activity is active.
        initAmazonFloatViewIfNeed();
    }

    private void initAmazonFloatViewIfNeed() {
        AmazonHelper.INSTANCE.observeBalance().observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                updateFloatView((AmazonHelper.BalanceState) o);
            }

            public void updateFloatView(final AmazonHelper.BalanceState state) {
                // A null state counts as disabled; the four views are looked up on every update,
                // and nothing changes if any of them is missing from the layout.
                boolean enabled = state != null && state.isEnabled();
                final View amazonFloatGroup = findViewById(R.id.amazon_float_group);
                final View rlImage = findViewById(R.id.rl_progress);
                final View floatHint = findViewById(R.id.float_hint);
                AmazonFloatProcessView amazon_progress = (AmazonFloatProcessView) findViewById(R.id.amazon_progress);
                if (amazonFloatGroup != null && floatHint != null && amazon_progress != null && rlImage != null) {
                    if (enabled) {
                        HashMap<String, String> map = new HashMap<>();
                        map.put("from", "lhj");
                        ThinkingAnalytics.getInstance().trackWithProperties("shousi_pandent_show", map);
                        amazonFloatGroup.setVisibility(View.VISIBLE);
                        // The hint appears automatically only once: the flag is cleared right away
                        // and the hint hides itself after 3000 ms.
                        if (AmazonHelper.INSTANCE.isFirstShowFloat()) {
                            floatHint.setVisibility(View.VISIBLE);
                            AmazonHelper.INSTANCE.setFirstShowFloat(false);
                            ThreadUtils.runOnMainDelayed(post2DismissAmazonHintView, 3000L);
                        }
                        // Percent is on a 0–100 scale and the view takes a fraction, e.g. 45
                        // becomes 0.45.
                        amazon_progress.setProcess((float) state.getPercent() / 100);
                        rlImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.onClick(v);
                                // Cancelling the pending hide first restarts the 3000 ms
                                // countdown, so an earlier timer cannot hide the hint too soon.
                                ThreadUtils.cancelOnMain(post2DismissAmazonHintView);
                                // Uses the state captured when this listener was set, and each
                                // enabled update installs a new listener. At 100 or more the tap
                                // closes the screen; below 100 it shows the hint again.
                                if (state.getPercent() >= 100) {
                                    floatHint.setVisibility(View.GONE);
                                    finish();
                                } else {
                                    floatHint.setVisibility(View.VISIBLE);
                                    ThreadUtils.runOnMainDelayed(post2DismissAmazonHintView, 3000L);
                                }

                            }
                        });
                    }
                    // The pulse follows the percent alone and is checked even when the float is
                    // not enabled; it stops as soon as the percent is below 100.
                    if (state != null && state.getPercent() >= 100) {
                        ViewPulseHelper.startPulse(rlImage);
                    } else {
                        ViewPulseHelper.stopPulse(rlImage);
                    }
                }
            }
        });
    }

    /**
     * One shared Runnable, so cancelOnMain can remove exactly the delayed hide that
     * runOnMainDelayed scheduled; it looks up the hint view again each time it runs.
     */
    Runnable post2DismissAmazonHintView = new Runnable() {
        @Override
        public void run() {
            final View floatHint = findViewById(R.id.float_hint);
            if (floatHint != null) {
                floatHint.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Stops the pulse on rl_progress at destruction and does nothing if the layout has no such
     * view.
     */
    private void releaseAmazonIfNeed() {
        View rlImage = findViewById(R.id.rl_progress);
        if (rlImage != null) {
            ViewPulseHelper.stopPulse(rlImage);
        }
    }

    @Override
    protected void initdata() {
        // The native ad request comes before the counter and images are set up; nothing below
        // depends on its result.
        loadAd();
        mPlayAllCount = RewardConfigResolver.getTigerCount();
        taskId = SuffixHelper.withSuffix("TigerReward");
        bitmaps = new CopyOnWriteArrayList<>();
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_1));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_2));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_3));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_4));
        bitmaps.add(BitmapFactory.decodeResource(getResources(), R.drawable.tiger_5));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_tiger_machine_layout;
    }

    private void refreshView() {
        // Remaining spins are the limit minus the stored counter, clamped at zero for display,
        // e.g. limit 5 with counter 3 shows 2, and counter 7 shows 0.
        int leftTimes = mPlayAllCount - PrefsUtils.getDateScopedInt("tiger_machine_lottery_times", 0);
        tvLeftTimes.setText(":" + " " + getString(R.string._d, Math.max(leftTimes, 0)));
    }

    /**
     * Static check that needs no instance: it reads the limit from config rather than
     * mPlayAllCount and is true only while at least one spin remains.
     */
    public static boolean isHasGameTimes() {
        return RewardConfigResolver.getTigerCount() - PrefsUtils.getDateScopedInt("tiger_machine_lottery_times", 0) > 0;
    }

    @OnClick({R.id.lottery_iv, R.id.iv_back, R.id.rule_iv})
    public void viewCLick(View view) {
        int id = view.getId();
        // Once the stored counter reaches mPlayAllCount the tap gets a toast instead of a spin;
        // otherwise checkTimes applies the in-progress guard.
        if (id == R.id.lottery_iv) {
            //是否达到抽奖次数上限
            if (PrefsUtils.getDateScopedInt("tiger_machine_lottery_times", 0) < mPlayAllCount) {
                checkTimes();
            } else {
                ToastUtils.showToast(getString(R.string.tiger_remain) + " 0");
            }
        } else if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.rule_iv) {
            new RuleDialog(this).show(this);
        }
    }

    private void loadAd() {
        // Preloads the reward video on FallbackKey8, the same placement later given to the first
        // CommonRewardDialog through setAdPlacement.
        final String adPlacement = AdConfig.getFallbackKey9();
        AdManager.showNativeAd(this, adContainer, adPlacement, AdConfig.getTabBannerLayout(), new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.LHJ;
            }
        });
        AdManager.loadRewardVideo2(this, AdConfig.getFallbackKey8(), null);
    }

    private void checkTimes() {
        // Dropping the tap while mIsPlaying is set keeps at most one spin and one mission in
        // flight at a time.
        if (mIsPlaying) {
            return;
        }
        mIsPlaying = true;
        Analytics.getInstance().logEvent3("tigergame_click_go");
        startLottery();
    }

    private void startLottery() {
        LHJMachine.playSingle(-1);
    }

    private void awardCoin() {
        // Organic users get multiplier 5 and points from getRandomTigerOriPoint; others get
        // multiplier 2 and getRandomTigerPoint.
        final boolean isOrganic = AttributionTracker.isOrganic();
        int multiplier = isOrganic ? 5 : 2;
        coinNum = isOrganic ? RewardConfigResolver.getRandomTigerOriPoint() : RewardConfigResolver.getRandomTigerPoint();
        DebugLog.log("老虎机奖励 isOrganic = " + isOrganic + ", coinnum = " + coinNum + ", rate = " + multiplier);
        final int rate = multiplier;
        // The counter is raised only in onSuccess, so a failed mission does not use up a spin.
        PriraToManager.completeMission(this, taskId, coinNum, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                mIsPlaying = false;
                // Read, increment and write of the stored counter; reaching 5 logs the completion
                // event, a fixed threshold independent of mPlayAllCount.
                int number = PrefsUtils.getDateScopedInt("tiger_machine_lottery_times", 0) + 1;
                PrefsUtils.putDateScopedInt("tiger_machine_lottery_times", number);
                HashMap<String, String> map = new HashMap<>();
                map.put("count", "" + number);
                Analytics.getInstance().logEvent2("activity_tiger_count", map);
                if (number >= 5) {
                    Analytics.getInstance().logEvent3("activity_tiger_complete");
                }
                TaskWall.onLhjPlayed();
                DebugLog.log("lotteryTimes:" + PrefsUtils.getDateScopedInt("tiger_machine_lottery_times", 0));
                refreshView();
                Analytics.getInstance().logEntryEvent("tiger_machine_count", null, "" + number);
                // The dialog shows an ad only for non-organic users; the multiplier and base
                // points feed its doubling offer, and granting the ad reward leads to
                // submitDoubleTask.
                final CommonRewardDialog dialog = new CommonRewardDialog(LHJActivity.this)
                        .setSkipPreload(isOrganic)
                        .setAdScene(AdManager.AdScence.LHJ)
                        .setLabel(AdConfig.getFallbackKey3())
                        .setAdPlacement(AdConfig.getFallbackKey8())
                        .setShowAd(!isOrganic)
                        .setMultiplier(rate)
                        .setPlayAgainText(getString(R.string.watch_video_point_double))
                        .setPointReward(coinNum)
                        .setRewardListener(new CommonRewardDialog.RewardListener() {
                            @Override
                            public void onAdDismissed(CommonRewardDialog dialog) {
                                super.onAdDismissed(dialog);
                                if (!isFinishing()) {
                                    dialog.dismiss();
                                }
                            }

                            @Override
                            public void onRewardGranted(CommonRewardDialog dialog) {
                                super.onRewardGranted(dialog);
                                // Extra points for the second mission, so that base plus extra
                                // equals rate times base, e.g. rate 5 with coinNum 100 gives 400.
                                // coinNum is read from the field at grant time, not when the
                                // dialog was built.
                                int coin = (rate - 1) * coinNum;
                                DebugLog.log("老虎机翻倍之后的数额 coin = " + coin);
                                submitDoubleTask(taskId, coin, isOrganic);
                            }
                        });
                // Closing the dialog asks AmazonHelper for a reward, which ends in
                // TaskWall.guideLhj either after its own dialog or on failure.
                dialog.setCloseListener(() -> grantAmazonReward());
                if (rate <= 1) {
                    AmazonHelper.INSTANCE.reward(LHJActivity.this, AmazonHelper.REWARD_SUSHI_SCENES.LHJ, new CommonCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            onRewardAmount((Integer) o);
                        }

                        public void onRewardAmount(Integer amount) {
                            dialog.setAmazonBonus("" + amount);
                        }

                        @Override
                        public void onFailed(int errorCode, String msg) {

                        }
                    });
                }
                dialog.setOnDismissListener(di -> onDialogDismissed(rate, di));
                dialog.showInActivity(LHJActivity.this);
            }

            // On success the bonus dialog is shown after a 500 ms delay on the main thread, and
            // its dismissal calls guideLhj; on failure guideLhj runs at once.
            private void grantAmazonReward() {
                AmazonHelper.INSTANCE.reward(LHJActivity.this, AmazonHelper.REWARD_SUSHI_SCENES.LHJ, new CommonCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        onRewardAmount((Integer) obj);
                    }

                    public void onRewardAmount(final Integer value) {
                        ThreadUtils.runOnMainDelayed(new Runnable() {
                            @Override
                            public void run() {
                                AmazonRewardDialog dialog = new AmazonRewardDialog(LHJActivity.this, "+" + String.valueOf(value));
                                dialog.setOnDismissListener(di -> onDismissed(di));
                                dialog.showSafely();
                            }

                            private void onDismissed(DialogInterface di) {
                                TaskWall.guideLhj(LHJActivity.this);
                            }
                        }, 500);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        TaskWall.guideLhj(LHJActivity.this);
                    }
                });
            }

            private void onDialogDismissed(int rate, DialogInterface di) {
                if (rate <= 1) {
                    TaskWall.guideLhj(LHJActivity.this);
                }
            }

            // Any failure clears mIsPlaying so the next tap can spin again, and shows the message
            // for the code as a toast.
            @Override
            public void onResult(int code, String msg) {
                //抽奖异常
                mIsPlaying = false;
                HashMap<String, String> map = new HashMap<>();
                map.put("error", ErrorMessages.getCodeMessage(code));
                Analytics.getInstance().logEvent2("tiger_task_failed", map);
                ToastUtils.showToast(ErrorMessages.getCodeMessage(code));
                // For this code the stored counter is set to the full limit, so refreshView shows
                // 0 and later taps are refused.
                if (code == 5405) { //同步更新抽奖次数
                    PrefsUtils.putDateScopedInt("tiger_machine_lottery_times", mPlayAllCount);
                    refreshView();
                }
            }
        });
    }

    /**
     * Completes a separate mission for the extra points under the double-suffixed id. On success
     * it asks AmazonHelper for a reward and passes its amount, or null on failure, so the result
     * dialog appears in both cases. A failed mission only shows a toast.
     */
    private void submitDoubleTask(String taskTag, final int coin, final boolean isOrganic) {
        PriraToManager.completeMission(this, SuffixHelper.withDoubleSuffix("TigerReward"), coin, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                AmazonHelper.INSTANCE.reward(LHJActivity.this, AmazonHelper.REWARD_SUSHI_SCENES.LHJ, new CommonCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        onRewardAmount((Integer) obj);
                    }

                    public void onRewardAmount(Integer amount) {
                        onSubmitDoubleOk(isOrganic, coin, "" + amount);
                    }

                    @Override
                    public void onFailed(int errorCode, String msg) {
                        onSubmitDoubleOk(isOrganic, coin, null);
                    }
                });
            }

            @Override
            public void onResult(int code, String msg) {
                ToastUtils.showToast(ErrorMessages.getCodeMessage(code));
            }
        });
    }

    /**
     * Shows the doubled points without the ad placement or multiplier of the first dialog; the
     * bonus label is added only for a non-empty amount, and dismissal leads to TaskWall.guideLhj.
     */
    private void onSubmitDoubleOk(boolean isOrganic, int coin, String amazonBonus) {
        Analytics.getInstance().logEvent3("tigergame_count_2t");
        CommonRewardDialog dialog = new CommonRewardDialog(this)
                .setAdScene(AdManager.AdScence.LHJ)
                .setSkipPreload(isOrganic)
                .setLabel(AdConfig.getFallbackKey3())
                .setPlayAgainText(getString(R.string.play_again))
                .setPointReward(coin);
        if (!TextUtils.isEmpty(amazonBonus)) {
            dialog.setAmazonBonus(amazonBonus);
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface di) {
                TaskWall.guideLhj(LHJActivity.this);
            }
        });
        dialog.showInActivity(this);
    }

    /**
     * Base points of the latest awardCoin call, shared with the reward listener, which reads it
     * when the ad reward is granted.
     */
    int coinNum = 0;

    @Override
    protected void onDestroy() {
        // Stops the rl_progress pulse before the base class teardown runs.
        releaseAmazonIfNeed();
        super.onDestroy();
    }

    @Override
    protected boolean isTransparentStatusEnabled() {
        return true;
    }
}
