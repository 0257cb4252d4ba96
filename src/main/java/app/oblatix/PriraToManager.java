package app.oblatix;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.ViewModelStoreOwner;

import app.config2.ConfigCallback;
import app.navigation.BaseCallback;
import app.user2.UserProfile;

import com.dorbetec.baselib.utils.DebugLog;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalMissionsProgress;
import com.prirato.toolbox.bean.PrivacyInfo;

import java.util.List;

/**
 * The app's single door to the PriraTo reward service: login, missions (coins and diamonds are
 * only ever granted by the service), assets, exchange rates and withdrawals. The service's
 * client library is not part of this build, so no request can reach the service: every call
 * reports a failure through its callback, on the main thread, and nothing is granted locally.
 */
public class PriraToManager {

    /**
     * Code of the failure reported when the service cannot be reached; ErrorMessages shows it as
     * a network error.
     */
    public static final int CODE_SERVICE_UNAVAILABLE = -1;

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * One diamond withdrawal option: pay costAssetAmount diamonds, get rewardAmount of currency.
     */
    public static class DiamondWithdrawTaskInfo {
        public String taskId;
        public double costAssetAmount;
        public double rewardAmount;
        public String currency;
        public int leftCount;
    }

    private static String unavailableMessage() {
        return ErrorMessages.getCodeMessage(CODE_SERVICE_UNAVAILABLE);
    }

    private static void log(String request) {
        if (DebugLog.enabled) {
            DebugLog.log("PriraTo service unavailable, request: " + request);
        }
    }

    private static void fail(final ConfigCallback<?> callback) {
        if (callback == null) {
            return;
        }
        final String message = unavailableMessage();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_SERVICE_UNAVAILABLE, message);
            }
        });
    }

    private static void fail(final BaseCallback<?> callback) {
        if (callback == null) {
            return;
        }
        final String message = unavailableMessage();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_SERVICE_UNAVAILABLE, message);
            }
        });
    }

    private static void fail(final CommonCallback<?> callback) {
        if (callback == null) {
            return;
        }
        final String message = unavailableMessage();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailed(CODE_SERVICE_UNAVAILABLE, message);
            }
        });
    }

    public static void initPriraTo(Context context, BaseCallback<Boolean> callback) {
        log("init");
        fail(callback);
    }

    public static void registerVisitorLogin(Activity activity, ViewModelStoreOwner owner, BaseCallback<UserProfile> callback) {
        log("visitor login");
        fail(callback);
    }

    /**
     * Completes a mission worth amount of its asset (negative to spend).
     */
    public static void completeMission(Context context, String missionId, int amount, ConfigCallback<NormalMissionResult> callback) {
        log("complete mission " + missionId + ", amount " + amount);
        fail(callback);
    }

    /**
     * The same, with or without the service's own progress overlay on the screen.
     */
    public static void completeMissionWithOverlay(Context context, boolean showOverlay, String missionId, int amount, ConfigCallback<NormalMissionResult> callback) {
        log("complete mission " + missionId + ", amount " + amount);
        fail(callback);
    }

    /**
     * The same, with no screen involved.
     */
    public static void completeMissionSilently(String missionId, int amount, ConfigCallback<NormalMissionResult> callback) {
        log("complete mission " + missionId + ", amount " + amount);
        fail(callback);
    }

    public static void queryMissionProgress(String missionId, ConfigCallback<NormalMissionsProgress.MissionProgress> callback) {
        log("mission progress " + missionId);
        fail(callback);
    }

    /**
     * Refreshes the stored coin and asset balances from the service.
     */
    public static void fetchAssets() {
        log("fetch assets");
    }

    public static void refreshAssetsWithCallback(CommonCallback<NormalAssetsInfo> callback) {
        log("refresh assets");
        fail(callback);
    }

    /**
     * How many units of the asset make one unit of money, or -1 while no rate is known.
     */
    public static int getExchangeRate(String assetName) {
        return -1;
    }

    public static void queryPrivacy(String key, BaseCallback<PrivacyInfo> callback) {
        log("privacy " + key);
        fail(callback);
    }

    public static void queryCarrierCode(String taskId, String skuId, CommonCallback<String> callback) {
        log("carrier code " + taskId);
        fail(callback);
    }

    public static void getWalletAuthUrl(int mode, BaseCallback<String> callback) {
        log("wallet auth url, mode " + mode);
        fail(callback);
    }

    public static void loadWithdrawTasks(BaseCallback<List<DiamondWithdrawTaskInfo>> callback) {
        log("withdraw tasks");
        fail(callback);
    }

    public static void withdrawPs(Activity activity, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        log("withdraw " + taskId);
        fail(callback);
    }

    public static void withdrawPaypal(Activity activity, String email, String name, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        log("withdraw " + taskId);
        fail(callback);
    }

    public static void withdrawTrueMoney(Activity activity, String phone, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        log("withdraw " + taskId);
        fail(callback);
    }

    public static void withdrawDana(Activity activity, String phone, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        log("withdraw " + taskId);
        fail(callback);
    }

    public static void withdrawQiwi(Activity activity, String phone, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        log("withdraw " + taskId);
        fail(callback);
    }

    public static void withdrawCarrierBilling(Activity activity, String phone, String operator, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        log("withdraw " + taskId);
        fail(callback);
    }
}
