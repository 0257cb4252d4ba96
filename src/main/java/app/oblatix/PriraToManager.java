/*
 * Wraps each reward-service request in a callback that changes the app's callback type, and stores
 * the results before the caller hears of them. Two pieces of state are shared: the profile and
 * balances kept by UserInfoStore, which every balance change rewrites before postBalance reads it
 * back, and the static withdraw catalogue, which loadTasks fills and getExchangeRate reads.
 * Visitor login loads that catalogue, so exchange rates are -1 until a login or loadWithdrawTasks
 * has succeeded. Each public withdraw method builds a channel name and payee string, then calls
 * the one private withdraw, which refreshes balances before it answers.
 */
package app.oblatix;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.ViewModelStoreOwner;

import ads.interact.InteractAdManager;
import app.config2.ConfigCallback;
import app.model2.StatsRecord;
import app.navigation.BaseCallback;
import app.offerwall3.OfferWallManager;
import app.user2.UserInfoStore;
import app.user2.UserProfile;

import com.dorbetec.baselib.appluck.AppluckManager;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.AdMetaLoader;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.strategy.normal.NormalStrategy;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalMissionsProgress;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;
import com.prirato.toolbox.bean.PrivacyInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's single door to the PriraTo reward service: login, missions (coins and diamonds are
 * only ever granted by the service), assets, exchange rates and withdrawals. Every answer reaches
 * its callback on the main thread. Each change of the balances is stored in the profile
 * (UserInfoStore) and posted to SingletonLiveData.
 */
public class PriraToManager {

    /** The service's withdraw catalogue, as last loaded; it gives the exchange rates. */
    private static volatile List<NormalStrategyWithdrawTask> withdrawTasks = Collections.emptyList();

    /**
     * One diamond withdrawal option: pay costAssetAmount diamonds, get rewardAmount of currency.
     */
    public static class DiamondWithdrawTaskInfo {
        public String taskId;
        public double costAssetAmount;
        public double rewardAmount;
        public String currency;
        /**
         * Copied unchanged from the task's getLeftCount.
         */
        public int leftCount;
    }

    /**
     * Builds and writes the line only while DebugLog.enabled is set, so disabled logging costs no
     * string building.
     */
    private static void log(String message) {
        if (DebugLog.enabled) {
            DebugLog.log("PriraTo " + message);
        }
    }

