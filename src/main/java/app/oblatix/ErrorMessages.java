/*
 * Maps a server result code to a localized message from app resources. Code 0 gives the success
 * text, 5400 to 5415 give parameter and strategy errors, and 5500 gives the server error. Any
 * other code falls back to the network error text. If the resource lookup throws, the exception is
 * ignored and the empty string the method started with is returned.
 */
package app.oblatix;

import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.reward.R;

public class ErrorMessages {

    public static String getCodeMessage(int code) {
        String message = "";
        try {
            switch (code) {
                // Success also yields a message, the CodeSuccess string, rather than an empty
                // string.
                case 0:
                    message = BaseApplication.getContext().getString(R.string.CodeSuccess);
                    break;
                // 5400 alone covers a bad request parameter; 5401 to 5415 all concern a strategy's
                // state or its limits.
                case 5400:
                    message=BaseApplication.getContext().getString(R.string.CodeWrongParameter);
                    break;
                case 5401:
                    //策略不存在
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyNotExists);
                    break;
                case 5402:
                    //策略已结束
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyAlreadyEnd);
                    break;
                case 5403:
                    //策略未启用
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyDisable);
                    break;
                // 5404 through 5411 are exactly the codes StrategyCodes.isOverLimitCode treats as
                // over-limit; 5412 onward are withdrawal conditions outside that set.
                case 5404:
                    //策略奖励发放超出总额度
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyPrizeAmountOverLimit);
                    break;
                case 5405:
                    //策略日发放频率超过限制
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyDailyFrequencyOverLimit);
                    break;
                case 5406:
                    //策略周发放频率超过限制
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyWeeklyFrequencyOverLimit);
                    break;
                case 5407:
                    //策略期间发放频率超过限制
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyGlobalFrequencyOverLimit);
                    break;
                case 5408:
                    //策略单日发放额度超出限制
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyDailyAssetOverLimit);
                    break;
                case 5409:
                    //策略单周发放额度超出限制
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyWeeklyAssetOverLimit);
                    break;
                case 5410:
                    //策略期间发放额度超出限制
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyGlobalAssetOverLimit);
                    break;
                case 5411:
                    //策略任务奖励额度超出最高上限
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyTaskAssetOverLimit);
                    break;
                // 5412 to 5415 concern withdrawal: the number of times, invited friends, the
                // amount and request frequency.
                case 5412:
                    //策略提款次数超出限制
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyWithdrawTimesOverLimit);
                    break;
                case 5413:
                    //策略提款邀请好友人数不满
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyWithdrawInviteUserNotEnough);
                    break;
                case 5414:
                    //策略提款金额不满足
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyWithdrawAssetNotEnough);
                    break;
                case 5415:
                    //策略提款申请频繁
                    message=BaseApplication.getContext().getString(R.string.CodeStrategyWithdrawFrequencyOverLimit);
                    break;
                // 5500 is the only server-error code; 5501 or any other unlisted code reaches the
                // default.
                case 5500:
                    //服务端错误
                    message= BaseApplication.getContext().getString(R.string.CodeServerError);
                    break;
                // Catches every unlisted code, including negatives and the gaps 1 to 5399 and 5416
                // to 5499, and shows the generic network error text.
                default:
                    message= BaseApplication.getContext().getString(R.string.InternetError);
            }
        } catch (Exception e) {
        }
        return message;
    }
}
