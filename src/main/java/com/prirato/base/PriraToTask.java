/*
 * Sends the task-related requests to the server. Each public static method gets the TaskManager
 * singleton and the app Context, looks up its endpoint from ServerUrls and the fission key from
 * Credentials, and builds a request only when both are non-empty. The request is a HashMap holding
 * the user id plus the method's own arguments, passed through
 * FissionUtil.buildParametersWithSigned and sent with FissionUtil.requestFission together with a
 * handler built from the TaskManager and the caller's callback. A missing endpoint or key ends the
 * call at once with callback.onFailed and code -1, and no request is made. A null TaskManager
 * throws NullPointerException before any of this.
 */
package com.prirato.base;

import android.content.Context;
import android.text.TextUtils;

import crypto.StringDecoder;
import sdk.fission.AllTasksHandler;
import sdk.fission.Credentials;
import sdk.fission.SubmitTaskHandler;
import sdk.fission.MultiplyTaskHandler;
import sdk.fission.RecentDaysHandler;
import sdk.fission.TaskCoinsHandler;
import sdk.fission.TaskCountHandler;
import sdk.fission.TaskManager;

import com.prirato.base.bean.task.RecentDaysTaskBean;
import com.prirato.base.bean.task.TaskCoinsBean;
import com.prirato.base.bean.task.TaskConfigBean;
import com.prirato.base.bean.task.TaskCountBean;
import com.prirato.base.bean.task.TaskRewardedBean;
import com.prirato.base.core.ServerUrls;
import com.prirato.base.http.FissionUtil;

import java.util.HashMap;
import java.util.List;

/**
 * No fields: each method reads the manager, endpoint, key and user id at call time, so a key
 * stored later in Credentials is picked up by the next call without any reset.
 */
public class PriraToTask {

    /**
     * Sends the draw id, the source and the multiplier for the current user; multiplyTimes goes
     * out as its decimal text, so 3 becomes "3". The TaskRewardedBean result can reach the caller
     * only through MultiplyTaskHandler, since this method calls the callback itself only on the
     * early-failure branch.
     */
    public static void startMultiplyTask(String drawId, String source, int multiplyTimes, CommonCallback<TaskRewardedBean> callback) {
        TaskManager taskManager = TaskManager.getInstance();
        Context context = PriraTo.getContext();
        // throw null raises NullPointerException here, so a missing TaskManager fails in the
        // caller's thread instead of reaching the failure callback.
        if (taskManager == null) {
            throw null;
        }
        String url = ServerUrls.getMultiplyTaskUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        // TextUtils.isEmpty treats null and "" alike, so an unset endpoint or key takes the else
        // branch.
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            map.put(StringDecoder.decode(""), drawId);
            map.put(StringDecoder.decode(""), source);
            map.put(StringDecoder.decode(""), "" + multiplyTimes);
            // The fission key checked above is not itself put in the map; the map and the Context
            // go to buildParametersWithSigned, and its result becomes the request parameters.
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new MultiplyTaskHandler(taskManager, callback));
        } else {
            // -1 is the local failure code for a missing endpoint or key, and it is reported
            // before this method returns.
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
    /**
     * Asks for the current user's count on one task; maxTimesLimited is sent as text, e.g. 5
     * becomes "5", with no range check, so 0 or negative numbers are sent as given.
     */
    public static void startQueryTaskCountInfo(String taskId, int maxTimesLimited, CommonCallback<TaskCountBean> callback) {
        TaskManager taskManager = TaskManager.getInstance();
        Context context = PriraTo.getContext();
        if (taskManager == null) {
            throw null;
        }
        String url = ServerUrls.getTaskCountUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            map.put(StringDecoder.decode(""), taskId);
            map.put(StringDecoder.decode(""), "" + maxTimesLimited);
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new TaskCountHandler(taskManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
    /**
     * Unlike the integer argument of startMultiplyTask, the two ints here are optional and left
     * out of the map when unset, while deviceId is always put in.
     */
    public static void startSubmitTask(String deviceId, int durationMinute, int taskId, CommonCallback<TaskRewardedBean> callback) {
        TaskManager taskManager = TaskManager.getInstance();
        Context context = PriraTo.getContext();
        if (taskManager == null) {
            throw null;
        }
        String url = ServerUrls.getSubmitTaskUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            map.put(StringDecoder.decode(""), deviceId);
            // Integer.MIN_VALUE and negative values mean "not set"
            if (durationMinute != Integer.MIN_VALUE && durationMinute >= 0) {
                map.put(StringDecoder.decode(""), "" + durationMinute);
            }
            // Same rule for taskId: 7 is sent and -7 is skipped. The two checks are independent,
            // so either entry may be present without the other.
            if (taskId != Integer.MIN_VALUE && taskId >= 0) {
                map.put(StringDecoder.decode(""), "" + taskId);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new SubmitTaskHandler(taskManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }

    }
    /**
     * Only the user id is sent; the callback, typed for TaskCoinsBean, is handed to
     * TaskCoinsHandler.
     */
    public static void startGetTodayCoins(CommonCallback<TaskCoinsBean> callback) {
        TaskManager taskManager = TaskManager.getInstance();
        Context context = PriraTo.getContext();
        if (taskManager == null) {
            throw null;
        }
        String url = ServerUrls.getTodayCoinsUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new TaskCoinsHandler(taskManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
    /**
     * queryType is put in unconditionally, even when null or empty, while the three paging numbers
     * are optional.
     */
    public static void startQueryRecentDayTasks(String queryType, int step, int limitPerStep, int maxStep, CommonCallback<RecentDaysTaskBean> callback) {
        TaskManager taskManager = TaskManager.getInstance();
        Context context = PriraTo.getContext();
        if (taskManager == null) {
            throw null;
        }
        String url = ServerUrls.getRecentDayTasksUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            map.put(StringDecoder.decode(""), queryType);
            // only positive values are sent
            if (step > 0) {
                map.put(StringDecoder.decode(""), "" + step);
            }
            if (limitPerStep > 0) {
                map.put(StringDecoder.decode(""), "" + limitPerStep);
            }
            if (maxStep > 0) {
                map.put(StringDecoder.decode(""), "" + maxStep);
            }
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new RecentDaysHandler(taskManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }
    /**
     * Same shape as startGetTodayCoins, but the callback expects a List of TaskConfigBean and is
     * carried by AllTasksHandler.
     */
    public static void queryAllTasks(CommonCallback<List<TaskConfigBean>> callback) {
        TaskManager taskManager = TaskManager.getInstance();
        Context context = PriraTo.getContext();
        if (taskManager == null) {
            throw null;
        }
        String url = ServerUrls.getAllTasksUrl();
        String fissionKey = Credentials.getInstance().getFissionKey();
        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(fissionKey)) {
            HashMap<String, String> map = new HashMap<>();
            map.put(StringDecoder.decode(""), Credentials.getInstance().getUserId());
            FissionUtil.requestFission(url, null, FissionUtil.buildParametersWithSigned(context, map),
                    new AllTasksHandler(taskManager, callback));
        } else {
            callback.onFailed(-1, StringDecoder.decode(""));
        }
    }

};
