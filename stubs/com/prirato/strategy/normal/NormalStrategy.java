// Stand-in for the PriraTo strategy SDK's mission and withdraw API (com.prirato.strategy, not published): answered from the account on this device.
package com.prirato.strategy.normal;

import com.prirato.base.CommonCallback;
import com.prirato.base.PriraToAccount;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.prirato.strategy.normal.bean.NormalMissionsProgress;
import com.prirato.strategy.normal.bean.NormalStrategyWithdrawTask;

import java.util.List;

public final class NormalStrategy {

    private NormalStrategy() {
    }

    /** Credits the amount to the mission's asset; a negative amount debits it. */
    public static void completeMission(String missionId, int amount, CommonCallback<NormalMissionResult> callback) {
        PriraToAccount.answer(callback, account -> account.completeMission(missionId, amount));
    }

    public static void queryMissionsProgress(List<String> missionIds, CommonCallback<NormalMissionsProgress> callback) {
        PriraToAccount.answer(callback, account -> account.progress(missionIds));
    }

    /** The balances and the withdraw records. */
    public static void fetchAssets(CommonCallback<NormalAssetsInfo> callback) {
        PriraToAccount.answer(callback, PriraToAccount::assetsInfo);
    }

    /** The withdraw catalogue, with what is left of each today. */
    public static void getWithdrawTasks(CommonCallback<List<NormalStrategyWithdrawTask>> callback) {
        PriraToAccount.answer(callback, PriraToAccount::withdrawTasks);
    }

    /** Withdraws a task to the channel's account; answers the asset's balance after it. */
    public static void withdraw(String taskId, String channel, String payee, CommonCallback<NormalAssetStock> callback) {
        PriraToAccount.answer(callback, account -> account.withdraw(taskId, channel, payee));
    }
}
