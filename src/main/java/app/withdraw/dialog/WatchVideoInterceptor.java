/*
 * Blocks the withdraw until watchVideoProgress reaches 30, calling WithdrawData.startWatchCount
 * and showing a WatchVideoDialog with 30 as the bar's maximum. Progress of 30 or more lets the
 * withdraw through.
 */
package app.withdraw.dialog;

import androidx.fragment.app.FragmentActivity;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.reward.activity.WithdrawActivity;

/**
 * 观看视频任务的拦截器
 */
public class WatchVideoInterceptor implements WithdrawInterceptor {

    @Override
    public boolean intercept(final WithdrawActivity.WithdrawData data, FragmentActivity currentActivity) {
        // A finishing activity is reported as intercepted without calling startWatchCount or
        // showing a dialog.
        if (currentActivity.isFinishing()) {
            DebugLog.log("\u63d0\u73b0\u62e6\u622a activity.isFinishing()");
            return true;
        }
        if (data.watchVideoProgress >= 30) {
            return false;
        }
        WithdrawActivity.WithdrawData.startWatchCount();
        DebugLog.log("\u63d0\u73b0\u62e6\u622a data.curWatchVideoCount < data.MAX_WATCH_VIDEO_NUM"
                + ", data.curWatchVideoCount = " + data.watchVideoProgress
                + ", data.MAX_WATCH_VIDEO_NUM = 30");
        new WatchVideoDialog(currentActivity, data.amountText, data.watchVideoProgress,
                30, data.iconRes).show();
        return true;
    }

}
