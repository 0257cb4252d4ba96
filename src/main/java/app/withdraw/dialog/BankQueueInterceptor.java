/*
 * Withdraw interceptor that shows a BankWaitDialog and returns true to stop the withdraw, unless
 * the activity is finishing. The queue number in the dialog comes from the withdraw data's rate
 * and timestamp.
 */
package app.withdraw.dialog;

import androidx.fragment.app.FragmentActivity;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.reward.activity.WithdrawActivity;

/**
 * 银行排队中的弹框拦截器
 */
public class BankQueueInterceptor implements WithdrawInterceptor {

    @Override
    public boolean intercept(final WithdrawActivity.WithdrawData data, FragmentActivity currentActivity) {
        if (currentActivity.isFinishing()) {
            DebugLog.log("\u62e6\u622a\u5668\u62e6\u622a activity.isFinishing()");
            return true;
        }
        int bankQueueNum = calcBankQueueNum(data.rate, data.timestamp);
        if (bankQueueNum <= 0) {
            return false;
        }
        DebugLog.log("data.bankQueueNum = " + bankQueueNum);
        new BankWaitDialog(currentActivity, bankQueueNum).show();
        return true;
    }

    /**
     * Counts the whole 100-day periods since the timestamp and subtracts baseValue times that
     * count, never returning less than 3. With baseValue 10, 50 days gives 10 - 0 = 10, while 150
     * days gives 10 - 10 = 0, which is raised to 3.
     */
    private int calcBankQueueNum(int baseValue, long timestamp) {
        final long diff = System.currentTimeMillis() - timestamp;
        long percent = diff / 8640000000L;//按经过的100天数计算缩减比例
        int value = (int) (baseValue - baseValue * percent);
        DebugLog.log("diff = " + diff + ", \u7f29\u51cf\u767e\u5206\u6bd4 = "
                + percent + ", \u8ba1\u7b97\u7f29\u51cf\u7684\u6392\u961f\u503c = "
                + value + ", \u6700\u5c0f\u7684\u7f29\u51cf\u503c = " + 3);
        return Math.max(3, value);
    }

}
