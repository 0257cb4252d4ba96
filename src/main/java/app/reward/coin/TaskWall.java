/*
 * Keeps one shared TaskData snapshot of the daily reward-task state: the step reward counts, the
 * sign-in streak, and a play count and a done flag for each of the wheel, scratch and tiger tasks.
 * loadState reads the snapshot from date-scoped preferences on a background thread, first asking
 * the server for sign-in progress when no streak is stored, and syncCounts then publishes it to
 * data and to the single listener on the main thread. The receive methods take a coin amount from
 * the country's rule in getCoinRule and submit it through
 * PriraToManager.completeMissionWithOverlay. On success, or on a code that means the mission is
 * already done, they update data, save it in the background and post a refresh. The onPlayed
 * methods count plays, and the guide methods show a dialog leading to TaskWallActivity once a
 * count reaches its limit. The receive methods only pay once data has been loaded through
 * setListener; before that they answer -1 "params error!".
 */
package app.reward.coin;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;

import app.analytics.AttributionTracker;
import app.analytics2.Analytics;
import app.config2.CloudConfig;
import app.config2.ConfigCallback;
import app.oblatix.PriraToManager;
import app.user2.UserInfoStore;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.TaskWallActivity;
import com.dorbetec.reward.dialog.PedometerAwardErrDialog;
import com.dorbetec.reward.manager.RewardConfigResolver;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalMissionsProgress;

import java.util.HashMap;

/**
 * Every member is static, so data, listener and the cached rule are shared across the whole
 * process and touched from both the main thread and background tasks.
 */
public class TaskWall {

    /**
     * Stays null until isCoinSupported reaches a decision, and after that the same true or false
     * is returned without checking again. Nothing in this class resets it.
     */
    private static Boolean supportCache;

    // Coin rule cached for the last requested country
    private static StepRewardConfig coinRule;

    /**
     * Receives the shared TaskData object itself, so later changes made by this class show up
     * through the reference it already holds.
     */
    public interface DataLoadedListener {
        void onLoaded(TaskData taskData);
    }

    /**
     * Lets querySignInProgress resume loadState once the remote query ends, whether it succeeded
     * or failed.
     */
    public interface SimpleCallback {
        void onFinished();
    }

    /**
     * Package-level entry that posts a listener notification to the main thread. The reward
     * callbacks call it after they change data.
     */
    static void refresh() {
        TaskWall.notifyListenerOnMain();
    }

    /**
     * An organic install caches false at once. An empty country returns false without caching, so
     * a later call checks again. Otherwise the remote flag and the local list must both agree: for
     * "US" with the remote flag true the result is true, while "ES" is missing from the list and
     * gives false even when the remote flag is true.
     */
    public static boolean isCoinSupported() {
        if (supportCache == null) {
            if (AttributionTracker.isOrganic()) {
                DebugLog.log("积分墙活动,自然量不展示");
                TaskWall.supportCache = false;
                return false;
            }
            String countryId = UserInfoStore.getCountryId();
            if (TextUtils.isEmpty(countryId)) return false;

            Boolean isRemoteEnabled = CloudConfig.getInstance().isTaskWallEnabledForCountry(countryId);
            String localSupportedCountries = "BR,JP,US,FR,DE,TW,VN,IN,TH,MY,MX,GB,ID,RU";
            // Membership is tested with String.contains on the comma-joined list, not by splitting
            // it.
            boolean isLocalSupported = localSupportedCountries.contains(countryId);

            DebugLog.log(" countryid = " + countryId + ", isRemoteSupport = " + isRemoteEnabled
                    + ", isLocalSupport = " + isLocalSupported);

            TaskWall.supportCache = isRemoteEnabled && isLocalSupported;
        }
        return TaskWall.supportCache;
    }

    /**
     * Null until the first load finishes. After that it is the object every reward callback
     * changes in place.
     */
    public static TaskData data;
    /**
     * Only one listener is held; each call to setListener replaces the previous one.
     */
    public static DataLoadedListener listener;
    // Filled by the load and published to data only once all stored values are read
    private static TaskData loading;

    /**
     * If nothing is loaded yet, a background load starts and the listener is called later on the
     * main thread from syncCounts. A null listener still starts the load. If data already exists,
     * the listener is called at once on the caller's thread.
     */
    public static void setListener(DataLoadedListener dl) {
        listener = dl;
        if (data == null) {
            scheduleLoad();
        } else if (dl != null) {
            dl.onLoaded(data);
        }
    }

