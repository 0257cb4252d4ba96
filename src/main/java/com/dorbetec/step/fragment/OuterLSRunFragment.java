/*
 * Shows a live step count, distance and duration from a bound RunService in a small layout. On
 * Android 10 and later, onCreate checks the activity-recognition permission and either binds the
 * service at once or waits for the permission result. Once connected, the service connection
 * registers a step listener; its callbacks and the first reading all flow into updateStep on the
 * main thread. EventBus events delivered while the view exists recompute the display from the last
 * known step count. onDestroy detaches the listener and unbinds, but only if bindService had
 * succeeded.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import app.step.db.StepDatabase;
import app.step.event.StepEvent;
import app.pedometer.StepListener;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.DateTimeUtils;
import app.util2.PackageInfoUtil;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.step.R;
import com.dorbetec.step.func.RunMetrics;
import com.dorbetec.step.func.RunService;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OuterLSRunFragment extends BFragment {
    private static final String TAG = "LockscreenStepFragment";

    @Override
    protected int initLayout() {
        return R.layout.lockscreen_step_fragment;
    }

    @Override
    protected void initView(View view) {
        // Registering here pairs with the unregister in onDestroyView, so events arrive only while
        // the view exists.
        initProcessForThisWeek();
        curTarget = StepDatabase.getInstance(getActivity()).getTarget();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initProcessForThisWeek() {
        // Converts the weekday number to a zero-based index: if the helper returns 1 to 7, then 1
        // becomes 0 and 7 becomes 6.
        weekIndexToday = DateTimeUtils.todayIsoWeekday() - 1;
    }

    private void updateGoalValue() {
        curTarget = StepDatabase.getInstance(getActivity()).getTarget();
        DebugLog.log("curTarget = " + curTarget);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding starts before any view exists. updateStep copes with this by checking tvStep for
        // null and catching exceptions from the other views.
        startStep();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopStep();
    }

    private void stopStep() {
        // isNeedUnbind is true only when bindService returned true. A fragment that never bound,
        // for example while permission was still pending, skips unbindService.
        if (isNeedUnbind) {
            // The key conn.toString() is the same value the connection used when it registered the
            // listener, so this removes that exact listener.
            if (runService != null) {
                // 注销StepListener
                runService.setStepListener(conn.toString(), null);
            }
            getActivity().unbindService(conn);
        }
    }

    private void startStep() {
        if (!requestPermissionIfNeed()) {
            doStartStepService();
        }
    }

    /**
     * Returns true when a permission request has been issued, meaning the caller must not start
     * the service yet. Below Android 10 no check is made and false is returned.
     */
    private boolean requestPermissionIfNeed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            int permissionCheck = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACTIVITY_RECOGNITION);
            if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACTIVITY_RECOGNITION}, 1000);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The code 1000 matches the request made in requestPermissionIfNeed; results for other
        // request codes are ignored.
        if (requestCode == 1000) {
            boolean granted = false;
            // Scans the parallel permissions and grantResults arrays. Empty arrays leave granted
            // false, which leads to the dialog.
            for (int index = 0; index < permissions.length; index++) {
                if (permissions[index].equals(Manifest.permission.ACTIVITY_RECOGNITION) && grantResults[index] == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                    doStartStepService();
                    break;
                }
            }
            final FragmentActivity activity = getActivity();
            // The dialog is built only for an activity that is still running; otherwise the denial
            // passes without any prompt.
            if (!granted && activity != null && !activity.isFinishing()) {
                new AlertDialog.Builder(activity).setMessage(R.string.permission_granted_hint).setNegativeButton(R.string.cancel,
                        (DialogInterface dialog, int which) -> {
                            Tracker.onClick(dialog, which);
                            dialog.dismiss();
                        }).setPositiveButton(R.string.goto_set,
                        (DialogInterface dialog, int which) -> {
                            Tracker.onClick(dialog, which);
                            // When no rationale should be shown after a denial, the user is sent
                            // to this app's settings page. Otherwise the permission is requested
                            // again, and the answer comes back into this method.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, Manifest.permission.ACTIVITY_RECOGNITION)) {//被拒绝了并且勾选了不再询问
                                Intent intent = new Intent();
                                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                                intent.setData(Uri.fromParts("package", PackageInfoUtil.getPackageName(getContext()), null));
                                // NEW_TASK opens the settings screen in its own task.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivityLogged(OuterLSRunFragment.this, intent);
                            } else {
                                requestPermissionIfNeed();
                            }
                        }).create().show();
            }
        }
    }

    // Logs the call, then starts the activity if an intent was given
    public static void startActivityLogged(OuterLSRunFragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/step/fragment/OuterLSRunFragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }

    /**
     * Set in doStartStepService and read by stopStep to decide whether unbinding is needed.
     */
    private boolean isNeedUnbind;

    private void doStartStepService() {
        // Posts to the main thread and re-checks the activity first, so a result that arrives
        // after the activity began finishing does not bind the service.
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                if (activityDestroy()) {
                    return;
                }
                Intent intent = new Intent(getActivity(), RunService.class);
                isNeedUnbind = getActivity().bindService(intent, conn, Context.BIND_AUTO_CREATE);
            }
        });
    }

    private RunService runService;

    /**
     * Both the first reading and later listener callbacks reach updateStep. Each callback is
     * posted to the main thread before it touches views.
     */
    ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Inside this anonymous class, toString() is the connection's own, the same key
            // stopStep passes as conn.toString().
            runService = ((RunService.LocalBinder) service).getService();
            //给RunService添加监听
            runService.setStepListener(toString(), new StepListener() {
                @Override
                public void onStepChanged(int step, int calories) {
                    DebugLog.log("数据更新 = " + step + "," + calories);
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
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private int weekIndexToday = 0;

    /**
     * Stores step so event handlers can redraw with it later, then derives distance and duration.
     * The whole body is wrapped, so any exception, such as runService still being null or a view
     * not yet bound, leaves the screen unchanged.
     */
    private void updateStep(int step) {
        try {
            if (activityDestroy()) {
                return;
            }
            curStep = step;
            if (tvStep != null) {
                tvStep.setText("" + step);
            }
            final StepDatabase stepDatabase = StepDatabase.getInstance(getActivity());
            // Step length is the computed value when auto step length is on, otherwise the stored
            // one. Its product with curStep goes through RunMetrics.cmToKm and is shown with the
            // km_step format.
            float stepLength = stepDatabase.isAutoStepLength() ? stepDatabase.computeStepLength() : stepDatabase.getStepLength();
            float curDis = RunMetrics.cmToKm(curStep * stepLength);
            tvDistanceValue.setText(String.format(getString(R.string.km_step), curDis));

            // Duration is read from the service on every refresh, rounded by roundToTwoDecimals,
            // then formatted for display.
            float maxDuration = runService.getDuration();
            maxDuration = RunMetrics.roundToTwoDecimals(maxDuration);
            tvTimeValue.setText(RunMetrics.formatDuration(maxDuration));
        } catch (Exception ignored) {
        }
    }

    private boolean activityDestroy() {
        // Any one of the three conditions means the views may be gone, so callers skip their
        // update.
        if (getActivity() == null || getActivity().isFinishing() || getActivity().isDestroyed()) {
            return true;
        }
        return false;
    }

    private int curStep = 0;
    private int curTarget = 0;

    @Override
    protected void initData() {

    }

    @BindView(R.id.tv_step_value)
    TextView tvStep;

    @BindView(R.id.tv_time_value)
    TextView tvTimeValue;

    @BindView(R.id.tv_distance_value)
    TextView tvDistanceValue;

    /**
     * Runs on the main thread. Types 0, 1 and 5 all recompute the display from curStep, type 3
     * only reloads curTarget, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(StepEvent event) {
        DebugLog.log("event.type=" + event.type);
        if (event.type == 3) {
            // 目标修改
            updateGoalValue();
        } else if (event.type == 0) {
            // 身高修改
            updateHeightValue();
        } else if (event.type == 1) {
            // 体重修改
            updateWeightValue();
        } else if (event.type == 5) {
            updateStep(curStep);
        }
    }

    private void updateWeightValue() {
        updateStep(curStep);
    }

    private void updateHeightValue() {
        updateStep(curStep);
    }

}
