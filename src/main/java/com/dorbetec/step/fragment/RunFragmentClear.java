/*
 * Shows today's step count, distance, calories, duration and goal progress, plus a row of seven
 * daily bars, by binding to RunService and redrawing on each step callback. onCreate checks the
 * permission and binds before any view exists. initView then reads the enable flag, goal, height
 * and weight, draws the week and registers for StepEvent. Service callbacks, weight, height and
 * refresh events, and data clearing all redraw through updateStep, which also refreshes today's
 * bar and the big progress view via updateTodayProcess. onDestroy removes the step listener and
 * unbinds.
 */
package com.dorbetec.step.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.AdConfig;
import app.step.db.StepDatabase;
import app.pedometer.StepListener;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.DebugLog;
import app.util2.PackageInfoUtil;
import com.dorbetec.baselib.utils.LogUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.step.R;
import com.dorbetec.step.dialog.RunDataCleanConfirmDialog;
import com.dorbetec.step.dialog.RunPopmenuDialog;
import com.dorbetec.step.dialog.RunTargetModifyDialog;
import com.dorbetec.step.func.RunMetrics;
import com.dorbetec.step.func.RunService;
import com.dorbetec.step.func.SharedPrefs;
import com.dorbetec.step.func.beans.StepData;
import com.dorbetec.step.view.RunBigProcessView;
import com.dorbetec.step.view.RunDayProcessViewClear;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.navigation.NavigationListener;
import app.config2.NavigationManager;
import app.step.event.StepEvent;

/**
 * Implements View.OnClickListener so one onClick handles both the on/off button and the report
 * button wired by the generated binder.
 */
public class RunFragmentClear extends BFragment implements View.OnClickListener {
    private static final String TAG = "StepFragment";

    @BindView(R.id.tv_step_value)
    TextView tvStep;
    @BindView(R.id.btn_on_off_count)
    TextView btnOnOff;
    @BindView(R.id.tv_distance_value)
    TextView tvDistanceValue;
    @BindView(R.id.tv_step_goal_value)
    TextView tvStepGoalValue;
    @BindView(R.id.tv_kcal_value)
    TextView tvKcalValue;
    @BindView(R.id.tv_time_value)
    TextView tvTimeValue;
    @BindView(R.id.step_process)
    RunBigProcessView stepProcess;
    @BindView(R.id.tv_step_ex_rate)
    TextView tvStepExRate;
    @BindView(R.id.tv_average)
    TextView tvAverage;
    @BindView(R.id.ad_container)
    ViewGroup adContainer;

    @BindViews({R.id.process_1, R.id.process_2, R.id.process_3, R.id.process_4, R.id.process_5, R.id.process_6, R.id.process_7})
    RunDayProcessViewClear[] weekProcesses;
    @BindViews({R.id.tv_process_1, R.id.tv_process_2, R.id.tv_process_3, R.id.tv_process_4, R.id.tv_process_5, R.id.tv_process_6, R.id.tv_process_7})
    TextView[] tvWeekProcesses;
    @BindViews({R.id.ll_process_1, R.id.ll_process_2, R.id.ll_process_3, R.id.ll_process_4, R.id.ll_process_5, R.id.ll_process_6, R.id.ll_process_7})
    LinearLayout[] weekLLProcesses;

    /**
     * Position of today in the seven-element week arrays. initProcessForThisWeek sets it, and
     * updateTodayProcess uses it to pick which bar to redraw, so it must lie in 0..6.
     */
    private int weekIndexToday = 0;
    /**
     * Last step count received; settings events redraw with it because they carry no count of
     * their own.
     */
    private int curStep = 0;
    /**
     * Goal in steps from StepDatabase; a value of zero or less makes today's progress 0 instead of
     * dividing.
     */
    private int curTarget = 0;
    private float curHeight = 0.0f;
    /**
     * Weight from StepDatabase, fed to RunMetrics.calcKcal on every redraw.
     */
    private float curWeight = 0.0f;

    @Override
    protected int initLayout() {
        return R.layout.step_fragment_clean;
    }

