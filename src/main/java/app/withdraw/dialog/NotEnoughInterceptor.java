/*
 * Blocks the withdraw when the user's points are below its cost, showing WithdrawActivity's
 * DialogNotEnough fragment under the tag "not enough". Points equal to the cost let it through.
 */
package app.withdraw.dialog;

import androidx.fragment.app.FragmentActivity;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.reward.activity.WithdrawActivity;

/**
 * 余额不够的拦截器
 */
public class NotEnoughInterceptor implements WithdrawInterceptor {

    @Override
    public boolean intercept(final WithdrawActivity.WithdrawData data, FragmentActivity currentActivity) {
        // A finishing activity is reported as intercepted without showing any dialog.
        if (currentActivity.isFinishing()) {
            DebugLog.log("\u63d0\u73b0\u62e6\u622a activity.isFinishing()");
            return true;
        }
        if (data.points < data.cost) {
            DebugLog.log("\u63d0\u73b0\u62e6\u622a data.balance < data.cost, data.balance = " + data.points + ", data.cost = " + data.cost);
            WithdrawActivity.DialogNotEnough dialog = new WithdrawActivity.DialogNotEnough();
            dialog.show(currentActivity.getSupportFragmentManager(), "not enough");
            return true;
        }
        return false;
    }

}