    public static void clearListener() {
        listener = null;
    }

    private static void scheduleLoad() {
        ThreadUtils.runInBackground(() -> loadState());
    }

    /**
     * Fills a fresh object in loading, so data is never swapped for a half-read snapshot. A stored
     * streak of -1 means the key is missing, which triggers the remote sign-in query before the
     * counts are read.
     */
    private static void loadState() {
        loading = new TaskData();
        loading.signDays = loadSignDays(-1);
        if (loading.signDays == -1) {
            TaskWall.querySignInProgress(new SimpleCallback() {
                @Override
                public void onFinished() {
                    // The streak is read again with default 0 because the query only writes the
                    // signed-today flag. If the key is still missing, the streak starts at 0.
                    loading.signDays = loadSignDays(0);
                    loading.signedToday = PrefsUtils.getDateScopedBoolean("task_wall_is_signed_today", false);
                    // A confirmed sign-in today counts as at least one day. For example, a stored
                    // 0 with signedToday true becomes 1 and is written back.
                    if (loading.signedToday) {
                        loading.signDays = Math.max(1, loading.signDays);
                        PrefsUtils.putInt("task_wall_signdays_count_new", loading.signDays);
                    }
                    syncCounts();
                }
            });
        } else {
            loading.signedToday = PrefsUtils.getDateScopedBoolean("task_wall_is_signed_today", false);
            syncCounts();
        }
    }

    /**
     * A finished streak starts over on a later day. A stored 7 with no sign-in today is written
     * and returned as 0, while a stored 7 with a sign-in today stays 7 so today's state is kept.
     * Smaller values pass through unchanged, including the -1 default used by loadState.
     */
    private static int loadSignDays(int defaultVal) {
        int signdays = PrefsUtils.getInt3("task_wall_signdays_count_new", defaultVal);
        boolean signedToday = PrefsUtils.getDateScopedBoolean("task_wall_is_signed_today", false);
        if (signdays >= 7 && !signedToday) {
            PrefsUtils.putInt("task_wall_signdays_count_new", 0);
            signdays = 0;
        }
        return signdays;
    }

    /**
     * True once five step rewards have been received. It is false while data is not loaded.
     */
    public static boolean isTigerComplete() {
        return data != null && data.stepReceivedCount >= 5;
    }

    /**
     * Stores the signed-today flag from the server's answer and calls back in both outcomes, so
     * loadState always reaches syncCounts. On failure the stored flag is left as it was.
     */
    private static void querySignInProgress(SimpleCallback callback) {
        PriraToManager.queryMissionProgress("DimSignIn", new ConfigCallback<NormalMissionsProgress.MissionProgress>() {
            @Override
            public void onSuccess(NormalMissionsProgress.MissionProgress progress) {
                DebugLog.log("查询签到任务进度成功 progress = " + progress);
                // Only a completion with a positive count whose timestamp falls on the device's
                // current local day counts. A completion from yesterday, or a null progress,
                // stores false.
                boolean signed = progress != null
                        && progress.getTimesDone() > 0
                        && DateUtils.isToday(progress.getTimeStamp());
                PrefsUtils.putDateScopedBoolean("task_wall_is_signed_today", signed);
                callback.onFinished();
            }

            @Override
            public void onResult(int code, String msg) {
                DebugLog.log("查询签到任务进度失败 code = " + code + ", msg = " + msg);
                callback.onFinished();
            }
        });
    }

    /**
     * Reads the remaining date-scoped counters into loading. The listener notification is posted
     * to the main thread because this runs on a background thread, or inside the query callback.
     */
    private static void syncCounts() {
        loading.stepCompletedCount = PrefsUtils.getDateScopedInt("task_wall_step_ex_completed_count", 0);
        loading.stepReceivedCount = PrefsUtils.getDateScopedInt("task_wall_step_ex_received_count", 0);
        loading.zhuanpanCount = PrefsUtils.getDateScopedInt("task_wall_zhuanpan_count_today", 0);
        loading.zhuanpanDone = PrefsUtils.getDateScopedBoolean("task_wall_is_zhuanpan_today", false);
        loading.guakaCount = PrefsUtils.getDateScopedInt("task_wall_guaka_count_today", 0);
        loading.guakaDone = PrefsUtils.getDateScopedBoolean("task_wall_is_guaka_today", false);
        loading.lhjCount = PrefsUtils.getDateScopedInt("task_wall_lhj_count_today", 0);
        loading.lhjDone = PrefsUtils.getDateScopedBoolean("task_wall_is_lhj_today", false);
        // Assigned only after every field is read, so callers never see a partly loaded snapshot.
        data = loading;
        if (listener != null) {
            ThreadUtils.runOnMain(() -> notifyLoaded());
        }
    }

