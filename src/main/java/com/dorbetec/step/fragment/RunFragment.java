/*
 * Main step-count screen. onCreate binds RunService, first asking for ACTIVITY_RECOGNITION on API
 * 29 and later, and the connection registers a listener whose step updates recompute distance,
 * duration, calories and today's progress on the main thread. initView restores the counting
 * switch from preferences, builds seven daily progress bars from database records, loads the
 * target and body values, and registers on EventBus. StepEvent messages then reload the target,
 * height or weight and redraw. The service is bound in onCreate and unbound in onDestroy, while
 * EventBus registration runs from initView to onDestroyView.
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
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.analytics2.Analytics;
import app.pedometer.StepListener;
import app.router.ServiceLocator;
import app.step.db.StepDatabase;
import app.step.event.StepEvent;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.router.service.ICoinService;
import app.util2.PackageInfoUtil;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.step.R;
import com.dorbetec.step.dialog.RunDataCleanConfirmDialog;
import com.dorbetec.step.dialog.RunPopmenuDialog;
import com.dorbetec.step.dialog.RunTargetModifyDialog;
import com.dorbetec.step.func.RunMetrics;
import com.dorbetec.step.func.RunService;
import com.dorbetec.step.func.SharedPrefs;
import com.dorbetec.step.func.beans.StepData;
import com.dorbetec.step.view.RunBigProcessView;
import com.dorbetec.step.view.RunDayProcessView;
import com.safedk.android.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RunFragment extends BFragment implements View.OnClickListener {

    @BindView(R.id.tv_step_value)
    TextView tvStep;
    @BindView(R.id.btn_on_off_count)
    TextView btnOnOff;
    @BindView(R.id.step_process)
    RunBigProcessView stepProcess;
    @BindView(R.id.btn_step_award)
    ClickAbleTextView btn_step_award;
    /**
     * The arrays start with the process_7 views followed by 1 to 6, so slot 0 holds the 7 bar and
     * slot i holds bar i; convertIndex2ArrSelectedPosition maps today into this layout.
     */
    @BindViews({R.id.process_7, R.id.process_1, R.id.process_2, R.id.process_3, R.id.process_4, R.id.process_5, R.id.process_6})
    RunDayProcessView[] weekProcesses;
    @BindViews({R.id.ll_process_7, R.id.ll_process_1, R.id.ll_process_2, R.id.ll_process_3, R.id.ll_process_4, R.id.ll_process_5, R.id.ll_process_6})
    LinearLayout[] weekLLProcesses;
    @BindViews({R.id.tv_process_7, R.id.tv_process_1, R.id.tv_process_2, R.id.tv_process_3, R.id.tv_process_4, R.id.tv_process_5, R.id.tv_process_6})
    TextView[] tvWeekProcesses;
    //底部统计数据
    @BindView(R.id.tv_distance_value)
    TextView tvDistanceValue;
    @BindView(R.id.tv_time_value)
    TextView tvTimeValue;
    @BindView(R.id.tv_kcal_value)
    TextView tvKcalValue;
    @BindView(R.id.tv_step_goal_value)
    TextView tvStepGoalValue;
    @BindView(R.id.tv_average)
    TextView tvAverage;

    private static final String TAG = "StepFragment";
    /**
     * Holds DateTimeUtils.todayIsoWeekday() minus one; it is set in initProcessForThisWeek and
     * later picks today's bar.
     */
    private int weekIndexToday = 0;
    /**
     * Holds the result of bindService; stopStep unbinds only when this is true.
     */
    private boolean isNeedUnbind;
    /**
     * Stays null until onServiceConnected runs, so every use is null-checked.
     */
    private RunService runService;
    /**
     * The last step count shown; the goal, weight, height and type 5 events redraw with it, and it
     * is also passed to the award dialog.
     */
    private int curStep = 0;
    private int curTarget = 0;
    private float curHeight = 0.0f, curWeight = 0.0f;

    @Override
    protected int initLayout() {
        return R.layout.step_fragment;
    }

    @Override
    protected void initView(View view) {
        // The key defaults to true, so counting shows as on when no value has been stored yet.
        boolean isEnableStepCount = SharedPrefs.getBoolean(getContext(), "is_enable_step_count", true);
        btnOnOff.setSelected(isEnableStepCount);
        // updateBtnOnOff also logs an analytics event, and that includes this first call.
        updateBtnOnOff(btnOnOff);
        initProcessForThisWeek();
        curTarget = StepDatabase.getInstance(getActivity()).getTarget();
        tvStepGoalValue.setText(String.format(getString(R.string.goal_step), curTarget));
        curHeight = StepDatabase.getInstance(getActivity()).getHeight();
        curWeight = StepDatabase.getInstance(getActivity()).getWeight();
        // Paired with the unregister call in onDestroyView.
        EventBus.getDefault().register(this);
    }

    public void updateAmazonUiIfNeed(int imgRes) {
        // A zero or negative resource id falls back to the default end drawable; the start
        // drawable is always the same.
        if (imgRes <= 0) {
            imgRes = R.drawable.btn_step_award_d_end;
        }
        btn_step_award.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn_step_award_d_start, 0, imgRes, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Fills the seven bars: for indexToday 2 the base day is today minus 3, so bar i shows base
     * plus i days and today lands on bar 3; for indexToday 6 the base is today and today lands on
     * bar 0.
     */
    private void initProcessForThisWeek() {
        long currentTimeMillis = System.currentTimeMillis();
        int indexToday = DateTimeUtils.todayIsoWeekday() - 1;
        weekIndexToday = indexToday;//获取今天是星期一到星期天其中的一天
        long start = currentTimeMillis - (indexToday + 1) * 24 * 60 * 60 * 1000L;
        long end = currentTimeMillis + (6 - weekIndexToday - 1) * 24 * 60 * 60 * 1000L;
        // Only indexToday 6 keeps the base at now and extends end by six days; every other index
        // moves the base back to start.
        if (weekIndexToday >= 6) {
            end = currentTimeMillis + 6 * 24 * 60 * 60 * 1000L;
        } else {
            currentTimeMillis = start;
        }
        // Dates are compared as the ints produced by RunService.toDateInt, both for the query
        // range and for each bar.
        int sDate = RunService.toDateInt(currentTimeMillis);
        int eDate = RunService.toDateInt(end);
        List<StepData> listStepData = StepDatabase.getInstance(getActivity()).queryRecords(sDate, eDate);
        int total = 0;
        int index_db = 0, days = 0;
        // index_db advances only on a match, so records line up only when queryRecords returns
        // them newest first, in the same order as this loop.
        for (int i = 6; i >= 0; i--) {
            int date = RunService.toDateInt(currentTimeMillis + i * 24 * 60 * 60 * 1000L);
            if (listStepData != null && index_db < listStepData.size() && listStepData.get(index_db).getDate() == date) {
                StepData data = listStepData.get(index_db);
                int step = data.getStep();
                days++;
                total += step;
                // Progress is that day's steps over that day's stored target; for example, 4500
                // steps against 6000 gives 0.75.
                weekProcesses[i].setProcess(step * 1.0f / data.getTarget());
                index_db++;
            } else {
                weekProcesses[i].setProcess(0);//这里设置了每天的进度,也仅仅设置了一次
            }
            int selectedPosition = convertIndex2ArrSelectedPosition(weekIndexToday);
            weekLLProcesses[i].setSelected(selectedPosition == i);//选择了本天（这里没想明白）
            weekProcesses[i].setProcessColor(getResources().getColor(selectedPosition == i ? R.color.run_week_process_color_selected : R.color.run_week_process_color_default));
            weekProcesses[i].setBackgroundColor(getResources().getColor(R.color.run_week_process_bg_color));//这里统一设置了process背景
            tvWeekProcesses[i].setTextColor(getResources().getColor(selectedPosition == i ? R.color.run_week_process_text_color_selected : R.color.run_week_process_text_color_default));
            tvWeekProcesses[i].setTypeface(Typeface.defaultFromStyle(selectedPosition == i ? Typeface.BOLD : Typeface.NORMAL));
        }
        // The average is taken only over days that have a record; three recorded days totalling
        // 9000 give 3000.0, and no records give 0.
        tvAverage.setText(String.format(getString(R.string.daily_average_suffix), days > 0 ? (total * 1.0f / days) : 0.0f));
    }

    // 将今天的星期序号转换为周数组中的位置
    private int convertIndex2ArrSelectedPosition(int index) {
        // Maps 0 to 1, 5 to 6 and 6 to 0, matching the arrays in which slot 0 holds the process_7
        // views.
        return (index + 1) % 7;
    }

    private void updateGoalValue() {
        curTarget = StepDatabase.getInstance(getActivity()).getTarget();
        DebugLog.log("curTarget = " + curTarget);
        tvStepGoalValue.setText(String.format(getString(R.string.goal_step), curTarget));
        // Today's bar and the large progress view are recomputed against the new target.
        updateTodayProcess(curStep, curTarget);
    }

    private void updateTodayProcess(int curStep, int target) {
        // A target of zero or less yields 0 and avoids dividing by zero; the same fraction goes to
        // today's bar and to the large view.
        float process = target <= 0 ? 0 : curStep * 1f / target;//这里求出了百分比
        int selectedPosition = convertIndex2ArrSelectedPosition(weekIndexToday);
        weekProcesses[selectedPosition].setProcess(process);
        stepProcess.setProcess(process);
    }

    private void updateBtnOnOff(TextView tv) {
        if (tv != null) {
            // The button's selected state drives the text, icon and event name; onClick toggles it
            // before calling this method.
            boolean selected = tv.isSelected();
            tv.setText(getString(selected ? R.string.step_on_walking : R.string.step_on_paused));
            tv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(selected ? R.drawable.step_walking : R.drawable.step_paused), null, null, null);
            Analytics.getInstance().logEvent(selected ? "walking_click" : "paused_click");
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting here, before the view exists, means the connection can arrive after initView
        // has bound the views that updateStep writes to.
        startStep();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopStep();
    }

    private void stopStep() {
        // The key conn.toString() matches the toString() used inside conn when registering, so the
        // same listener is removed.
        if (isNeedUnbind) {
            if (runService != null)
                runService.setStepListener(conn.toString(), null);
            getActivity().unbindService(conn);
        }
    }

    private void startStep() {
        // When a permission request is made, the service start waits for
        // onRequestPermissionsResult.
        if (requestPermissionIfNeed()) return;
        doStartStepService();
    }

    //▲android Q运动和健康权限申请相关
    private boolean requestPermissionIfNeed() {
        // Below API 29 no runtime request is made; 1000 is the request code checked in
        // onRequestPermissionsResult.
        boolean permissionMissing = android.os.Build.VERSION.SDK_INT >= 29 && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACTIVITY_RECOGNITION) != PackageManager.PERMISSION_GRANTED;
        if (permissionMissing) {
            requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 1000);
            return true;
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 1000) {
            boolean permissionGet = false;
            // The first grant of ACTIVITY_RECOGNITION starts the service once and ends the scan.
            for (int i = 0; i < permissions.length; i++) {
                if (permissions[i].equals(Manifest.permission.ACTIVITY_RECOGNITION) && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    permissionGet = true;
                    doStartStepService();
                    break;
                }
            }
            // On denial, a dialog is shown only while the activity is still present and not
            // finishing.
            if (!permissionGet) {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    new AlertDialog.Builder(getActivity()).setMessage(R.string.permission_granted_hint).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tracker.onClick(dialog, which);
                            dialog.dismiss();
                        }
                    }).setPositiveButton(R.string.goto_set, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Tracker.onClick(dialog, which);
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACTIVITY_RECOGNITION)) {
                                //如果用户勾选了“不再提示”，打开应用详情页面
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", PackageInfoUtil.getPackageName(getContext()), null);
                                intent.setData(uri);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityLogged(RunFragment.this, intent);
                            } else {
                                //如果用户未勾选“不再提示”，继续调用权限申请
                                requestPermissionIfNeed();
                            }
                        }
                    }).create().show();
                }
            }
        }
    }
    //▲android Q运动和健康权限申请相关

    private static void startActivityLogged(RunFragment fragment, Intent intent) {
        // Logs a fixed marker line, then starts the activity; a null intent is ignored.
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/step/fragment/RunFragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    private void doStartStepService() {
        // The bind is posted to the main thread and skipped if the activity has gone by the time
        // it runs.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (activityDestroy())
                    return;
                Intent intent = new Intent(getActivity(), RunService.class);
                // BIND_AUTO_CREATE creates the service if it is not running; the return value
                // decides whether stopStep unbinds.
                isNeedUnbind = getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
            }
        });
    }


    /**
     * Recomputes every figure from one step count: the step length comes from the database
     * (computed or fixed), the distance from step times length, the calories from curWeight, the
     * length and the steps, and the duration from the service.
     */
    private void updateStep(int step) {
        try {
            if (activityDestroy())
                return;
            this.curStep = step;
            if (tvStep != null) {
                tvStep.setText(step + "");//显示步数
            }
            float stepLength;
            StepDatabase db = StepDatabase.getInstance(getActivity());
            if (db.isAutoStepLength()) {
                stepLength = db.computeStepLength();
            } else {
                stepLength = db.getStepLength();
            }
            float distance = RunMetrics.cmToKm(step * stepLength);
            tvDistanceValue.setText(String.format(getString(R.string.km_step), distance));
            // Duration is only refreshed once the service is connected; before that, the old text
            // stays.
            if (runService != null) {
                float durationTime = RunMetrics.roundToTwoDecimals(runService.getDuration());
                tvTimeValue.setText(RunMetrics.formatDuration(durationTime));
            }
            float kcal = RunMetrics.roundToTwoDecimals(RunMetrics.calcKcal(curWeight, stepLength, step));
            tvKcalValue.setText(String.format(getString(R.string.kcal_step), kcal));
            updateTodayProcess(curStep, curTarget);
        } catch (Exception e) {
        }
    }

    private boolean activityDestroy() {
        // True when the fragment is detached or its activity is finishing or destroyed.
        return getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed();
    }


    /**
     * The same object is used for binding, for unbinding and, through toString(), as the service
     * listener key.
     */
    ServiceConnection conn = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                runService = ((RunService.LocalBinder) service).getService();
                runService.setStepListener(toString(), new StepListener() {
                    @Override
                    public void onStepChanged(int step, int time) {
                        DebugLog.log("数据更新 = " + step + "," + time);
                        // Each callback is posted to the main thread before updateStep touches the
                        // views.
                        ThreadUtils.runOnMain(new Runnable() {
                            @Override
                            public void run() {
                                updateStep(step);
                            }
                        });
                    }
                });
                // The current count is shown at once instead of waiting for the first callback.
                updateStep(runService.getCurrentStep());
            } catch (Exception e) {
            }
        }
    };

    @OnClick({R.id.btn_on_off_count, R.id.btn_step_award})
    @Override
    public void onClick(View view) {
        Tracker.onClick(view);
        if (view.getId() == R.id.btn_on_off_count) {
            // The toggled state is stored in preferences and the button is redrawn; the service is
            // told of the change only if it is already connected.
            btnOnOff.setSelected(!btnOnOff.isSelected());
            SharedPrefs.putBoolean(getContext(), "is_enable_step_count", btnOnOff.isSelected());
            updateBtnOnOff(btnOnOff);
            if (runService != null) {
                runService.onEnableStateChanged();
            }
        } else if (view.getId() == R.id.btn_step_award) {
            // With no ICoinService registered, the click does nothing.
            ICoinService award = ServiceLocator.getInstance().getService(ICoinService.class);
            if (award != null) {
                award.showCoinTaskDialog(getActivity(), curStep);
            }
        }
    }

    @OnClick(R.id.btn_funcs)
    public void onViewClicked() {
        if (!getActivity().isFinishing()) {
            Analytics.getInstance().logEvent("step_click_edit");
            RunPopmenuDialog dialog = new RunPopmenuDialog(getActivity());
            dialog.setListener(new RunPopmenuDialog.OnMenuClickListener() {
                @Override
                public void onClose() {
                    dialog.dismiss();
                }

                @Override
                public void onModifyTarget() {
                    dialog.dismiss();
                    RunTargetModifyDialog modifyDialog = new RunTargetModifyDialog(getActivity());
                    modifyDialog.show();
                    modifyDialog.setListener(new RunTargetModifyDialog.OnTargetChangeListener() {
                        @Override
                        public void onCancel() {
                            modifyDialog.dismiss();
                        }

                        @Override
                        public void onTargetChanged(int newTarget) {
                            modifyDialog.dismiss();
                            // Only the database is updated here; the goal text is refreshed by
                            // updateGoalValue when a type 3 StepEvent arrives.
                            StepDatabase.getInstance(getActivity()).setTarget(newTarget);
                        }
                    });
                }

                @Override
                public void onClearData() {
                    dialog.dismiss();
                    RunDataCleanConfirmDialog confirmDialog = new RunDataCleanConfirmDialog(getActivity());
                    confirmDialog.show();
                    confirmDialog.setListener(new RunDataCleanConfirmDialog.OnConfirmListener() {
                        @Override
                        public void onCancel() {
                            confirmDialog.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            confirmDialog.dismiss();
                            // Data is cleared only through a connected service; updateStep(0) then
                            // resets the shown figures to zero.
                            if (runService != null) {
                                runService.clearData();
                                updateStep(0);
                            }
                        }
                    });
                }

                @Override
                public void onMoreClick() {
                    dialog.dismiss();
                    ToastUtils.showToast("功能暂未开放!!!");
                }
            });
            dialog.show();
        }
    }

    /**
     * Delivered on the main thread; types 3, 0, 1 and 5 are handled and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StepEvent event) {
        DebugLog.log("event.type=" + event.type);
        if (event.type == 3) {
            updateGoalValue();
        } else if (event.type == 0) {
            updateHeightValue();
        } else if (event.type == 1) {
            updateWeightValue();
        } else if (event.type == 5) {
            // Type 5 only redraws the current count with the stored settings.
            updateStep(curStep);
        }
    }

    private void updateWeightValue() {
        // The new weight takes effect through the calorie computation in updateStep.
        curWeight = StepDatabase.getInstance(getActivity()).getWeight();
        updateStep(curStep);
    }

    private void updateHeightValue() {
        // After storing the new height, the figures are recomputed with the current count.
        curHeight = StepDatabase.getInstance(getActivity()).getHeight();
        updateStep(curStep);
    }
}
