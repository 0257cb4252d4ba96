/*
 * Claims the floating diamond and coin rewards and keeps one shared AwardStatus holding today's
 * claim counts. Each request completes a mission through PriraToManager. On success it asks
 * AmazonHelper for a replenish code and, whether or not that lookup succeeds, increments and
 * persists the matching count, shows a dialog and posts the status. A mission error that
 * StrategyCodes reports as over-limit instead pins the count at its cap. The status is built
 * lazily from preferences on first use, and the LiveData wraps that same instance, so every update
 * changes it in place before posting.
 */
package app.oblatix

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import app.config2.ConfigCallback
import app.analytics2.ThinkingAnalytics
import app.reward.strategy.StrategyCodes
import app.user2.UserInfoStore
import app.reward.coin.TaskWall
import com.dorbetec.baselib.utils.DebugLog
import com.dorbetec.baselib.utils.PrefsUtils
import com.dorbetec.baselib.utils.ToastUtils
import com.dorbetec.reward.amazon.AmazonHelper
import com.dorbetec.reward.dialog.FloatCoinDialog
import com.dorbetec.reward.dialog.FloatDiaDialog
import com.dorbetec.reward.manager.RewardConfigResolver
import com.prirato.base.CommonCallback
import com.prirato.strategy.normal.bean.NormalMissionResult

/**
 * 悬浮钻石/金币奖励的领取与当天次数统计, 统一维护一个 [AwardStatus]
 */
object FloatAwardManager {

    /**
     * Built on first access: country support comes from TaskWall.isCoinSupported(), and both
     * counts are read from preferences with a default of 0, so with no stored value the counts
     * start below the caps of 1 diamond and 3 coins.
     */
    private val awardStatusLazy = lazy {
        AwardStatus().apply {
            isCurCountrySupportDia = TaskWall.isCoinSupported()
            awardCoinCountForToday = PrefsUtils.getDateScopedInt("float_award_count_of_coin_for_today", 0)
            awardDiaCountForToday = PrefsUtils.getDateScopedInt("float_award_count_of_dia_for_today", 0)
        }
    }
    /**
     * The LiveData starts with, and is re-posted with, the same AwardStatus object, so observers
     * see in-place changes; reading it also forces the status to load.
     */
    private val awardStatusLiveDataLazy = lazy { MutableLiveData(awardStatusLazy.value) }

    private fun getAwardStatus() = awardStatusLazy.value

    fun getAwardStatusLiveData() = awardStatusLiveDataLazy.value

    fun requestDiaAward(activity: Activity?) {
        // A null activity drops the request before any amount is drawn or mission sent.
        activity ?: return

        // The diamond amount is drawn at random for each award, up to the float coin of the country's
        // coin rule (randomFloatCoin).
        val floatDia = TaskWall.getCoinRule(UserInfoStore.getCountryId()).randomFloatCoin()
        // The callbacks below capture floatDia and activity, so the dialog shows the same amount
        // that was sent with the mission.
        PriraToManager.completeMission(activity, "floatingdia", floatDia,
            object : ConfigCallback<NormalMissionResult>() {
                override fun onSuccess(missionResult: NormalMissionResult) {
                    AmazonHelper.reward(activity, AmazonHelper.REWARD_SUSHI_SCENES.FLOAT, object : CommonCallback<Int> {
                        override fun onSuccess(replenishCode: Int?) {
                            // A null code passes through the cast and reaches the dialog as a null
                            // string.
                            handleSuccess(replenishCode as Int?)
                        }

                        private fun handleSuccess(integer: Int?) {
                            onDiaAwardSuccess(floatDia, activity, integer?.toString())
                        }

                        override fun onFailed(code: Int, msg: String?) {
                            // 补充码拉取失败不影响功能的正常运行
                            onDiaAwardSuccess(floatDia, activity)
                        }
                    })

                }

                override fun onResult(errorCode: Int, errorMsg: String?) {
                    if (StrategyCodes.isOverLimitCode(errorCode)) {
                        DebugLog.log("悬浮钻石奖励领取超限制了, 清零当天次数")
                        // Over-limit sets the count to the cap of 1 rather than adding to it, so
                        // canAwardDia() turns false; a stored 0 becomes 1 and is persisted before
                        // observers are notified.
                        getAwardStatus().awardDiaCountForToday = 1
                        PrefsUtils.putDateScopedInt("float_award_count_of_dia_for_today", getAwardStatus().awardDiaCountForToday)
                        ToastUtils.showToast("$errorCode: $errorMsg")
                        getAwardStatusLiveData().postValue(getAwardStatus())
                    } else {
                        DebugLog.log("悬浮钻石奖励领取失败 $errorCode: $errorMsg")
                        ToastUtils.showToast("$errorCode: $errorMsg")
                    }
                    // The failure event is sent in both branches, with reason falling back to
                    // "unknow" when errorMsg is null.
                    ThinkingAnalytics.getInstance().trackWithProperties("home_float_dia_fail", HashMap<String, String>().apply {
                        put("reason", errorMsg ?: "unknow")
                        put("code", errorCode.toString())
                    })
                }
            })
    }