    /**
     * Checks the listener again, because clearListener may run between posting this task and
     * running it.
     */
    private static void notifyLoaded() {
        if (listener != null) listener.onLoaded(data);
    }

    /**
     * The amount comes from getStepCoins. Zero means nothing is owed or data is not loaded, and
     * the callback then gets -1 "params error!" without any remote call.
     */
    public static void receiveStepCoins(final Context context, final String countryCode,
                                        final ConfigCallback<NormalMissionResult> callback) {
        final int coinAmount = TaskWall.getStepCoins(countryCode);
        if (coinAmount <= 0) {
            DebugLog.log("参数错误,coin <= 0");
            if (callback != null) {
                callback.onResult(-1, "params error!");
            }
            return;
        }
        PriraToManager.completeMissionWithOverlay(context, true, "StepExCoins", coinAmount, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onResult(int resultCode, String errorMessage) {
                HashMap<String, String> params = new HashMap<>();
                // The reason is the message followed by the code; for example "timeout" with code
                // 500 gives "timeout500".
                params.put("reason", errorMessage + resultCode);
                Analytics.getInstance().logEvent2("activity_step_failed", params);
                // Forcing both counts to 5 makes getStepCoins return 0 and isTigerComplete return
                // true, so no further step reward is offered today.
                if (TaskWall.isMissionAlreadyDone(resultCode)) {
                    data.stepCompletedCount = 5;
                    data.stepReceivedCount = 5;
                    ThreadUtils.runInBackground(() -> saveStepCounts());
                    TaskWall.refresh();
                }
                if (callback != null) {
                    callback.onResult(resultCode, errorMessage);
                }
            }

            // 保存 completed 和 received 两个计数
            private static void saveStepCounts() {
                PrefsUtils.putDateScopedInt("task_wall_step_ex_completed_count", data.stepCompletedCount);
                PrefsUtils.putDateScopedInt("task_wall_step_ex_received_count", data.stepReceivedCount);
            }

            @Override
            public void onSuccess(NormalMissionResult result) {
                Analytics.getInstance().logEvent3("activity_step_success");
                if (data != null) {
                    // Received catches up to completed, so the next getStepCoins call starts after
                    // the indexes just paid. For example, 2 and 4 become 4 and 4.
                    data.stepReceivedCount = data.stepCompletedCount;
                    HashMap<String, String> params = new HashMap<>();
                    params.put("count", "" + data.stepReceivedCount);
                    Analytics.getInstance().logEvent2("activity_step_count", params);
                    // Reaching five received rewards also logs the tiger-complete event.
                    if (data.stepReceivedCount >= 5) {
                        Analytics.getInstance().logEvent3("activity_tiger_complete");
                    }
                    ThreadUtils.runInBackground(() -> saveStepReceived());
                    TaskWall.refresh();
                }
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            // 只保存 received 计数
            private static void saveStepReceived() {
                PrefsUtils.putDateScopedInt("task_wall_step_ex_received_count", data.stepReceivedCount);
            }
        });
    }

    /**
     * Posts to the main thread so the listener is always called there, even when the caller is on
     * a background thread.
     */
    private static void notifyListenerOnMain() {
        ThreadUtils.runOnMain(() -> notifyListenerWithData());
    }

    /**
     * Skips the call when no data is loaded, so a listener never receives null.
     */
    private static void notifyListenerWithData() {
        if (listener != null && data != null) {
            listener.onLoaded(data);
        }
    }

    /**
     * Adds up the rule's stepCoins entries for each completed step not yet received. With
     * stepCoins {10,20,30,40,50}, received 2 and completed 4, indexes 2 and 3 give 30+40=70. When
     * received is 5 or more, or not below completed, the result is 0, and the loop also stops at
     * the end of the array.
     */
    private static int getStepCoins(String countryCode) {
        int totalCoins = 0;
        if (data != null && data.stepReceivedCount < data.stepCompletedCount && 5 > data.stepReceivedCount) {
            for (int i = data.stepReceivedCount; i < data.stepCompletedCount && i < getCoinRule(countryCode).getStepCoins().length; ++i) {
                totalCoins += getCoinRule(countryCode).getStepCoins()[i];
            }
            DebugLog.log("本次计步奖励的金币数额 = " + totalCoins + ", data.stepReceivedCount= " + data.stepReceivedCount + ", data.stepCompletedCount=" + data.stepCompletedCount);
        }
        return totalCoins;
    }