    /**
     * Passes success through as it is; a failure reaches the caller's onResult with the service's
     * code and message.
     */
    public static void initPriraTo(Context context, BaseCallback<Boolean> callback) {
        PriraTo.init(context, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onResult(code, msg);
            }
        });
    }

    /**
     * Signs in as a visitor, stores the profile with its balances, posts the balance and hands the
     * login to the parts that wait for it, then answers the profile.
     */
    public static void registerVisitorLogin(Activity activity, ViewModelStoreOwner owner, BaseCallback<UserProfile> callback) {
        PriraTo.loginVisitor(new CommonCallback<ROXUserInfo>() {
            @Override
            public void onSuccess(ROXUserInfo user) {
                // Assets are fetched only after the login succeeds, because the stored profile is
                // built from both answers; if this fetch fails, the caller gets that failure and
                // nothing is stored.
                NormalStrategy.fetchAssets(new CommonCallback<NormalAssetsInfo>() {
                    @Override
                    public void onSuccess(NormalAssetsInfo info) {
                        List<NormalAssetStock> assets = info.getAssetList();
                        Integer coins = UserInfoStore.findAssetAmount(assets, "coins");
                        // A profile with no coins entry starts at 0 coins, unlike storeAssets,
                        // which keeps the previous count.
                        UserProfile profile = UserInfoStore.buildUserProfile(user, coins == null ? 0 : coins, assets);
                        UserInfoStore.saveUserInfo(profile);
                        // Must follow saveUserInfo, since postBalance reads the coin count back
                        // from the store rather than from this answer.
                        postBalance();
                        // Fire-and-forget catalogue load: with a null callback, only withdrawTasks
                        // is updated, which getExchangeRate then uses.
                        loadTasks(null);
                        handOffLogin(activity, profile);
                        // The caller is answered last, after the profile is stored and the other
                        // components have been told of the login.
                        callback.onSuccess(profile);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        callback.onResult(code, msg);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onResult(code, msg);
            }
        });
    }

    private static void handOffLogin(Activity activity, UserProfile profile) {
        String country = profile.countryId;
        log("login " + profile.userId + ", country " + country);
        // A null country becomes "" for the offer wall and AdjoeManager; the four calls after
        // these receive the country unchanged, so they may get null.
        OfferWallManager.INSTANCE.onLoggedIn(country == null ? "" : country, profile.userId);
        AdjoeManager.init(activity, profile.userId, country == null ? "" : country);
        AmazonHelper.INSTANCE.init(country, profile.installAt);
        AppluckManager.INSTANCE.setCountryCode(country);
        AdMetaLoader.INSTANCE.onLogin(country);
        InteractAdManager.INSTANCE.onLoginReady(country);
    }

    /**
     * Posts a fresh StatsRecord holding the stored coin count, so observers see the value the
     * store now holds.
     */
    private static void postBalance() {
        StatsRecord record = new StatsRecord();
        record.setCount(UserInfoStore.getCoin());
        SingletonLiveData.getInstance().postValue(record);
    }

    private static void storeAssets(List<NormalAssetStock> assets) {
        // If the list has no coins entry, the coin count stored before is kept; for example, a
        // stored 120 with a list that has only diamonds stays 120 while the asset list is
        // replaced.
        Integer coins = UserInfoStore.findAssetAmount(assets, "coins");
        UserInfoStore.updateCoinAndAssets(coins == null ? UserInfoStore.getCoin() : coins, assets);
        postBalance();
    }

    /**
     * Completes a mission worth amount of its asset (negative to spend).
     */
    public static void completeMission(Context context, String missionId, int amount, ConfigCallback<NormalMissionResult> callback) {
        log("complete mission " + missionId + ", amount " + amount);
        // The context parameter plays no part here; callers may pass null, as
        // completeMissionSilently does.
        NormalStrategy.completeMission(missionId, amount, new CommonCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                // Balances are stored before the callback runs, so a callback that reads
                // UserInfoStore already sees the new amounts; callback may be null for
                // fire-and-forget missions.
                storeAssets(result.getAssetList());
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                // A refusal is logged and passed to the callback; the stored balances are left as
                // they were.
                log("mission " + missionId + " refused: " + code + " " + msg);
                if (callback != null) {
                    callback.onResult(code, msg);
                }
            }
        });
    }

    /**
     * The same, with or without the service's own progress overlay on the screen; the service
     * here answers at once, so it shows none.
     */
    public static void completeMissionWithOverlay(Context context, boolean showOverlay, String missionId, int amount, ConfigCallback<NormalMissionResult> callback) {
        completeMission(context, missionId, amount, callback);
    }

    /**
     * The same, with no screen involved.
     */
    public static void completeMissionSilently(String missionId, int amount, ConfigCallback<NormalMissionResult> callback) {
        completeMission(null, missionId, amount, callback);
    }

    public static void queryMissionProgress(String missionId, ConfigCallback<NormalMissionsProgress.MissionProgress> callback) {
        // Only one mission id is sent, so the first entry of the answer is taken as its progress.
        NormalStrategy.queryMissionsProgress(Collections.singletonList(missionId), new CommonCallback<NormalMissionsProgress>() {
            @Override
            public void onSuccess(NormalMissionsProgress progress) {
                callback.onSuccess(progress.getMissionList().get(0));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onResult(code, msg);
            }
        });
    }

    /**
     * Refreshes the stored coin and asset balances from the service.
     */
    public static void fetchAssets() {
        refreshAssetsWithCallback(null);
    }

    public static void refreshAssetsWithCallback(CommonCallback<NormalAssetsInfo> callback) {
        // Only a successful fetch touches the stored balances; a failure reaches the callback, if
        // there is one, and nothing else.
        NormalStrategy.fetchAssets(new CommonCallback<NormalAssetsInfo>() {
            @Override
            public void onSuccess(NormalAssetsInfo info) {
                storeAssets(info.getAssetList());
                if (callback != null) {
                    callback.onSuccess(info);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    /**
     * How many units of the asset make one unit of money in the service's withdraw catalogue, or
     * -1 while no rate is known.
     */
    public static int getExchangeRate(String assetName) {
        // The first task whose asset name matches, ignoring case, and whose reward is above zero
        // decides; later tasks for the same asset are never looked at.
        for (NormalStrategyWithdrawTask task : withdrawTasks) {
            if (task.getAssetName().equalsIgnoreCase(assetName) && task.getRewardAmount() > 0) {
                // Cost per unit of reward, rounded; for example 5000 coins for 0.5 gives 10000,
                // while 0.4 diamonds for 1 rounds to 0 and is answered as -1.
                int rate = (int) Math.round(task.getCostAssets() / task.getRewardAmount());
                return rate >= 1 ? rate : -1;
            }
        }
        return -1;
    }

    public static void queryPrivacy(String key, BaseCallback<PrivacyInfo> callback) {
        PriraTo.queryPrivacy(key, new CommonCallback<PrivacyInfo>() {
            @Override
            public void onSuccess(PrivacyInfo data) {
                callback.onSuccess(data);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onResult(code, msg);
            }
        });
    }

    /**
     * Cashes out the task (the Amazon campaign): answers the gift code, which stays empty while
     * the withdrawal is pending.
     */
    public static void queryCarrierCode(String taskId, String skuId, CommonCallback<String> callback) {
        // The sku id is sent as the payee of the withdrawal.
        withdraw(taskId, "amazon", skuId, new CommonCallback<NormalAssetStock>() {
            @Override
            public void onSuccess(NormalAssetStock data) {
                // The withdraw answer is not read; every success is reported as an empty code.
                callback.onSuccess("");
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public static void getWalletAuthUrl(int mode, BaseCallback<String> callback) {
        // The mode is passed to the service unchanged, and the page address it returns is passed
        // to the caller unchanged.
        PriraTo.getWalletPage(mode, new CommonCallback<String>() {
            @Override
            public void onSuccess(String url) {
                callback.onSuccess(url);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onResult(code, msg);
            }
        });
    }

    private static void loadTasks(CommonCallback<List<NormalStrategyWithdrawTask>> callback) {
        NormalStrategy.getWithdrawTasks(new CommonCallback<List<NormalStrategyWithdrawTask>>() {
            @Override
            public void onSuccess(List<NormalStrategyWithdrawTask> tasks) {
                // The whole list is replaced on success; a failure leaves the previous catalogue
                // in place. The field is volatile, so readers on other threads see the new list.
                withdrawTasks = tasks;
                if (callback != null) {
                    callback.onSuccess(tasks);
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailed(code, msg);
                }
            }
        });
    }

    /** The diamond withdrawal options, with what is left of each today. */
    public static void loadWithdrawTasks(BaseCallback<List<DiamondWithdrawTaskInfo>> callback) {
        loadTasks(new CommonCallback<List<NormalStrategyWithdrawTask>>() {
            @Override
            public void onSuccess(List<NormalStrategyWithdrawTask> tasks) {
                List<DiamondWithdrawTaskInfo> list = new ArrayList<>();
                for (NormalStrategyWithdrawTask task : tasks) {
                    // Unlike getExchangeRate, the match here is exact and case-sensitive, so a
                    // task named "diamond" is left out; catalogue order is kept.
                    if ("Diamond".equals(task.getAssetName())) {
                        DiamondWithdrawTaskInfo info = new DiamondWithdrawTaskInfo();
                        info.taskId = task.getId();
                        info.costAssetAmount = task.getCostAssets();
                        info.rewardAmount = task.getRewardAmount();
                        info.currency = task.getCurrency();
                        info.leftCount = task.getLeftCount();
                        list.add(info);
                    }
                }
                // Every successful load answers a list, which is empty when the catalogue has no
                // diamond task.
                callback.onSuccess(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onResult(code, msg);
            }
        });
    }

    /**
     * Withdraws the task to the channel's account. The service keeps it as pending; the stored
     * balances follow the debit.
     */
    private static void withdraw(String taskId, String channel, String payee, CommonCallback<NormalAssetStock> callback) {
        log("withdraw " + taskId + " to " + channel);
        // Every public withdraw method ends here, with its channel name and the payee string it
        // built.
        NormalStrategy.withdraw(taskId, channel, payee, new CommonCallback<NormalAssetStock>() {
            @Override
            public void onSuccess(NormalAssetStock stock) {
                // After the service accepts the withdrawal, balances are re-fetched so the store
                // shows the debit; the caller is answered only after that fetch ends.
                refreshAssetsWithCallback(new CommonCallback<NormalAssetsInfo>() {
                    @Override
                    public void onSuccess(NormalAssetsInfo info) {
                        callback.onSuccess(stock);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        // The withdrawal has already been accepted, so a failed refresh still
                        // reports success, with the stock from the withdraw answer; the stored
                        // balances then stay as they were until a later refresh.
                        callback.onSuccess(stock);
                    }
                });
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    public static void withdrawPs(Activity activity, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        // This channel is sent an empty payee.
        withdraw(taskId, "ps", "", callback);
    }

    public static void withdrawPaypal(Activity activity, String email, String name, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        // The payee is the name followed by the email in angle brackets: name N and email E give
        // "N <E>".
        withdraw(taskId, "paypal", name + " <" + email + ">", callback);
    }

    public static void withdrawTrueMoney(Activity activity, String phone, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        withdraw(taskId, "truemoney", phone, callback);
    }

    public static void withdrawDana(Activity activity, String phone, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        withdraw(taskId, "dana", phone, callback);
    }

    public static void withdrawQiwi(Activity activity, String phone, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        withdraw(taskId, "qiwi", phone, callback);
    }

    public static void withdrawCarrierBilling(Activity activity, String phone, String operator, boolean useDiamond, String taskId, CommonCallback<NormalAssetStock> callback) {
        // With no operator, the phone alone is the payee; otherwise it is operator, colon, phone,
        // as in "op:123".
        withdraw(taskId, "carrier", operator == null ? phone : operator + ":" + phone, callback);
    }
}