    /**
     * Common end of both replenish outcomes, which differ only in the code, null when the lookup
     * failed. The count is raised and saved before the dialog opens.
     */
    private fun onDiaAwardSuccess(floatDia: Int, activity: Activity?, replenishCode: String? = null) {
        ThinkingAnalytics.getInstance().track("home_float_dia_success")
        getAwardStatus().awardDiaCountForToday++
        PrefsUtils.putDateScopedInt("float_award_count_of_dia_for_today", getAwardStatus().awardDiaCountForToday)
        DebugLog.log("悬浮钻石奖励领取成功 floatDia=$floatDia 当前次数= ${getAwardStatus().awardDiaCountForToday}")
        showDiaDialog(activity, floatDia, replenishCode)

        // Posted last so observers read the count already raised above.
        getAwardStatusLiveData().postValue(getAwardStatus())
    }

    private fun showDiaDialog(activity: Activity?, number: Int, replenishCode: String?) {
        activity?.let {
            FloatDiaDialog(it, number, replenishCode).show()
        }
    }


    fun requestCoinAward(activity: Activity?) {
        activity ?: return
        // The coin amount comes from RewardConfigResolver rather than the country coin rule used
        // for diamonds, and the mission name goes through SuffixHelper while the diamond one does
        // not.
        val floatCoin = RewardConfigResolver.getRandomHomeFloatPoint()
        PriraToManager.completeMission(activity, SuffixHelper.withSuffix("floatingcoins"), floatCoin,
            object : ConfigCallback<NormalMissionResult>() {
                override fun onSuccess(missionResult: NormalMissionResult) {
                    AmazonHelper.reward(activity, AmazonHelper.REWARD_SUSHI_SCENES.FLOAT, object : CommonCallback<Int> {
                        override fun onSuccess(replenishCode: Int?) {
                            handleSuccess(replenishCode as Int?)
                        }

                        private fun handleSuccess(integer: Int?) {
                            onCoinAwardSuccess(floatCoin, activity, integer?.toString())
                        }

                        override fun onFailed(code: Int, msg: String?) {
                            // 补充码拉取失败不影响功能的正常运行
                            onCoinAwardSuccess(floatCoin, activity)
                        }
                    })

                }

                // Mirrors the diamond error path, using the coin count, coin cap and coin event
                // name.
                override fun onResult(errorCode: Int, errorMsg: String?) {
                    if (StrategyCodes.isOverLimitCode(errorCode)) {
                        DebugLog.log("悬浮金币奖励领取超限制了, 清零当天次数")
                        // Pins the coin count at 3, the cap in canAwardCoin(), so a count of 1
                        // jumps straight to 3 and canAwardCoin() returns false.
                        getAwardStatus().awardCoinCountForToday = 3
                        PrefsUtils.putDateScopedInt("float_award_count_of_coin_for_today", getAwardStatus().awardCoinCountForToday)
                        ToastUtils.showToast("$errorCode: $errorMsg")
                        getAwardStatusLiveData().postValue(getAwardStatus())
                    } else {
                        DebugLog.log("悬浮金币奖励领取失败 $errorCode: $errorMsg")
                        ToastUtils.showToast("$errorCode: $errorMsg")
                    }
                    ThinkingAnalytics.getInstance().trackWithProperties("home_float_coin_fail", HashMap<String, String>().apply {
                        put("reason", errorMsg ?: "unknow")
                        put("code", errorCode.toString())
                    })
                }
            })
    }

    private fun onCoinAwardSuccess(floatCoin: Int, activity: Activity?, replenishCode: String? = null) {
        ThinkingAnalytics.getInstance().track("home_float_coin_success")
        // Each success adds one: counts 0, 1 and 2 allow claims, and the third success reaches 3,
        // where canAwardCoin() stops.
        getAwardStatus().awardCoinCountForToday++
        PrefsUtils.putDateScopedInt("float_award_count_of_coin_for_today", getAwardStatus().awardCoinCountForToday)
        DebugLog.log("悬浮金币奖励领取成功floatCoin=$floatCoin 当前次数= ${getAwardStatus().awardCoinCountForToday}")
        showCoinDialog(activity, floatCoin, replenishCode)
        getAwardStatusLiveData().postValue(getAwardStatus())
    }

    private fun showCoinDialog(activity: Activity?, number: Int, replenishCode: String?) {
        activity?.let {
            FloatCoinDialog(it, number, replenishCode).show()
        }
    }


    /**
     * 悬浮窗广告位领取奖励状态
     */
    data class AwardStatus(
        var isCurCountrySupportDia: Boolean = false,
        var awardDiaCountForToday: Int = 1, // 每天领取钻石1次
        var awardCoinCountForToday: Int = 3, // 每天领取金币3次
    ) {
        /**
         * 可以领取钻石吗
         */
        fun canAwardDia() = isCurCountrySupportDia && (awardDiaCountForToday < 1)

        /**
         * 可以领取金币吗
         */
        fun canAwardCoin() = awardCoinCountForToday < 3

    }

}