    /**
     * The increment runs in the background while a notification is posted right away.
     * incrementStepCompleted posts a second notification after it changes data, as long as a
     * listener is set.
     */
    public static void onStepCompleted() {
        ThreadUtils.runInBackground(() -> incrementStepCompleted());
        TaskWall.notifyListenerOnMain();
    }

    /**
     * Without loaded data, the count is only raised in preferences, where loadState's syncCounts
     * will later read it.
     */
    private static void incrementStepCompleted() {
        int completedCount;
        if (data != null) {
            completedCount = ++data.stepCompletedCount;
            if (listener != null) {
                ThreadUtils.runOnMain(() -> notifyStepCompleted());
            }
        } else {
            completedCount = PrefsUtils.getDateScopedInt("task_wall_step_ex_completed_count", 0) + 1;
        }
        PrefsUtils.putDateScopedInt("task_wall_step_ex_completed_count", completedCount);
    }

    private static void notifyStepCompleted() {
        if (listener != null) listener.onLoaded(data);
    }

    /**
     * signDays is the index into the rule's signCoins: a streak of 0 pays the first entry and a
     * streak of 2 pays the third. Already signed today, an index outside the array, or a
     * non-positive entry ends with -1 "params error!".
     */
    public static void receiveSignInCoins(final Context context, final String countryCode,
                                          final ConfigCallback<NormalMissionResult> callback) {
        int coinAmount = 0;
        if (data != null && !data.signedToday && data.signDays >= 0 && data.signDays < getCoinRule(countryCode).getSignCoins().length) {
            coinAmount = getCoinRule(countryCode).getSignCoins()[data.signDays];
        }
        if (coinAmount <= 0) {
            if (callback != null) {
                callback.onResult(-1, "params error!");
            }
            return;
        }
        PriraToManager.completeMissionWithOverlay(context, true, "DimSignIn", coinAmount, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onResult(int resultCode, String errorMessage) {
                // An already-done code marks today as signed and keeps the streak at least 1, but
                // does not advance it, since no coins were granted by this call.
                if (TaskWall.isMissionAlreadyDone(resultCode)) {
                    data.signedToday = true;
                    data.signDays = Math.max(1, data.signDays);
                    TaskWall.refresh();
                    ThreadUtils.runInBackground(new Runnable() {
                        @Override
                        public void run() {
                            PrefsUtils.putInt("task_wall_signdays_count_new", data.signDays);
                            PrefsUtils.putDateScopedBoolean("task_wall_is_signed_today", data.signedToday);
                        }
                    });
                }
                if (callback != null) {
                    callback.onResult(resultCode, errorMessage);
                }
            }

            @Override
            public void onSuccess(NormalMissionResult result) {
                // A success advances the streak, for example from 2 to 3. Once it reaches 7,
                // loadSignDays resets it to 0 on a later day without a sign-in.
                data.signDays++;
                data.signedToday = true;
                ThreadUtils.runInBackground(new Runnable() {
                    @Override
                    public void run() {
                        PrefsUtils.putInt("task_wall_signdays_count_new", data.signDays);
                        PrefsUtils.putDateScopedBoolean("task_wall_is_signed_today", data.signedToday);
                    }
                });
                TaskWall.refresh();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }
        });
    }

    /**
     * The wheel's daily play limit comes from RewardConfigResolver, not from the country coin
     * rule. guideZhuanpan compares the play count against it.
     */
    public static int getZhuanpanLimit() {
        return RewardConfigResolver.getWheelCount();
    }

    /**
     * Pays the rule's fixed wheel amount once per day, gated only by zhuanpanDone. The play count
     * is not checked here, only in guideZhuanpan.
     */
    public static void receiveWheelCoins(final Context context, final String countryCode,
                                         final ConfigCallback<NormalMissionResult> callback) {
        int coinAmount = 0;
        if (data != null && !data.zhuanpanDone) {
            coinAmount = getCoinRule(countryCode).getZhuanPanCoin();
        }
        if (coinAmount <= 0) {
            DebugLog.log("参数错误,coin <= 0");
            if (callback != null) {
                callback.onResult(-1, "params error!");
            }
            return;
        }
        PriraToManager.completeMissionWithOverlay(context, true, "Wheel8Times", coinAmount, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onResult(int resultCode, String errorMessage) {
                HashMap<String, String> params = new HashMap<>();
                params.put("reason", errorMessage + resultCode);
                Analytics.getInstance().logEvent2("activity_wheel_failed", params);
                // Setting the flag on an already-done code as well stops the wheel reward from
                // being offered again today.
                if (TaskWall.isMissionAlreadyDone(resultCode)) {
                    data.zhuanpanDone = true;
                    TaskWall.refresh();
                    ThreadUtils.runInBackground(() -> saveWheelDoneOnFailure());
                }
                if (callback != null) {
                    callback.onResult(resultCode, errorMessage);
                }
            }

            // Writes whatever zhuanpanDone holds when the background task runs, which is true
            // right after the line above.
            private static void saveWheelDoneOnFailure() {
                PrefsUtils.putDateScopedBoolean("task_wall_is_zhuanpan_today", data.zhuanpanDone);
            }

            @Override
            public void onSuccess(NormalMissionResult result) {
                // The flag is set before the save is queued, so the background write stores true.
                data.zhuanpanDone = true;
                Analytics.getInstance().logEvent3("activity_wheel_success");
                ThreadUtils.runInBackground(() -> saveWheelDone());
                TaskWall.refresh();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            private static void saveWheelDone() {
                PrefsUtils.putDateScopedBoolean("task_wall_is_zhuanpan_today", data.zhuanpanDone);
            }
        });
    }

    /**
     * The scratch limit also comes from RewardConfigResolver. guideGuaka compares guakaCount
     * against it.
     */
    public static int getGuakaLimit() {
        return RewardConfigResolver.getCardCount();
    }

    /**
     * Same flow as receiveWheelCoins, but gated by guakaDone, paying the rule's GuaKa amount and
     * saving under the guaka key.
     */
    public static void receiveScratchCoins(final Context context, final String countryCode,
                                           final ConfigCallback<NormalMissionResult> callback) {
        int coinAmount = 0;
        if (data != null && !data.guakaDone) {
            coinAmount = getCoinRule(countryCode).getGuaKaCoin();
        }
        if (coinAmount <= 0) {
            DebugLog.log("参数错误,coin <= 0");
            if (callback != null) {
                callback.onResult(-1, "params error!");
            }
            return;
        }
        PriraToManager.completeMissionWithOverlay(context, true, "Scratch10Times", coinAmount, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onResult(int resultCode, String errorMessage) {
                HashMap<String, String> params = new HashMap<>();
                params.put("reason", errorMessage + resultCode);
                Analytics.getInstance().logEvent2("activity_scratch_failed", params);
                if (TaskWall.isMissionAlreadyDone(resultCode)) {
                    data.guakaDone = true;
                    TaskWall.refresh();
                    ThreadUtils.runInBackground(() -> saveScratchDoneOnFailure());
                }
                if (callback != null) {
                    callback.onResult(resultCode, errorMessage);
                }
            }

            private static void saveScratchDoneOnFailure() {
                PrefsUtils.putDateScopedBoolean("task_wall_is_guaka_today", data.guakaDone);
            }

            @Override
            public void onSuccess(NormalMissionResult result) {
                Analytics.getInstance().logEvent3("activity_scratch_success");
                data.guakaDone = true;
                ThreadUtils.runInBackground(() -> saveScratchDone());
                TaskWall.refresh();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            private static void saveScratchDone() {
                PrefsUtils.putDateScopedBoolean("task_wall_is_guaka_today", data.guakaDone);
            }
        });
    }

    /**
     * Reads RewardConfigResolver's count, which guideLhj compares with lhjCount.
     */
    public static int getLhjLimit() {
        // The slot machine's daily count from the coin rule. guideLhj reads it once and uses that
        // value for both paths.
        return RewardConfigResolver.getTigerCount();
    }

    /**
     * Same flow as the other game rewards, gated by lhjDone and paying the rule's Lhj amount. Its
     * success path sets the flag before queueing the write, so true is stored.
     */
    public static void receiveTigerCoins(final Context context, final String countryCode,
                                         final ConfigCallback<NormalMissionResult> callback) {
        int coinAmount = 0;
        if (data != null && !data.lhjDone) {
            coinAmount = getCoinRule(countryCode).getLhjCoin();
        }
        if (coinAmount <= 0) {
            DebugLog.log("参数错误,coin <= 0");
            if (callback != null) {
                callback.onResult(-1, "params error!");
            }
            return;
        }
        PriraToManager.completeMissionWithOverlay(context, true, "Tiger5Times", coinAmount, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onResult(int resultCode, String errorMessage) {
                HashMap<String, String> params = new HashMap<>();
                params.put("reason", errorMessage + resultCode);
                Analytics.getInstance().logEvent2("activity_tiger_failed", params);
                if (TaskWall.isMissionAlreadyDone(resultCode)) {
                    data.lhjDone = true;
                    TaskWall.refresh();
                    ThreadUtils.runInBackground(() -> saveTigerDoneOnFailure());
                }
                if (callback != null) {
                    callback.onResult(resultCode, errorMessage);
                }
            }

            private static void saveTigerDoneOnFailure() {
                PrefsUtils.putDateScopedBoolean("task_wall_is_lhj_today", data.lhjDone);
            }

            @Override
            public void onSuccess(NormalMissionResult result) {
                data.lhjDone = true;
                ThreadUtils.runInBackground(() -> saveTigerDone());
                Analytics.getInstance().logEvent3("activity_tiger_success");
                TaskWall.refresh();
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            private static void saveTigerDone() {
                PrefsUtils.putDateScopedBoolean("task_wall_is_lhj_today", data.lhjDone);
            }
        });
    }

    /**
     * Counts one wheel play, in memory and then in preferences when data is loaded, or straight in
     * preferences otherwise. The posted notification reaches the listener only when data exists.
     */
    public static void onZhuanpanPlayed() {
        if (data != null) {
            data.zhuanpanCount++;
            ThreadUtils.runInBackground(() -> saveZhuanpanCount());
        } else {
            ThreadUtils.runInBackground(() -> incrementStoredZhuanpanCount());
        }
        TaskWall.notifyListenerOnMain();
    }

    private static void saveZhuanpanCount() {
        PrefsUtils.putDateScopedInt("task_wall_zhuanpan_count_today", data.zhuanpanCount);
    }

    // data == null：先读再 +1 再写
    private static void incrementStoredZhuanpanCount() {
        int n = PrefsUtils.getDateScopedInt("task_wall_zhuanpan_count_today", 0);
        PrefsUtils.putDateScopedInt("task_wall_zhuanpan_count_today", n + 1);
    }

    /**
     * The limit is read on the caller's thread and handed to the background check when data is not
     * loaded. With a limit of 8, a count of 8 shows the dialog and a count of 7 does nothing.
     */
    public static void guideZhuanpan(final Activity activity) {
        int limit = TaskWall.getZhuanpanLimit();
        if (data != null) {
            if (data.zhuanpanCount >= limit) {
                TaskWall.handleAwardDialog(activity, "zhuanpan_task_guide");
            }
        } else {
            ThreadUtils.runInBackground(() -> guideZhuanpanIfReached(limit, activity, "zhuanpan_task_guide"));
        }
    }

    // background 路径（data == null）：读 KEY 而非 data.zhuanpanCount
    private static void guideZhuanpanIfReached(int limit, Activity activity, String source) {
        // This runs on a background thread, which is fine because handleAwardDialog posts the
        // dialog work to the main thread.
        int count = PrefsUtils.getDateScopedInt("task_wall_zhuanpan_count_today", 0);
        if (count >= limit) {
            TaskWall.handleAwardDialog(activity, source);
        }
    }

    /**
     * Same two paths as onZhuanpanPlayed, for the scratch counter key.
     */
    public static void onGuakaPlayed() {
        if (data != null) {
            data.guakaCount++;
            ThreadUtils.runInBackground(() -> saveGuakaCount());
        } else {
            ThreadUtils.runInBackground(() -> incrementStoredGuakaCount());
        }
        TaskWall.notifyListenerOnMain();
    }

    private static void saveGuakaCount() {
        PrefsUtils.putDateScopedInt("task_wall_guaka_count_today", data.guakaCount);
    }

    // data == null：先读再 +1 再写
    private static void incrementStoredGuakaCount() {
        int n = PrefsUtils.getDateScopedInt("task_wall_guaka_count_today", 0);
        PrefsUtils.putDateScopedInt("task_wall_guaka_count_today", n + 1);
    }

    /**
     * Same decision as guideZhuanpan, using the scratch count, the scratch limit and the source
     * "guaka_task_guide".
     */
    public static void guideGuaka(final Activity activity) {
        int limit = TaskWall.getGuakaLimit();
        if (data != null) {
            if (data.guakaCount >= limit) {
                TaskWall.handleAwardDialog(activity, "guaka_task_guide");
            }
        } else {
            ThreadUtils.runInBackground(() -> guideGuakaIfReached(limit, activity, "guaka_task_guide"));
        }
    }

    // background 路径（data == null）：读 KEY 而非 data.guakaCount
    private static void guideGuakaIfReached(int limit, Activity activity, String source) {
        int count = PrefsUtils.getDateScopedInt("task_wall_guaka_count_today", 0);
        if (count >= limit) {
            TaskWall.handleAwardDialog(activity, source);
        }
    }

    /**
     * Same two paths as onZhuanpanPlayed, for the lhj counter key.
     */
    public static void onLhjPlayed() {
        if (data != null) {
            data.lhjCount++;
            ThreadUtils.runInBackground(() -> saveLhjCount());
        } else {
            ThreadUtils.runInBackground(() -> incrementStoredLhjCount());
        }
        TaskWall.notifyListenerOnMain();
    }

    private static void saveLhjCount() {
        PrefsUtils.putDateScopedInt("task_wall_lhj_count_today", data.lhjCount);
    }

    // data == null：先读再 +1 再写
    private static void incrementStoredLhjCount() {
        int n = PrefsUtils.getDateScopedInt("task_wall_lhj_count_today", 0);
        PrefsUtils.putDateScopedInt("task_wall_lhj_count_today", n + 1);
    }

    /**
     * Same decision as guideZhuanpan, using lhjCount, getLhjLimit and the source "lhj_task_guide".
     */
    public static void guideLhj(final Activity activity) {
        int limit = TaskWall.getLhjLimit();
        if (data != null) {
            if (data.lhjCount >= limit) {
                TaskWall.handleAwardDialog(activity, "lhj_task_guide");
            }
        } else {
            ThreadUtils.runInBackground(() -> guideLhjIfReached(limit, activity, "lhj_task_guide"));
        }
    }

    // background 路径（data == null）：读 KEY 而非 data.lhjCount
    private static void guideLhjIfReached(int limit, Activity activity, String source) {
        int count = PrefsUtils.getDateScopedInt("task_wall_lhj_count_today", 0);
        if (count >= limit) {
            TaskWall.handleAwardDialog(activity, source);
        }
    }

    /**
     * Can be called from a background thread by the guide checks. The support check runs on that
     * thread, and only the dialog work is posted to the main thread.
     */
    private static void handleAwardDialog(Activity activity, String source) {
        if (isCoinSupported()) {
            ThreadUtils.runOnMain(() -> showAwardDialog(activity, source));
        }
    }

    private static void showAwardDialog(Activity activity, String source) {
        // A finishing activity gets no dialog, since showing a window on it would fail.
        if (activity != null && !activity.isFinishing()) {
            String btnText = activity.getString(R.string.go);
            String content = activity.getString(R.string.taskwall_taskcomplete_hint_dialog);
            PedometerAwardErrDialog dialog = new PedometerAwardErrDialog(activity, btnText, content, false);
            dialog.setClickListener(view -> onAwardDialogConfirm(dialog, activity, source, view));
            dialog.show();
        }
    }

    /**
     * The dialog is dismissed before the activity finishes, so its window is not left attached to
     * a closed activity. The source string is passed on to TaskWallActivity.
     */
    private static void onAwardDialogConfirm(PedometerAwardErrDialog dialog, Activity activity, String source, View view) {
        dialog.dismiss();
        TaskWallActivity.launch(activity, source);
        activity.finish();
    }

    /**
     * Returns the cached rule when its config key equals the requested code. Otherwise it loads
     * the remote cached config, or falls back to a built-in rule for the country. The key is then
     * stamped on the rule so that repeated calls with the same code reuse the same instance.
     */
    public static StepRewardConfig getCoinRule(String countryCode) {
        if (DebugLog.enabled) {
            DebugLog.log("获取指定城市的金币规则 countryId= " + countryCode);
        }
        if (coinRule != null && TextUtils.equals(coinRule.getConfigKey(), countryCode)) {
            if (DebugLog.enabled) {
                DebugLog.log("复用已经生成的金币配置 iCoinRule = " + coinRule);
            }
            return coinRule;
        }
        coinRule = CloudStepRewardConfig.loadCachedConfig(countryCode);
        if (coinRule != null) {
            if (DebugLog.enabled) {
                DebugLog.log("创建远程coinrule 成功 iCoinRule = " + coinRule);
            }
        } else if (TextUtils.equals(countryCode, "BR") && isNotInstance(coinRule, StepRewardConfigLow.class)) {
            coinRule = new StepRewardConfigLow();
        } else if (TextUtils.equals(countryCode, "RU") && isNotInstance(coinRule, StepRewardConfigSmall.class)) {
            coinRule = new StepRewardConfigSmall();
        } else if (TextUtils.equals(countryCode, "JP") && isNotInstance(coinRule, StepRewardConfigPremium.class)) {
            coinRule = new StepRewardConfigPremium();
        } else if (TextUtils.equals(countryCode, "US") && isNotInstance(coinRule, StepRewardConfigStandard.class)) {
            coinRule = new StepRewardConfigStandard();
        } else if (TextUtils.equals(countryCode, "DE") && isNotInstance(coinRule, StepRewardConfigMediumPlus.class)) {
            coinRule = new StepRewardConfigMediumPlus();
        } else if (TextUtils.equals(countryCode, "FR") && isNotInstance(coinRule, StepRewardConfigMedium.class)) {
            coinRule = new StepRewardConfigMedium();
        } else if (TextUtils.equals(countryCode, "ES") && isNotInstance(coinRule, StepRewardConfigMedium.class)) {
            coinRule = new StepRewardConfigMedium();
        } else if (TextUtils.equals(countryCode, "TW") && isNotInstance(coinRule, StepRewardConfigLarge.class)) {
            coinRule = new StepRewardConfigLarge();
        } else if (TextUtils.equals(countryCode, "VN") && isNotInstance(coinRule, StepRewardConfigXL.class)) {
            coinRule = new StepRewardConfigXL();
        } else if (TextUtils.equals(countryCode, "TH") && isNotInstance(coinRule, StepRewardConfigAlt.class)) {
            coinRule = new StepRewardConfigAlt();
        } else if (TextUtils.equals(countryCode, "IN") && isNotInstance(coinRule, StepRewardConfigBasicPlus.class)) {
            coinRule = new StepRewardConfigBasicPlus();
        } else if (TextUtils.equals(countryCode, "MY") && isNotInstance(coinRule, StepRewardConfigGold.class)) {
            coinRule = new StepRewardConfigGold();
        } else if (TextUtils.equals(countryCode, "MX") && isNotInstance(coinRule, StepRewardConfigSilver.class)) {
            coinRule = new StepRewardConfigSilver();
        } else if (TextUtils.equals(countryCode, "GB") && isNotInstance(coinRule, StepRewardConfigHigh.class)) {
            coinRule = new StepRewardConfigHigh();
        } else if (TextUtils.equals(countryCode, "ID") && isNotInstance(coinRule, StepRewardConfigBasic.class)) {
            coinRule = new StepRewardConfigBasic();
        } else if (coinRule == null) {
            coinRule = new StepRewardConfigEmpty();
        }
        // Stamping the requested code here makes the next getCoinRule("US") after a "US" call
        // return this same object without reloading.
        if (!TextUtils.equals(coinRule.getConfigKey(), countryCode)) {
            if (DebugLog.enabled) {
                DebugLog.log("更新城市code = " + countryCode);
            }
            coinRule.setConfigKey(countryCode);
        }
        if (DebugLog.enabled) {
            DebugLog.log("活动使用的金币配置 = " + coinRule.getClass().getSimpleName());
        }
        return coinRule;
    }

    /**
     * True for null or for an object of any other class.
     */
    private static boolean isNotInstance(Object obj, Class cls) {
        return obj == null || !cls.isInstance(obj);
    }

    // Server codes meaning the mission was already completed
    private static boolean isMissionAlreadyDone(int code) {
        return code == 5404 || code == 5405 || code == 5406 || code == 5407
                || code == 5408 || code == 5409 || code == 5410 || code == 5411;
    }

    /**
     * In-memory daily state shared with the listener. completed minus received step counts gives
     * the step rewards still owed, and signDays is both the streak and the index into signCoins.
     */
    public static class TaskData {
        /**
         * Raised by onStepCompleted. getStepCoins pays the entries from stepReceivedCount up to
         * this value.
         */
        public int stepCompletedCount;
        public int stepReceivedCount;
        public boolean signedToday;
        /**
         * Set by loadState to at least 0. It is advanced only by a successful sign-in and reset by
         * loadSignDays after 7.
         */
        public int signDays;
        /**
         * The play counters are compared with the limits in the guide methods, while the done
         * flags decide whether the matching reward can still be claimed today.
         */
        public int zhuanpanCount;
        public boolean zhuanpanDone;
        public int guakaCount;
        public boolean guakaDone;
        public int lhjCount;
        public boolean lhjDone;
    }
}
