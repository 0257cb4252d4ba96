package com.dorbetec.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.config2.ConfigCallback;
import app.navigation.BaseCallback;
import app.oblatix.PriraToManager;

import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** The rules of the reward account, through PriraToManager: credit, debit, limits, withdrawals. */
@RunWith(RobolectricTestRunner.class)
public class RewardAccountTest {

    static SharedPreferences account() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prirato_account", 0);
    }

    static long balance(String asset) {
        return account().getLong("asset." + asset, 0);
    }

    static void seed(String asset, long amount) {
        account().edit().putLong("asset." + asset, amount).commit();
    }

    /** The result code of completing the mission: 0 when it went through. */
    private static int complete(String mission, int amount) {
        int[] code = {Integer.MIN_VALUE};
        PriraToManager.completeMissionSilently(mission, amount, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onResult(int c, String msg) {
                code[0] = c;
            }

            @Override
            public void onSuccess(NormalMissionResult info) {
                code[0] = 0;
            }
        });
        ShadowLooper.idleMainLooper();
        return code[0];
    }

    private static int withdraw(String task) {
        int[] code = {Integer.MIN_VALUE};
        PriraToManager.withdrawPaypal(null, "a@b.example", "A B", true, task, new CommonCallback<NormalAssetStock>() {
            @Override
            public void onSuccess(NormalAssetStock data) {
                code[0] = 0;
            }

            @Override
            public void onFailed(int c, String msg) {
                code[0] = c;
            }
        });
        ShadowLooper.idleMainLooper();
        return code[0];
    }

    @Before
    public void init() {
        PriraToManager.initPriraTo(RuntimeEnvironment.getApplication(), new BaseCallback<Boolean>() {
        });
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void missionsCreditTheirAssetAndADebitPastTheBalanceIsRefused() {
        assertEquals(0, complete("SpinnerRewardS1", 300));
        assertEquals(0, complete("consumecoins", -120));
        assertEquals(180, balance("coins"));
        assertEquals("not enough coins", 5414, complete("consumecoins", -181));
        assertEquals(180, balance("coins"));

        assertEquals(0, complete("DimSignIn", 100));
        assertEquals(0, complete("ShouSI", 7));
        assertEquals(100, balance("Diamond"));
        assertEquals(7, balance("ShouSI"));
        assertEquals(180, balance("coins"));
    }

    @Test
    public void dailyAndOnceOnlyMissionsAnswerTheOverLimitCodes() {
        assertEquals(0, complete("CheckInS1", 200));
        assertEquals("once a day", 5405, complete("CheckInS1", 200));
        assertEquals("the double bonus is its own mission", 0, complete("CheckInDS1", 200));
        for (int i = 0; i < 3; i++) {
            assertEquals(0, complete("floatingcoinsS1", 10));
        }
        assertEquals("three float coins a day", 5405, complete("floatingcoinsS1", 10));
        assertEquals(0, complete("NewUserGift", 1000));
        assertEquals("once only", 5407, complete("NewUserGift", 1000));
        assertEquals(1430, balance("coins"));

        // The next day the daily ones go through again; the once-only one does not.
        account().edit().putString("mission.CheckInS1.day", "20000101").commit();
        assertEquals(0, complete("CheckInS1", 200));
        account().edit().putString("mission.NewUserGift.day", "20000101").commit();
        assertEquals(5407, complete("NewUserGift", 1000));
    }

    @Test
    public void aWithdrawalDebitsAndStaysPendingOnceADay() {
        seed("Diamond", 80000);
        List<PriraToManager.DiamondWithdrawTaskInfo>[] tasks = new List[1];
        PriraToManager.loadWithdrawTasks(new BaseCallback<List<PriraToManager.DiamondWithdrawTaskInfo>>() {
            @Override
            public void onSuccess(List<PriraToManager.DiamondWithdrawTaskInfo> result) {
                tasks[0] = result;
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(3, tasks[0].size());
        assertEquals(70000, PriraToManager.getExchangeRate("Diamond"));
        assertEquals("no coin rate: the country's own applies", -1, PriraToManager.getExchangeRate("coins"));

        assertEquals(0, withdraw("dia1"));
        assertEquals(10000, balance("Diamond"));
        assertEquals("once a day", 5412, withdraw("dia1"));
        assertEquals("not enough diamonds", 5414, withdraw("dia5"));
        assertEquals("no such task", 5401, withdraw("gold"));

        NormalAssetsInfo[] info = new NormalAssetsInfo[1];
        PriraToManager.refreshAssetsWithCallback(new CommonCallback<NormalAssetsInfo>() {
            @Override
            public void onSuccess(NormalAssetsInfo data) {
                info[0] = data;
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        ShadowLooper.idleMainLooper();
        assertEquals(1, info[0].getWithdrawRecords().size());
        NormalAssetsInfo.WithdrawRecord record = info[0].getWithdrawRecords().get(0);
        assertEquals("dia1", record.getWithdrawTaskId());
        assertEquals("pending: nothing is paid", 0, record.getStatus());
        assertTrue(record.getComment().contains("a@b.example"));
    }
}
