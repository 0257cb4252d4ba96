/*
 * Blocks the withdraw with a CountdownDialog until 172800000 ms (48 hours) have passed since the
 * data's timestamp. Each recorded count takes one hour off that wait.
 */
package app.withdraw.dialog;

import androidx.fragment.app.FragmentActivity;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.reward.activity.WithdrawActivity;

/**
 * 填写完信息后的提现等待拦截器
 */
public class FillInfoWaitInterceptor implements WithdrawInterceptor {

    @Override
    public boolean intercept(WithdrawActivity.WithdrawData data, FragmentActivity currentActivity) {
        if (currentActivity.isFinishing()) {
            DebugLog.log("activity.isFinishing(), \u7ec8\u6b62\u6267\u884c");
            return true;
        }

        // With the timestamp 10 hours ago and recordCount 2, diff is 12 hours and the countdown
        // starts at 36 hours.
        final long diff = System.currentTimeMillis() - data.timestamp + data.recordCount * 3600000L;
        if (diff >= 172800000L) {
            return false;
        }

        DebugLog.log("diff = " + diff + ", MAX_WAIT_TIME_AFTER_FILL_INFO = 172800000"
                + ", curWatchVideoCount_countdown = " + data.recordCount);
        new CountdownDialog(currentActivity, 172800000L - diff).show();
        return true;
    }
}
