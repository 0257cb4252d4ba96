package app.withdraw.dialog;

import androidx.fragment.app.FragmentActivity;

import com.dorbetec.reward.activity.WithdrawActivity;

/**
 * 兑换拦截器
 */
public interface WithdrawInterceptor {
    /**
     * 拦截这次兑换次动作
     * @return true 表示拦截 false表示不拦截
     */
    boolean intercept(WithdrawActivity.WithdrawData data, FragmentActivity currentActivity);
}
