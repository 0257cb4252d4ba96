/*
 * Schedules a delayed dialog per scene type on the main thread and allows it to be cancelled.
 * trigger reuses one cached Runnable per type, cancels any pending post of it and reposts it with
 * a delay from CloudConfig, so repeated triggers restart the wait instead of stacking. When the
 * Runnable runs, it drops itself from the cache and shows the task-wall guide on the current
 * activity. If that guide is not shown, it tries the other guide dialog instead.
 */
package app.oblatix;

import android.app.Activity;
import android.content.DialogInterface;

import app.config2.CloudConfig;
import app.reward.coin.TaskWallGuideDialog;
import app.router.ServiceLocator;

import com.dorbetec.baselib.router.service.IAppService;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.reward.arouter.CoinModuleService;
import com.dorbetec.reward.dialog.AdjoeGuideDialog;

import java.util.HashMap;

/**
 * 场景触发器
 */
public class SceneTrigger {

    /**
     * Caches the Runnable per type so that cancelOnMain receives the same instance that was
     * posted.
     */
    private static HashMap<Integer, Runnable> runnables = new HashMap<>();

    public static void trigger(int sceneType) {
        long delay = getDelay(sceneType);
        Runnable r = getSceneRunnable(sceneType);
        DebugLog.log("触发场景 delay = " + delay + ", sceneType = " + sceneType);
        // Cancelling before reposting means a second trigger within the delay restarts the wait
        // rather than queuing a second run.
        ThreadUtils.cancelOnMain(r);
        ThreadUtils.runOnMainDelayed(r, delay);
    }

    public static void cancel(int sceneType) {
        // Removing the entry means a later trigger builds a fresh Runnable.
        ThreadUtils.cancelOnMain(removeScene(sceneType));
        DebugLog.log("撤销场景 sceneType = " + sceneType);
    }

    private static long getDelay(int sceneType) {
        switch (sceneType) {
            case 1:
                return CloudConfig.getInstance().getBackHomeDelay();
            case 0:
                return CloudConfig.getInstance().getSceneSwitchTabDelay();
        }
        // Any type other than 0 or 1 is posted with zero delay.
        return 0;
    }

    private static Runnable getSceneRunnable(int sceneType) {
        Runnable runnable = runnables.get(sceneType);
        if (runnable == null) {
            runnable = () -> runScene(sceneType);
            runnables.put(sceneType, runnable);
            DebugLog.log("新增场景任务 sceneType = " + sceneType);
        }
        return runnable;
    }

    private static void runScene(int sceneType) {
        removeScene(sceneType);
        executeScene(sceneType);
    }

    private static Runnable removeScene(int sceneType) {
        DebugLog.log("删除场景任务 sceneType = " + sceneType);
        return runnables.remove(sceneType);
    }

    private static void executeScene(int sceneType) {
        DebugLog.log("执行场景任务 sceneType = " + sceneType);
        IAppService service = ServiceLocator.getInstance().getService(IAppService.class);

        Activity activity = null;
        // The service may be absent, or its reference's get() may return null; both cases end at
        // the null check below.
        if (service != null && service.getCurrentActivity() != null) {
            activity = service.getCurrentActivity().get();
        }
        if (activity == null) {
            DebugLog.log("activity == null, intercept!");
            return;
        }
        if (activity.isFinishing()
                || activity.isDestroyed()) {
            DebugLog.log("activity.isFinishing() || activity.isDestroyed(), intercept!");
            return;
        }
        // At most one dialog is attempted per run; the second guide is tried only when the
        // task-wall dialog reports it was not shown.
        if (showTaskWallDialog(activity, null)) {
            DebugLog.log("执行 TaskWallDialog 的展示");
            return;
        }
        DebugLog.log("尝试执行 AdjoeGuideDialog 的展示");
        showGuideDialog(activity, null);
    }


    private static boolean showTaskWallDialog(Activity activity, CoinModuleService.DialogCallback callback) {
        // 引导任务卡
        TaskWallGuideDialog dialog = new TaskWallGuideDialog(activity);
        boolean isShown = dialog.showTodayGuide(activity);
        // The callback fires at once when nothing was shown, or later through the dismiss
        // listener, so it runs once in each case.
        dialog.setOnDismissListener(di -> onTaskWallDismiss(callback, di));
        if (!isShown && callback != null) {
            callback.onFinish();
        }
        return isShown;
    }

    private static void onTaskWallDismiss(CoinModuleService.DialogCallback callback, DialogInterface dialog) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * executeScene passes a null callback, so that path sends no finish notice; other callers can
     * pass one.
     */
    public static boolean showGuideDialog(Activity activity, CoinModuleService.DialogCallback callback) {
        AdjoeGuideDialog dialog = new AdjoeGuideDialog(activity);
        boolean isShown = dialog.showIfNeeded(activity);
        dialog.setOnDismissListener(di -> onGuideDismiss(callback, di));
        if (!isShown && callback != null) {
            callback.onFinish();
        }
        return isShown;
    }

    private static void onGuideDismiss(CoinModuleService.DialogCallback callback, DialogInterface dialog) {
        if (callback != null) {
            callback.onFinish();
        }
    }
}