    @Override
    protected void initView(View view) {
        // Defaults to true, so counting shows as on until the user first toggles it; onClick
        // writes the same key.
        boolean isEnable = SharedPrefs.getBoolean(getContext(), "is_enable_step_count", true);
        btnOnOff.setSelected(isEnable);
        updateBtnOnOff(btnOnOff);

        // Runs before any service redraw can use weekIndexToday, so today's bar is the one
        // updated.
        initProcessForThisWeek();

        curTarget = StepDatabase.getInstance(getActivity()).getTarget();
        tvStepGoalValue.setText(String.format(getString(R.string.goal_step), curTarget));
        curHeight = StepDatabase.getInstance(getActivity()).getHeight();
        curWeight = StepDatabase.getInstance(getActivity()).getWeight();

        tvStepExRate.setText(String.format(getString(R.string.steps_exchange_rate), 1));

        // Paired with unregister in onDestroyView, so a recreated view does not register the same
        // fragment twice, which EventBus rejects with an exception.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onMyResume() {
        super.onMyResume();

        // Requests a native ad only while the container exists and is INVISIBLE; the callback tags
        // the request with the SWITCH_TAB scene.
        if (adContainer != null) {
            if (adContainer.getVisibility() == View.INVISIBLE) {
                AdManager.showNativeAd(getActivity(), adContainer, AdConfig.getFallbackKey14(), AdConfig.getTabBannerLayout(), new AdCallback() {
                    @Override
                    public AdManager.AdScence getScene() {
                        return AdManager.AdScence.SWITCH_TAB;
                    }
                });
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the seven bars for the current week and sets the daily average. Example: if
     * todayIsoWeekday() returns 3, weekIndexToday is 2, the range starts two days ago and ends
     * four days ahead, and slot 2 is drawn bold and selected.
     */
    private void initProcessForThisWeek() {
        long curTime = System.currentTimeMillis();
        // One day in milliseconds, 86,400,000, which fits in an int before it widens to long.
        long DAY = 24 * 3600 * 1000;
        weekIndexToday = DateTimeUtils.todayIsoWeekday() - 1;

        long weekStartMillis = curTime - DAY * weekIndexToday;
        int startDate = RunService.toDateInt(weekStartMillis);
        // The end date is six slots after the week's start, which is the last day of the same
        // week.
        int endDate = RunService.toDateInt(curTime + (6 - weekIndexToday) * DAY);

        List<StepData> stepDataList = StepDatabase.getInstance(getActivity()).queryRecords(startDate, endDate);

        // 获取跨度周所有的有效数据
        int totalSteps = 0;
        int recordedDays = 0;
        float dayProgress;
        int indexOfArray = 0;
        // Walks the slots from last to first and advances indexOfArray only on a date match. The
        // records must therefore come back newest first, one per date. A record that matches no
        // slot keeps every later record from matching.
        for (int i = 6; i >=0; i--) {
            int curDate = RunService.toDateInt(weekStartMillis + DAY * i);

            if (stepDataList != null && indexOfArray < stepDataList.size()
                    && stepDataList.get(indexOfArray).getDate() == curDate) {
                StepData stepData = stepDataList.get(indexOfArray);

                totalSteps += (int)stepData.getStep();
                recordedDays++;

                // The day's steps divided by that day's own stored goal; for example, 5,000 steps
                // against 10,000 gives 0.5.
                dayProgress = (int)stepData.getStep() * 1.0f / stepData.getTarget();
                weekProcesses[i].setProcess(dayProgress);

                indexOfArray++;
            } else {
                // Days without a record, including days later in the week, show an empty bar.
                weekProcesses[i].setProcess(0);
            }

            weekLLProcesses[i].setSelected(weekIndexToday == i);
            tvWeekProcesses[i].setTypeface(Typeface.defaultFromStyle((weekIndexToday == i) ? Typeface.BOLD : Typeface.NORMAL));
        }

        // Averages over recorded days only, not over seven: 9,000 steps over 3 days shows 3000.
        // The ternary promotes the 0 to float, so the format argument is a Float either way.
        tvAverage.setText(String.format(getString(R.string.daily_average_suffix), recordedDays > 0 ? (totalSteps * 1.0f) / recordedDays : 0));
    }

    /**
     * Reloads the goal after a goal-change event and redraws today's progress with the last step
     * count.
     */
    private void updateGoalValue() {
        curTarget = StepDatabase.getInstance(getActivity()).getTarget();
        DebugLog.log("curTarget = " + curTarget);

        tvStepGoalValue.setText(String.format(getString(R.string.goal_step), curTarget));
        updateTodayProcess(curStep, curTarget);
    }

    private void updateTodayProcess(int step, int target) {
        // Example: 2,500 steps toward 10,000 gives 0.25, which goes to both today's week bar and
        // the big progress view.
        float value = target <= 0 ? 0 : (1.0f * step / target);
        weekProcesses[weekIndexToday].setProcess(value);

        stepProcess.setProcess(value);
    }

    /**
     * Draws the button from its selected state, which holds the on/off state on screen; the text
     * and icon switch together while the colour stays fixed.
     */
    private void updateBtnOnOff(TextView view) {
        if (view != null) {
            boolean isSelected = view.isSelected();
            view.setText(getString(isSelected ? R.string.step_on_walking : R.string.step_on_paused));

            Drawable drawable = getResources().getDrawable(isSelected ? R.drawable.step_walking : R.drawable.step_paused);
            view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            view.setTextColor(Color.parseColor("#478576"));
        }
    }

    @Override
    protected void initData() {
        preloadAd();
    }

    /**
     * No callback is passed, so the load result is not observed here.
     */
    private void preloadAd() {
        // 启动时就预加载
        AdManager.loadRewardVideo2(getActivity(), AdConfig.getFallbackKey5(), null);
    }

    /**
     * Counting starts in onCreate and stops in onDestroy, so the service binding spans the whole
     * fragment, not just its view.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 开始计数
        startStep();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 停止计数
        stopStep();
    }

    /**
     * True only when bindService returned true, so stopStep unbinds only a binding that was made.
     */
    private boolean isNeedUnbind;
    private void stopStep() {
        if (isNeedUnbind) {
            if (runService != null) {
                // conn.toString() is the same key onServiceConnected used, because "this" there
                // refers to conn; passing null clears this fragment's listener.
                runService.setStepListener(conn.toString(), null);
            }

            getActivity().unbindService(conn);
        }
    }

    /**
     * When a permission request had to be made, starting the service waits for
     * onRequestPermissionsResult.
     */
    private void startStep() {
        if (!requestPermissionIfNeed()) {
            // 开启服务
            doStartStepService();
        }
    }

    /**
     * Returns true when a request was issued. ACTIVITY_RECOGNITION is only requested at runtime on
     * API 29 (Q) and above, so older versions always return false.
     */
    private boolean requestPermissionIfNeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 用户可能会选择拒绝此权限申请，故申请时请务必考虑权限拒绝时的替代方案；
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1000 must match the check in onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                        1000);

                return true;
            }
        }

        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {
            boolean isGranted = false;

            // Starts the service on the first grant found for ACTIVITY_RECOGNITION; empty result
            // arrays, as when the request is interrupted, count as a denial.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACTIVITY_RECOGNITION)
                        && grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
                    isGranted = true;

                    // 开启服务
                    doStartStepService();
                    break;
                }
            }

            // 需要进入设置
            if (!isGranted) {
                new AlertDialog.Builder(getActivity())
                        .setMessage(R.string.permission_granted_hint)
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Tracker.onClick(dialog, which);
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(R.string.goto_set, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Tracker.onClick(dialog, which);
                                // After a denial, a false rationale means the system will not show
                                // the prompt again, so the user is sent to the app's details
                                // settings; otherwise the permission is requested again.
                                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACTIVITY_RECOGNITION)){
                                    Intent intent = new Intent();
                                    // 适用所有手机
                                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                    Uri uri = Uri.fromParts("package", PackageInfoUtil.getPackageName(getContext()), null);
                                    intent.setData(uri);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                } else {
                                    // The result of this repeated request comes back through this
                                    // same method, request code 1000.
                                    requestPermissionIfNeed();
                                }
                            }
                        })
                        .create()
                        .show();
            }
        }
    }

    /**
     * Binds on the main thread; BIND_AUTO_CREATE creates the service if needed, and the returned
     * flag decides whether stopStep unbinds.
     */
    private void doStartStepService() {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getActivity(), RunService.class);
                isNeedUnbind = getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
            }
        });
    }

    private RunService runService;
    /**
     * Used by both bind and unbind; its toString() also serves as the listener key in RunService.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            runService = ((RunService.LocalBinder) service).getService();

            // Step callbacks are posted to the main thread before they touch any view.
            runService.setStepListener(this.toString(), new StepListener() {
                @Override
                public void onStepChanged(int step, int time) {
                    LogUtils.logDebug("数据更新 = " + step + "," + time);
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            updateStep(step);
                        }
                    });
                }
            });

            // Shows the service's current count at once instead of waiting for the next step.
            updateStep(runService.getCurrentStep());
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
        }
    };


    /**
     * Stores the count, then recomputes distance, duration, calories and progress from it. Callers
     * that change weight, height or goal data only need to call it again with curStep.
     */
    private void updateStep(int step) {
        curStep = step;
        if (tvStep != null) {
            tvStep.setText("" + step);
        }

        float stepLength;
        // In auto mode the step length comes from computeStepLength; otherwise the stored value is
        // used.
        if (StepDatabase.getInstance(getActivity()).isAutoStepLength()) {
            stepLength = StepDatabase.getInstance(getActivity()).computeStepLength();
        } else {
            stepLength = StepDatabase.getInstance(getActivity()).getStepLength();
        }

        // Distance is steps times step length, converted through RunMetrics.cmToKm.
        float value = RunMetrics.cmToKm(curStep * stepLength);
        tvDistanceValue.setText(String.format(getString(R.string.km_step), value));

        // Duration needs the bound service, so until binding the time text keeps whatever it
        // showed before.
        if (runService != null) {
            float stepTime = runService.getDuration();
            stepTime = RunMetrics.roundToTwoDecimals(stepTime);
            tvTimeValue.setText(RunMetrics.formatDuration(stepTime));
        }
        float kcal = RunMetrics.calcKcal(curWeight, stepLength, curStep);
        kcal = RunMetrics.roundToTwoDecimals(kcal);
        tvKcalValue.setText(String.format(getString(R.string.kcal_step), kcal));

        // Uses curTarget, which updateGoalValue refreshes on goal events.
        updateTodayProcess(curStep, curTarget);
    }

    @Override
    @OnClick({R.id.btn_on_off_count, R.id.btn_to_report})
    public void onClick(View view) {
        Tracker.onClick(view);
        // The toggle flips the selected state first, then persists it and redraws from it, so the
        // stored flag and the button always match.
        if (view.getId() == R.id.btn_on_off_count) {
            // 是否开启计步
            btnOnOff.setSelected(!btnOnOff.isSelected());
            SharedPrefs.putBoolean(getContext(), "is_enable_step_count", btnOnOff.isSelected());

            // 更新文字
            updateBtnOnOff(btnOnOff);

            if (runService != null) {
                // Only a bound service is told of the change.
                runService.onEnableStateChanged();
            }
        } else if (view.getId() == R.id.btn_to_report) {
            // 添加点击跳转到报表界面
            NavigationListener listener = NavigationManager.getInstance().getListener();
            // Does nothing if no navigation listener is registered.
            if (listener != null) {
                listener.jumpReportFragment();
            }
        }
    }

    @OnClick(R.id.btn_funcs)
    public void onViewClicked() {
        // 显示弹窗
        if (!getActivity().isFinishing()) {
            final RunPopmenuDialog popmenu = new RunPopmenuDialog(getActivity());
            popmenu.show();
            popmenu.setListener(new RunPopmenuDialog.OnMenuClickListener() {
                @Override
                public void onClose() {
                    popmenu.dismiss();
                }

                @Override
                public void onModifyTarget() {
                    popmenu.dismiss();

                    // 设置目标
                    final RunTargetModifyDialog dialog = new RunTargetModifyDialog(getActivity());
                    dialog.show();
                    dialog.setListener(new RunTargetModifyDialog.OnTargetChangeListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onTargetChanged(int target) {
                            dialog.dismiss();

                            // 保存目标
                            StepDatabase.getInstance(getActivity()).setTarget(target);
                        }
                    });
                }

                @Override
                public void onClearData() {
                    popmenu.dismiss();

                    // 清除数据
                    final RunDataCleanConfirmDialog dialog = new RunDataCleanConfirmDialog(getActivity());
                    dialog.show();
                    dialog.setListener(new RunDataCleanConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onCancel() {
                            dialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            dialog.dismiss();

                            // Clearing needs the bound service; when it is unbound, confirming
                            // only closes the dialog. updateStep(0) then redraws every figure from
                            // zero.
                            if (runService != null) {
                                runService.clearData();

                                updateStep(0);
                            }
                        }
                    });
                }

                @Override
                public void onMoreClick() {
                    popmenu.dismiss();

                    ToastUtils.showToast("功能暂未开放!!!");
                }
            });
        }
    }

    // MainThread
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StepEvent stepEvent) {
        DebugLog.log("event.type=" + stepEvent.type);

        // Type 3 reloads the goal, 0 the height, 1 the weight, and 5 redraws with the last count;
        // other types are ignored.
        if (stepEvent.type == 3) {
            updateGoalValue();
        } else if (stepEvent.type == 0) {
            updateHeightValue();
        } else if (stepEvent.type == 1) {
            updateWeightValue();
        } else if (stepEvent.type == 5) {
            updateStep(curStep);
        }
    }

    /**
     * Weight changes the calorie figure, so a full redraw with the last count follows.
     */
    private void updateWeightValue() {
        // 更新体重, 计算卡路里
        this.curWeight = StepDatabase.getInstance(getActivity()).getWeight();

        updateStep(curStep);
    }

    /**
     * Reloads height from StepDatabase, then redraws with the last count.
     */
    private void updateHeightValue() {
        this.curHeight = StepDatabase.getInstance(getActivity()).getHeight();

        updateStep(curStep);
    }
}
