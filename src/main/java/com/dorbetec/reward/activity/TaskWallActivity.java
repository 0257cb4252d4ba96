/*
 * Shows the reward task wall: a seven-day sign-in list, a five-stage step task, three game tasks
 * with progress bars, a diamond balance and offer-wall banners. initview looks up the views and
 * wires the clicks, then registers a TaskWall listener; each of its updates redraws every section.
 * Button clicks read the TaskButtonStatus tag that those updates store on each button, so a click
 * before the first update does nothing. Claims go through TaskWall's receive methods, whose
 * callbacks open TaskWallRewardDialog with the gained amount. onDestroy removes the TaskWall and
 * Adjoe listeners, and restartFromOtherAct may show an interstitial when the user returns from a
 * game screen.
 */
package com.dorbetec.reward.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdConfig;
import app.navigation.NavigationListener;
import app.model2.StatsRecord;
import app.analytics2.Analytics;
import app.config2.ConfigCallback;
import app.config2.NavigationManager;
import app.offerwall3.OfferWallManager;
import app.offerwall3.OfferWallState;
import app.user2.UserInfoStore;
import app.reward.coin.TaskWall;
import app.reward.coin.TaskWallWithdrawGuideDialog;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.dialog.TaskWallRewardDialog;
import com.dorbetec.reward.tigermachine.activity.LHJActivity;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.safedk.android.utils.Logger;

import java.util.HashMap;

public class TaskWallActivity extends BActivity {

    /**
     * Records an activity_page_show event carrying the caller's from value first, then starts the
     * page through safedkStartActivity.
     */
    public static void launch(Activity activity, String from) {
        HashMap<String, String> params = new HashMap<>();
        params.put("from", from);
        Analytics.getInstance().logEvent2("activity_page_show",params);
        Intent intent = new Intent(activity, TaskWallActivity.class);
        safedkStartActivity(activity, intent);
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void safedkStartActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    // Logs the call before starting the activity; a null intent is ignored.
    private static void safedkStartTaskWallActivity(TaskWallActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/reward/activity/TaskWallActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Stays null until the first TaskWall update reaches updateSignView; that null state is what
     * tells updateSignView to build the list and adapter and to fire the automatic sign-in.
     */
    private RecyclerView signList;

    /**
     * Kept in a field so onDestroy can pass this same instance to AdjoeManager.removeListener.
     */
    private AdjoeManager.OfferWallListener adjoeListener;

    @Override
    protected void initdata() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.taskwallactivity_layout;
    }

    @Override
    protected void initview() {
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        TextView solgan = (TextView) findViewById(R.id.tv_slogan);
        String contentBeforeHighlight = getString(R.string.taskwall_solgan_half_before);
        String textHalfAfter = getString(R.string.taskwall_solgan_half_after);
        // Only the first half of the slogan is wrapped in a font tag, so Html.fromHtml colours
        // that half and leaves the second half in the view's own text colour.
        String solganText = "<font color='#F7B500'>" + contentBeforeHighlight + "</font>" + textHalfAfter;
        solgan.setText(Html.fromHtml(solganText));
        TextView diamonds = (TextView) findViewById(R.id.tv_diamonds);

        // Observed with this activity as lifecycle owner, so updates stop with it. Each stats
        // change rewrites the diamond count from UserInfoStore rather than from the record, then
        // asks the withdraw guide dialog to show if it has not been shown.
        SingletonLiveData.getInstance().observe(this, new Observer<StatsRecord>() {
            @Override
            public void onChanged(StatsRecord statsRecord) {
                update(statsRecord);
            }

            private void update(StatsRecord statsRecord) {
                // The count is written only when the layout actually supplied a tv_diamonds view.
                if (diamonds != null) {
                    diamonds.setText("" + UserInfoStore.getDiamondCount());
                }
                showWithdrawGuideDialogIfNeed();
            }
        });

        findViewById(R.id.tv_withdraw).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                DiamondWithdrawActivity.launch(TaskWallActivity.this);
            }
        });

        // Read once and captured by every task's click handler and by the TaskWall listener, so
        // all claims and coin rules on this screen use the country that was current when the page
        // opened.
        final String countryId = UserInfoStore.getCountryId();

        // These set up views, prices and click handlers only; progress and button states stay
        // unset until the first TaskWall update arrives.
        initStepTaskView(countryId);
        initZhuanpanView(countryId);
        initGuakaView(countryId);
        initLhjView(countryId);

        // Each update carries the whole earn state, and every section is redrawn from it; the
        // isFinishing check skips redraws once the activity is closing. The update methods rely on
        // the init methods above having run, since they use the fields those methods set.
        TaskWall.setListener((earn) -> {
            if (!isFinishing()) {
                // signDays is passed as the number of days already signed, which decides where the
                // ready-to-sign cell sits in the list.
                updateSignView(earn.signedToday, earn.signDays, countryId);
                updateStepTaskView(earn.stepCompletedCount, earn.stepReceivedCount);
                updateZhuanpanView(earn.zhuanpanCount, earn.zhuanpanDone);
                updateGuakaView(earn.guakaCount, earn.guakaDone);
                updatLhjView(earn.lhjCount, earn.lhjDone);
            }
        });

        View appmetaBanner = findViewById(R.id.ct_appmeta_banner);

        View banner1 = findViewById(R.id.ct_adjoe_banner);
        View banner2 = findViewById(R.id.ct_adjoe_banner_in);
        View banner3 = findViewById(R.id.ct_adjoe_banner_ue);
        View llAppmeta = findViewById(R.id.ll_appmeta);
        ImageView adjoeCover = findViewById(R.id.adjoe_act_cover);
        // Only reveals views: the ll_appmeta container plus one banner, chosen with payout support
        // first, then reward support, then the plain banner. A later call with enabled false hides
        // nothing an earlier call showed. The cover image's visibility is set only in the
        // plain-banner branch.
        adjoeListener = enabled -> {
            if (enabled) {
                llAppmeta.setVisibility(View.VISIBLE);
                if (AdjoeManager.payoutSupported) {
                    banner2.setVisibility(View.VISIBLE);
                    banner2.setOnClickListener(v -> AdjoeManager.showOfferwall(TaskWallActivity.this));
                } else if (AdjoeManager.rewardSupported) {
                    banner3.setVisibility(View.VISIBLE);
                    banner3.setOnClickListener(v -> AdjoeManager.showOfferwall(TaskWallActivity.this));
                } else {
                    banner1.setVisibility(View.VISIBLE);
                    banner1.setOnClickListener(v -> AdjoeManager.showOfferwall(TaskWallActivity.this));
                    int visible = !AdjoeManager.offerWallSupported ? View.GONE : View.VISIBLE;
                    adjoeCover.setVisibility(visible);
                }
            }
        };
        AdjoeManager.addListener(adjoeListener);

        // Like the Adjoe listener, this shows the shared ll_appmeta container and the Appmeta
        // banner when the offer wall is enabled and never hides them on a disabled state, so
        // either source being enabled keeps the container visible.
        OfferWallManager.INSTANCE.getOfferWallStateLiveData().observe(this, new Observer<OfferWallState>() {
            @Override
            public void onChanged(OfferWallState offerWallState) {
                update(offerWallState);
            }

            private void update(OfferWallState offerWallState) {
                if (offerWallState.getEnabled()) {
                    llAppmeta.setVisibility(View.VISIBLE);
                    appmetaBanner.setVisibility(View.VISIBLE);
                    appmetaBanner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            OfferWallManager.INSTANCE.openOfferWall(TaskWallActivity.this, "taskwall_banner");
                        }
                    });
                }
            }
        });

        findViewById(R.id.tv_withdraw).setOnClickListener(v -> DiamondWithdrawActivity.launch(TaskWallActivity.this));
    }

    /**
     * Called on every stats change; whether the dialog actually appears is decided inside
     * TaskWallWithdrawGuideDialog.showIfNotShown.
     */
    private void showWithdrawGuideDialogIfNeed() {
        new TaskWallWithdrawGuideDialog(this).showIfNotShown();
    }

    /**
     * Cleared before super.onDestroy so that no TaskWall or Adjoe update reaches this activity's
     * views once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        TaskWall.clearListener();
        AdjoeManager.removeListener(adjoeListener);
        super.onDestroy();
    }

    /**
     * Step-task views, bound once by initStepTaskView. The two five-slot arrays hold the reward
     * markers along the bar and the claimed-state icons, indexed by stage.
     */
    private TextView tv_step_btn;
    private ProgressBar bar_step;
    private ImageView[] stepTaskSubs;
    private ImageView[] stepTaskIvStatusSubs;

    /**
     * Each lookup is guarded by a null check, so calling this again reuses the bound views and
     * does not add a second click listener. The click handler claims the step reward when the
     * button is tagged RECEIVE; for TOFINISH it asks the navigation listener, if one is set, to
     * show the home fragment and then closes this page.
     */
    private void initStepTaskView(final String countryId) {
        if (tv_step_btn == null) {
            tv_step_btn = findViewById(R.id.tv_step_btn);
            tv_step_btn.setOnClickListener(v -> {
                Object tag = v.getTag();
                if (tag == null || !(tag instanceof TaskButtonStatus)) {
                    return;
                }

                if (tag == TaskButtonStatus.RECEIVE) {
                    TaskWall.receiveStepCoins(this, countryId, new StepRewardCallback(this));
                } else if (tag == TaskButtonStatus.TOFINISH) {
                    NavigationListener listener = NavigationManager.getInstance().getListener();
                    if (listener != null) {
                        listener.jumpHomeFragment();
                    }
                    finish();
                }
            });
        }
        if (bar_step == null) {
            bar_step = findViewById(R.id.bar_step);
        }
        if (stepTaskSubs == null) {
            stepTaskSubs = new ImageView[5];
            stepTaskSubs[0] = (ImageView) findViewById(R.id.iv_bar_stub_1);
            stepTaskSubs[1] = (ImageView) findViewById(R.id.iv_bar_stub_2);
            stepTaskSubs[2] = (ImageView) findViewById(R.id.iv_bar_stub_3);
            stepTaskSubs[3] = (ImageView) findViewById(R.id.iv_bar_stub_4);
            stepTaskSubs[4] = (ImageView) findViewById(R.id.iv_bar_stub_5);

            TextView[] stepTaskTvSubs = new TextView[5];
            stepTaskTvSubs[0] = (TextView) findViewById(R.id.tv_bar_stub_1);
            stepTaskTvSubs[1] = (TextView) findViewById(R.id.tv_bar_stub_2);
            stepTaskTvSubs[2] = (TextView) findViewById(R.id.tv_bar_stub_3);
            stepTaskTvSubs[3] = (TextView) findViewById(R.id.tv_bar_stub_4);
            stepTaskTvSubs[4] = (TextView) findViewById(R.id.tv_bar_stub_5);

            // Writes each stage's reward from the country's coin rule, so getStepCoins() must hold
            // at least five entries or this throws ArrayIndexOutOfBoundsException.
            for (int i = 0; i < stepTaskTvSubs.length; i++) {
                stepTaskTvSubs[i].setText("" + TaskWall.getCoinRule(countryId).getStepCoins()[i]);
            }
        }

        if (stepTaskIvStatusSubs == null) {
            stepTaskIvStatusSubs = new ImageView[5];
            stepTaskIvStatusSubs[0] = (ImageView) findViewById(R.id.iv_barstatus_stub_1);
            stepTaskIvStatusSubs[1] = (ImageView) findViewById(R.id.iv_barstatus_stub_2);
            stepTaskIvStatusSubs[2] = (ImageView) findViewById(R.id.iv_barstatus_stub_3);
            stepTaskIvStatusSubs[3] = (ImageView) findViewById(R.id.iv_barstatus_stub_4);
            stepTaskIvStatusSubs[4] = (ImageView) findViewById(R.id.iv_barstatus_stub_5);
        }
    }

    /**
     * Passes a null title and null button text through to the three-argument form.
     */
    final void showDiamondsResultDialog(NormalMissionResult normalMissionResult) {
        showDiamondsResultDialog(normalMissionResult, null, null);
    }

    /**
     * The double delta amount is cast to int, which drops the fraction: a delta of 12.7 shows as
     * 12. The title and tip reach the dialog as given, including null.
     */
    final void showDiamondsResultDialog(final NormalMissionResult normalMissionResult, String title, String tip) {
        double rewardCount = normalMissionResult.getDeltaAmount();
        TaskWallRewardDialog dialog = new TaskWallRewardDialog(TaskWallActivity.this, (int) rewardCount);
        dialog.setTitle(title);
        dialog.setButtonText(tip);
        dialog.show(TaskWallActivity.this);
    }

    /**
     * Marks the first receviedCount stage icons as selected. With finishedCount 3 and
     * receviedCount 1, only stage 1 is selected, the bar shows 3 of 5, and the difference of 2
     * makes the button RECEIVE. With receviedCount 5 or more the button is RECEIVED whatever
     * finishedCount is; when there are no finished but unclaimed stages it is TOFINISH.
     */
    private void updateStepTaskView(int finishedCount, int receviedCount) {
        for (int i = 0; i < stepTaskSubs.length; i++) {
            if (i < receviedCount) {
                stepTaskIvStatusSubs[i].setSelected(true);
            } else {
                stepTaskIvStatusSubs[i].setSelected(false);
            }
        }

        bar_step.setMax(5);
        // Negative counts are clamped to 0 before reaching the bar. The maximum is fixed at five
        // stages, matching the five-slot stage arrays.
        bar_step.setProgress(Math.max(finishedCount, 0));

        TaskButtonStatus status = null;
        if (receviedCount >= 5) {
            status = TaskButtonStatus.RECEIVED;
        } else {
            int delta = finishedCount - receviedCount;
            if (delta > 0) {
                status = TaskButtonStatus.RECEIVE;
            } else if (delta <= 0) {
                status = TaskButtonStatus.TOFINISH;
            }
        }

        if (status != null) {
            switchTaskBtnStatus(tv_step_btn, status);
        }
    }

    /**
     * Stores the status as the view's tag, which the click handlers read back to choose between
     * claiming and opening the task. It then restyles the button: RECEIVE shows the get text,
     * TOFINISH shows go, and RECEIVED shows tomorrow in orange on its own background.
     */
    private void switchTaskBtnStatus(TextView textView, TaskButtonStatus status) {
        textView.setTag(status);
        switch (status) {
            case RECEIVE:
                textView.setBackgroundResource(R.drawable.taskwall_task_btn_bg_receive);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setText(R.string.get);
                break;
            case TOFINISH:
                textView.setBackgroundResource(R.drawable.taskwall_task_btn_bg_tofinish);
                textView.setTextColor(Color.parseColor("#FFFFFF"));
                textView.setText(R.string.go);
                break;
            case RECEIVED:
                textView.setBackgroundResource(R.drawable.taskwall_task_btn_bg_received);
                textView.setTextColor(Color.parseColor("#FF8541"));
                textView.setText(R.string.tomorrow);
                break;
        }
    }

    /**
     * The list and adapter are built on the first call only. That first call also fires an
     * automatic sign-in claim whose success opens the dialog titled signed_in_today and whose
     * failure is only logged, unlike the manual claim's toast. Every call then pushes the signed
     * flag and the day count to the adapter.
     */
    private void updateSignView(boolean isSigned, int todaySignedCount, final String countryId) {
        if (signList == null) {
            signList = findViewById(R.id.list_sign);
            SignAdapter signAdapter = new SignAdapter(false, 0, countryId);
            signList.setAdapter(signAdapter);
            // Manual claims from the highlighted day use SignInRewardCallback, which toasts
            // failures.
            signAdapter.setClickListener((v) -> TaskWall.receiveSignInCoins(this, countryId, new SignInRewardCallback(this)));

            // 自动执行签到
            TaskWall.receiveSignInCoins(this, countryId, new ConfigCallback<NormalMissionResult>() {
                @Override
                public void onSuccess(NormalMissionResult normalMissionResult) {
                    showDiamondsResultDialog(normalMissionResult, getString(R.string.signed_in_today), null);
                }

                @Override
                public void onResult(int code, String msg) {
                    DebugLog.log("自动签到失败 code = " + code + ", msg = " + msg);
                }
            });
        }

        SignAdapter signAdapter = (SignAdapter) signList.getAdapter();
        signAdapter.setSignState(isSigned, todaySignedCount);
    }

    private ProgressBar bar_zhuanpan;
    private TextView tv_bar_zhuanpan;
    private TextView tv_zhuanpan_btn;

    /**
     * Shows the wheel task's reward from the coin rule and binds its views. Unlike
     * initStepTaskView it has no null guards, so each call replaces the click handler. A RECEIVE
     * click claims the wheel reward, and a TOFINISH click opens ZhuanPanAct.
     */
    private void initZhuanpanView(final String countryId) {
        TextView price = findViewById(R.id.tv_zhuanpan_diamonds);
        price.setText("" + TaskWall.getCoinRule(countryId).getZhuanPanCoin());
        bar_zhuanpan = findViewById(R.id.bar_zhuanpan);
        tv_bar_zhuanpan = findViewById(R.id.tv_bar_zhuanpan);
        tv_zhuanpan_btn = findViewById(R.id.tv_zhuanpan_btn);
        tv_zhuanpan_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Object tag = v.getTag();
                if (tag == null || !(tag instanceof TaskButtonStatus)) {
                    return;
                }
                if (tag == TaskButtonStatus.RECEIVE) {
                    TaskWall.receiveWheelCoins(TaskWallActivity.this, countryId, new ConfigCallback<NormalMissionResult>() {
                        @Override
                        public void onSuccess(NormalMissionResult normalMissionResult) {
                            showDiamondsResultDialog(normalMissionResult);
                        }

                        @Override
                        public void onResult(int i, String s) {
                            ToastUtils.showToast(s);
                        }
                    });
                } else if (tag == TaskButtonStatus.TOFINISH) {
                    safedkStartTaskWallActivity(TaskWallActivity.this, new Intent(TaskWallActivity.this, ZhuanPanAct.class));
                }
            }
        });
    }

    /**
     * Button state: an already received reward gives RECEIVED; otherwise reaching the limit gives
     * RECEIVE, and any lower count gives TOFINISH. With a limit of 3 and a count of 3 not yet
     * received, the bar is full, the text reads 3/3 and the button claims.
     */
    private void updateZhuanpanView(int fingishCount, boolean isReceived) {
        final int TOTAL = TaskWall.getZhuanpanLimit();
        // setMax runs after setProgress, and ProgressBar lowers any progress above a new max, so a
        // count over the limit still draws a full bar while the text shows the raw count, for
        // example 4/3.
        bar_zhuanpan.setProgress(fingishCount);
        bar_zhuanpan.setMax(TOTAL);
        tv_bar_zhuanpan.setText(fingishCount + "/" + TOTAL);

        if (isReceived) {
            switchTaskBtnStatus(tv_zhuanpan_btn, TaskButtonStatus.RECEIVED);
        } else {
            if (fingishCount >= TOTAL) {
                // 完成但是没领取
                switchTaskBtnStatus(tv_zhuanpan_btn, TaskButtonStatus.RECEIVE);
            } else {
                // 未完成任务
                switchTaskBtnStatus(tv_zhuanpan_btn, TaskButtonStatus.TOFINISH);
            }
        }
    }

    private ProgressBar bar_guaka;
    private TextView tv_bar_guaka;
    private TextView tv_guaka_btn;

    /**
     * Same wiring as the wheel task, for the scratch card: claims go to receiveScratchCoins, and
     * TOFINISH opens GuaKaActivity.
     */
    private void initGuakaView(final String countryId) {
        TextView price = findViewById(R.id.tv_guaka_diamonds);
        price.setText("" + TaskWall.getCoinRule(countryId).getGuaKaCoin());
        bar_guaka = findViewById(R.id.bar_guaka);
        tv_bar_guaka = findViewById(R.id.tv_bar_guaka);
        tv_guaka_btn = findViewById(R.id.tv_guaka_btn);
        tv_guaka_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Object tag = v.getTag();
                if (tag == null || !(tag instanceof TaskButtonStatus)) {
                    return;
                }
                if (tag == TaskButtonStatus.RECEIVE) {
                    TaskWall.receiveScratchCoins(TaskWallActivity.this, countryId, new ConfigCallback<NormalMissionResult>() {
                        @Override
                        public void onSuccess(NormalMissionResult normalMissionResult) {
                            showDiamondsResultDialog(normalMissionResult);
                        }

                        @Override
                        public void onResult(int i, String s) {
                            ToastUtils.showToast(s);
                        }
                    });
                } else if (tag == TaskButtonStatus.TOFINISH) {
                    safedkStartTaskWallActivity(TaskWallActivity.this, new Intent(TaskWallActivity.this, GuaKaActivity.class));
                }
            }
        });
    }

    /**
     * Mirrors updateZhuanpanView using TaskWall.getGuakaLimit(), including the full bar when the
     * count exceeds the limit.
     */
    private void updateGuakaView(int fingishCount, boolean isReceived) {
        final int TOTAL = TaskWall.getGuakaLimit();
        bar_guaka.setProgress(fingishCount);
        bar_guaka.setMax(TOTAL);
        tv_bar_guaka.setText(fingishCount + "/" + TOTAL);

        if (isReceived) {
            switchTaskBtnStatus(tv_guaka_btn, TaskButtonStatus.RECEIVED);
        } else {
            if (fingishCount >= TOTAL) {
                // 完成但是没领取
                switchTaskBtnStatus(tv_guaka_btn, TaskButtonStatus.RECEIVE);
            } else {
                // 未完成任务
                switchTaskBtnStatus(tv_guaka_btn, TaskButtonStatus.TOFINISH);
            }
        }
    }

    private ProgressBar bar_lhj;
    private TextView tv_bar_lhj;
    private TextView tv_lhj_btn;

    /**
     * Same wiring for LHJ: RECEIVE calls receiveTigerCoins, and TOFINISH opens LHJActivity, whose
     * return can trigger the interstitial in restartFromOtherAct.
     */
    private void initLhjView(final String countryId) {
        TextView price = findViewById(R.id.tv_lhj_diamonds);
        price.setText("" + TaskWall.getCoinRule(countryId).getLhjCoin());
        bar_lhj = findViewById(R.id.bar_lhj);
        tv_bar_lhj = findViewById(R.id.tv_bar_lhj);
        tv_lhj_btn = findViewById(R.id.tv_lhj_btn);
        tv_lhj_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                Object tag = v.getTag();
                if (tag == null || !(tag instanceof TaskButtonStatus)) {
                    return;
                }
                if (tag == TaskButtonStatus.RECEIVE) {
                    TaskWall.receiveTigerCoins(TaskWallActivity.this, countryId, new ConfigCallback<NormalMissionResult>() {
                        @Override
                        public void onSuccess(NormalMissionResult normalMissionResult) {
                            showDiamondsResultDialog(normalMissionResult);
                        }

                        @Override
                        public void onResult(int i, String s) {
                            ToastUtils.showToast(s);
                        }
                    });
                } else if (tag == TaskButtonStatus.TOFINISH) {
                    safedkStartTaskWallActivity(TaskWallActivity.this, new Intent(TaskWallActivity.this, LHJActivity.class));
                }
            }
        });
    }

    /**
     * Mirrors updateZhuanpanView using TaskWall.getLhjLimit().
     */
    private void updatLhjView(int fingishCount, boolean isReceived) {
        final int TOTAL = TaskWall.getLhjLimit();
        bar_lhj.setProgress(fingishCount);
        bar_lhj.setMax(TOTAL);
        tv_bar_lhj.setText(fingishCount + "/" + TOTAL);

        if (isReceived) {
            switchTaskBtnStatus(tv_lhj_btn, TaskButtonStatus.RECEIVED);
        } else {
            if (fingishCount >= TOTAL) {
                // 完成但是没领取
                switchTaskBtnStatus(tv_lhj_btn, TaskButtonStatus.RECEIVE);
            } else {
                // 未完成任务
                switchTaskBtnStatus(tv_lhj_btn, TaskButtonStatus.TOFINISH);
            }
        }
    }

    /**
     * Holds one sign-in day cell. coverView repeats the day title and is shown in place of the
     * normal group once that day has been signed.
     */
    private static class SignItemViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        Group normalGroup;
        ImageView diamondsIcon;
        TextView numView;
        TextView coverView;
        ConstraintLayout backgroundLayout;

        public SignItemViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            normalGroup = itemView.findViewById(R.id.normal_ui);
            diamondsIcon = itemView.findViewById(R.id.iv_diamonds);
            numView = itemView.findViewById(R.id.tv_num);
            coverView = itemView.findViewById(R.id.tv_cover);
            backgroundLayout = itemView.findViewById(R.id.bg);
        }
    }

    /**
     * Always shows seven days. fromPage receives the country id from updateSignView and selects
     * the coin rule, so getSignCoins() needs seven entries. State changes arrive only through
     * setSignState, which rebinds every cell.
     */
    private static class SignAdapter extends RecyclerView.Adapter {
        private boolean isSigned = false;
        private int todaySignedCount = 0;
        private View.OnClickListener clickListener = null;
        private String fromPage = null;

        public SignAdapter(boolean isSigned, int todaySignedCount, String fromPage) {
            this.isSigned = isSigned;
            this.todaySignedCount = todaySignedCount;
            this.fromPage = fromPage;
        }

        public void setSignState(boolean isSigned, int todaySignedCount) {
            this.isSigned = isSigned;
            this.todaySignedCount = todaySignedCount;
            notifyDataSetChanged();
        }

        public void setClickListener(View.OnClickListener listener) {
            this.clickListener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.diamonds_sign_list_item, parent, false);
            return new SignItemViewHolder(v);
        }

        /**
         * One shared listener reads clickListener at click time, so a listener set after binding
         * still takes effect, and while it is null clicks do nothing.
         */
        View.OnClickListener itemClickListener = v -> dispatchClick(v);

        private void dispatchClick(View v) {
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            SignItemViewHolder holder = (SignItemViewHolder) viewHolder;
            holder.titleView.setText(holder.titleView.getContext().getString(R.string.day) + (position + 1));
            holder.coverView.setText(holder.titleView.getText());
            holder.numView.setText("" + TaskWall.getCoinRule(fromPage).getSignCoins()[position]);
            holder.diamondsIcon.setImageResource(getDayIconRes(position));

            if (position == todaySignedCount && !isSigned) {
                holder.backgroundLayout.setBackgroundResource(R.drawable.taskwall_sign_item_bg_ready_signed);
                holder.normalGroup.setVisibility(View.VISIBLE);
                holder.coverView.setVisibility(View.GONE);

                holder.backgroundLayout.setOnClickListener(itemClickListener);
            } else if (position < todaySignedCount) {
                holder.backgroundLayout.setBackgroundResource(R.drawable.taskwall_sign_item_bg_signed);
                holder.normalGroup.setVisibility(View.GONE);
                holder.coverView.setVisibility(View.VISIBLE);

                holder.backgroundLayout.setOnClickListener(null);
            } else {
                holder.backgroundLayout.setBackgroundResource(R.drawable.taskwall_sign_item_bg_normal);
                holder.normalGroup.setVisibility(View.VISIBLE);
                holder.coverView.setVisibility(View.GONE);

                holder.backgroundLayout.setOnClickListener(null);
            }
        }

        /**
         * Any position outside 0 to 6 falls back to the day-0 icon.
         */
        private int getDayIconRes(int position) {
            switch (position) {
                case 0:
                    return R.drawable.taskwal_sign_nums_0;
                case 1:
                    return R.drawable.taskwal_sign_nums_1;
                case 2:
                    return R.drawable.taskwal_sign_nums_3;
                case 3:
                    return R.drawable.taskwal_sign_nums_1;
                case 4:
                    return R.drawable.taskwal_sign_nums_2;
                case 5:
                    return R.drawable.taskwal_sign_nums_4;
                case 6:
                    return R.drawable.taskwal_sign_nums_5;
            }
            return R.drawable.taskwal_sign_nums_0;
        }

        @Override
        public int getItemCount() {
            return 7;
        }
    }

    @Override
    protected void restartFromOtherAct(Class<?> clazz) {
        super.restartFromOtherAct(clazz);
        if (DebugLog.enabled) {
            DebugLog.log("canonicalName = " + clazz.getCanonicalName() +
                    " LaoHJActivity.isNeedShowBackIns=" + LHJActivity.isNeedShowBackIns + ", GuakaActivity.isNeedShowBackIns=" +
                    GuaKaActivity.isNeedShowBackIns + ", ZhuanPanActivity.isNeedShowBackIns=" + ZhuanPanAct.isNeedShowBackIns);
        }
        if (clazz == LHJActivity.class && LHJActivity.isNeedShowBackIns) {
            AdManager.showInterstitial2(this, AdConfig.getKeyH(), null);
        } else if (clazz == GuaKaActivity.class && GuaKaActivity.isNeedShowBackIns) {
            AdManager.showInterstitial2(this, AdConfig.getKeyH(), null);
        } else if (clazz == ZhuanPanAct.class && ZhuanPanAct.isNeedShowBackIns) {
            AdManager.showInterstitial2(this, AdConfig.getKeyH(), null);
        }
    }

    /**
     * Stored as button tags and compared by identity in the click handlers, which works because
     * each enum constant is a single instance. RECEIVE claims, TOFINISH opens the task, and
     * RECEIVED matches neither branch, so clicks on it do nothing.
     */
    private enum TaskButtonStatus {
        RECEIVE,
        TOFINISH,
        RECEIVED
    }
}
