/*
 * Runs a time-limited reward campaign: it grants random sushi-coin amounts through PriraToManager
 * missions, tracks the balance as a progress percentage, and redeems the balance through a
 * withdrawal that stores a cash URL. Setup needs both init and markStarted, in either order.
 * tryLoadConfig then reads the amazon_jp_config cloud JSON, filters by attribution and country,
 * and either opens the campaign through setupCountdown or closes it through onCountdownEnd. All
 * UI-facing state lives in one BalanceState inside balanceLiveData, whose isEnabled flag gates
 * reward and withdraw. The withdrawal time and cash URL persist in PrefsUtils, and the deadline is
 * derived from them and the register time.
 */
package com.dorbetec.reward.amazon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AttributionTracker
import app.analytics2.ThinkingAnalytics
import app.config2.CloudConfig
import app.config2.ConfigCallback
import app.oblatix.PriraToManager
import app.router.ServiceLocator
import app.user2.UserInfoStore
import com.dorbetec.baselib.act.BActivity
import com.dorbetec.baselib.router.service.ICoinService
import com.dorbetec.baselib.utils.DebugLog
import com.dorbetec.baselib.utils.PrefsUtils
import com.dorbetec.baselib.utils.RandomUtils
import com.dorbetec.baselib.utils.ServerTimeUtils
import com.dorbetec.baselib.utils.ThreadUtils
import com.prirato.base.CommonCallback
import com.prirato.strategy.normal.bean.NormalAssetsInfo
import com.prirato.strategy.normal.bean.NormalMissionResult
import org.json.JSONArray
import org.json.JSONObject

object AmazonHelper {
    private const val CONFIG_NAME = "amazon_jp_config"

    /**
     * Campaign length in milliseconds before any withdrawal, three days by default. The
     * duration_of_act config key overrides it, and getDeadline adds it to registerTime.
     */
    private var durationOfAct = 24 * 60 * 60 * 1000L * 3
    /**
     * Grace period after a withdrawal, two days by default and overridable by
     * duration_of_act_delay. getDeadline adds it to the stored withdrawal time.
     */
    private var durationOfActDelay = 24 * 60 * 60 * 1000L * 2
    /**
     * Country passed to init; when it is null, tryLoadConfig falls back to the coin service's
     * country code.
     */
    private var countryCode: String? = null
    /**
     * Start of the campaign window; while it is null, getDeadline returns 0 and the campaign is
     * treated as ended.
     */
    private var registerTime: Long? = null
    /**
     * One shared Runnable instance, so a scheduled end check can be cancelled before rescheduling.
     * Passing null makes onCountdownEnd compare against the deadline instead of forcing the end.
     */
    private val resetRunnable by lazy {
        Runnable {
            onCountdownEnd(null)
        }
    }

    //金额配置属性
    private object CoinRuleConfig {
        //默认配置 10 35 80 150 215
        val DEFAULT_RULES: Array<Int> = arrayOf(
            10,
            35,
            80,
            150,
            215
        )

        //普通发钱规则
        var coinRules: Array<Array<Int>> = arrayOf(
            arrayOf(6, 12), arrayOf(2, 8), arrayOf(8, 20)
        )

        //签到发钱规则
        var coinRuleSign: Int = 5

        //发钱概率 百分比
        var coinRewardPercent = 40

        //当前奖励次数(不包括签到)
        private var rewardTimesCache: Int? = null

        //获取当前奖励次数
        private fun loadRewardTimes(): Int {
            // The stored count is read from prefs once and then served from memory, so afterwards
            // only incRewardTimes should change it.
            if (rewardTimesCache == null) {
                rewardTimesCache = PrefsUtils.getInt("amazon_rward_times_exclude_sign", 0)
            }
            return rewardTimesCache ?: 0
        }

        //奖励次数加一并保存
        private fun incRewardTimes() {
            // Goes through loadRewardTimes so the cache is filled first even if it was never read,
            // then persists the new count.
            rewardTimesCache = loadRewardTimes() + 1
            PrefsUtils.putInt("amazon_rward_times_exclude_sign", rewardTimesCache ?: 0)
        }

        /**
         * Sign-in scenes get the fixed coinRuleSign. Other scenes cycle through coinRules by how
         * many non-sign rewards were granted: after 4 grants with three rules the index is 4 % 3 =
         * 1, so RandomUtils.randomInt draws from the [2, 8] pair.
         */
        fun getRewardAmount(scene: REWARD_SUSHI_SCENES): Int {
            if (scene == REWARD_SUSHI_SCENES.SIGN) {
                return coinRuleSign
            }

            // coinRules is never empty here, because tryLoadConfig replaces it only with a
            // non-empty array, so the modulo always has a positive divisor.
            val rulesLength = coinRules.size
            val rewardTimes = loadRewardTimes()
            val index: Int = rewardTimes % rulesLength
            val amountRule = coinRules[index]
            var amount = 0
            // A rule with fewer than two entries leaves the amount at 0, which reward treats as a
            // failure.
            if (amountRule.size >= 2) {
                val minAmount: Int = amountRule[0]
                val maxAmount: Int = amountRule[1]
                amount = RandomUtils.randomInt(minAmount, maxAmount)
            }
            return amount
        }

        /**
         * Called only after the server confirms a grant, so a failed request does not advance the
         * rule cycle.
         */
        fun onRewardDone(scene: REWARD_SUSHI_SCENES) {
            if (scene != REWARD_SUSHI_SCENES.SIGN) {
                incRewardTimes()
            }
        }
    }

    //提现信息配置
    private object CashConfig {
        //提现任务ID
        var cashTaskId = "amazon100"
        /**
         * Both ids are sent to PriraToManager.queryCarrierCode on withdraw, and cashTaskId also
         * selects which withdraw record queryWithdrawRecord accepts. The cash_task_id and
         * amazon_skuid config keys override them.
         */
        var amazonSkuId = "1002"
    }

    /**
     * Updates reuse and mutate the current BalanceState when one exists, then postValue it, so
     * observers are notified on the main thread.
     */
    private val balanceLiveData: MutableLiveData<BalanceState> by lazy {
        MutableLiveData()
    }

    /**
     * Both flags must be true before tryLoadConfig does anything. markStarted and init each set
     * one and retry, so the config loads on whichever call comes second.
     */
    private var isStarted = false
    private var hasUserInfo = false

    /**
     * Null until first read, then caches the prefs flag so later reads skip storage.
     */
    private var isFirstShowFloat: Boolean? = null
    fun isFirstShowFloat(): Boolean {
        if (isFirstShowFloat == null) {
            isFirstShowFloat = PrefsUtils.getBoolean("amazon_is_first_show_float", true)
        }
        val value = isFirstShowFloat ?: false
        if (DebugLog.isEnabled) DebugLog.log("float view是否是第一次展示: $value")
        return value
    }

    /**
     * Writes to prefs only when the value differs from the cache. If the flag was never loaded,
     * the null cache always differs, so the first call always writes.
     */
    fun setFirstShowFloat(value: Boolean) {
        if (isFirstShowFloat != value) {
            isFirstShowFloat = value
            PrefsUtils.putBoolean("amazon_is_first_show_float", value)
            if (DebugLog.isEnabled) DebugLog.log("更新float view是否是第一次展示: $value")
        }
    }

    /**
     * 奖励寿司币
     */
    fun reward(
        activity: Activity,
        scene: REWARD_SUSHI_SCENES,
        callback: CommonCallback<Int>?
    ) {
        // Clicks on a BActivity stay disabled while the grant runs, and every return path and both
        // server callbacks turn them back on. A plain Activity is left untouched.
        val bActivity = activity as? BActivity
        bActivity?.isDisableAllClick = true

        //非活动时间
        if (!isEnabled()) {
            if (DebugLog.isEnabled) DebugLog.log("奖励失败, 活动已结束")
            callback?.onFailed(-1, "act is finished!")
            bActivity?.isDisableAllClick = false
            return
        }

        //是否提现结束
        if (isCashed()) {
            if (DebugLog.isEnabled) DebugLog.log("奖励失败, 已经完成提现, 不再发放寿司")
            callback?.onFailed(-1, "has cashed!")
            bActivity?.isDisableAllClick = false
            return
        }

        //获奖概率, 签到必定获奖
        val isCanGetReward = scene == REWARD_SUSHI_SCENES.SIGN
                || RandomUtils.rollPercent(CoinRuleConfig.coinRewardPercent)
        if (DebugLog.isEnabled) DebugLog.log("获奖几率: ${CoinRuleConfig.coinRewardPercent}, isCanGetReward: $isCanGetReward, scene=$scene")

        if (!isCanGetReward) {
            if (DebugLog.isEnabled) DebugLog.log("奖励失败, 没有获奖概率!")
            callback?.onFailed(-1, "params err, no percent!")
            bActivity?.isDisableAllClick = false
            return
        } else {
            //参数非法
            val amount = CoinRuleConfig.getRewardAmount(scene)
            if (amount <= 0) {
                if (DebugLog.isEnabled) DebugLog.log("奖励失败, 参数错误(amount <= 0)!")
                callback?.onFailed(-1, "params err, no amount!")
                bActivity?.isDisableAllClick = false
                return
            }

            if (DebugLog.isEnabled) DebugLog.log("开始请求服务器准备发钱, amount=$amount,SUSHI_TASK_ID=ShouSI")
            ThinkingAnalytics.getInstance().trackWithProperties(
                "shousi_offer_request", mapOf(
                    "scene" to scene.desc,
                    "amount" to amount.toString()
                )
            )
            // The server grants the amount under the ShouSI task. On success, the returned asset
            // list refreshes UserInfoStore and its ShouSI amount becomes the new balance, while
            // the callback receives the granted amount rather than the balance.
            PriraToManager.completeMission(
                activity, "ShouSI", amount,
                object : ConfigCallback<NormalMissionResult>() {
                    override fun onSuccess(t: NormalMissionResult) {
                        ThinkingAnalytics.getInstance().trackWithProperties(
                            "shousi_offer_success", mapOf(
                                "scene" to scene.desc,
                                "amount" to amount.toString()
                            )
                        )
                        if (DebugLog.isEnabled) DebugLog.log("发钱成功,刷新寿司资产..., t.assetList: ${t.assetList}")
                        CoinRuleConfig.onRewardDone(scene)
                        UserInfoStore.updateAssets(t.assetList)
                        val sushiAmount = UserInfoStore.findAssetAmount(
                            t.assetList, "ShouSI"
                        )
                        updateBalance(sushiAmount)
                        bActivity?.isDisableAllClick = false
                        callback?.onSuccess(amount)
                    }

                    // Failures arrive through onResult with the server code and message, which are
                    // passed unchanged to the caller.
                    override fun onResult(code: Int, msg: String?) {
                        ThinkingAnalytics.getInstance().trackWithProperties(
                            "shousi_offer_failed", mapOf(
                                "reason" to "$code" + "," + msg,
                                "scene" to scene.desc,
                                "amount" to amount.toString()
                            )
                        )
                        if (DebugLog.isEnabled) DebugLog.log("发钱失败 code=$code msg=$msg, taskid=ShouSI, amount=$amount")
                        bActivity?.isDisableAllClick = false
                        callback?.onFailed(code, msg)
                    }

                })
        }
    }

    /**
     * 提现活动
     */
    fun withdraw(
        activity: Activity?,
        callback: CommonCallback<String>?
    ) {
        // Both outcomes switch to the main thread via ThreadUtils.runOnMain before calling back
        // and re-enabling clicks.
        val bActivity = activity as? BActivity
        bActivity?.isDisableAllClick = true

        //非活动时间
        if (!isEnabled()) {
            if (DebugLog.isEnabled) DebugLog.log("提现失败, 活动已结束")
            callback?.onFailed(-1, "act is finished!")
            bActivity?.isDisableAllClick = false
            return
        }

        ThinkingAnalytics.getInstance().track("amazon_withdraw_request")
        // On success the returned string is stored as the cash URL and the withdrawal time is set
        // from server time. That makes isCashed true and moves the deadline to that time plus
        // durationOfActDelay.
        PriraToManager.queryCarrierCode(
            CashConfig.cashTaskId,
            CashConfig.amazonSkuId,
            object : CommonCallback<String> {
                override fun onSuccess(o: String?) {
                    ThinkingAnalytics.getInstance().track("amazon_withdraw_success")
                    // updateBalance runs after updateCashedTime, so calcPercent sees the
                    // withdrawal and reports 100 percent regardless of the balance read here.
                    val balance = UserInfoStore.getAssetAmount("ShouSI")
                    updateCashedTime(getServerTime())
                    if (DebugLog.isEnabled) DebugLog.log("提现成功, 更新是否提现: true")
                    updateCashUrl(o)
                    if (DebugLog.isEnabled) DebugLog.log("提现成功, 更新cashUrl: $o")
                    updateBalance(balance)
                    if (DebugLog.isEnabled) DebugLog.log("提现成功, 更新余额: $balance")
                    ThreadUtils.runOnMain {
                        callback?.onSuccess(o)
                        bActivity?.isDisableAllClick = false
                    }
                }

                override fun onFailed(code: Int, msg: String?) {
                    ThinkingAnalytics.getInstance().trackWithProperties(
                        "amazon_withdraw_failed",
                        mapOf(
                            "reason" to "$code" + "," + msg
                        )
                    )
                    if (DebugLog.isEnabled) DebugLog.log("提现失败, code: $code, msg: $msg")
                    ThreadUtils.runOnMain {
                        callback?.onFailed(code, msg)
                        bActivity?.isDisableAllClick = false
                    }
                }
            })
    }

    /**
     * 活动正常运行中
     */
    fun isEnabled(): Boolean {
        // False while the LiveData has no value yet, so nothing is enabled before setupCountdown
        // posts a state.
        return balanceLiveData.value?.isEnabled ?: false
    }

    /**
     * 提现是否完成
     */
    fun isCashOutDone(): Boolean {
        return isCashed()
    }

    /**
     * A null time is ignored, so the stored withdrawal time can be set here but never cleared.
     */
    private fun updateCashedTime(newTime: Long?) {
        if (DebugLog.isEnabled) DebugLog.log("提现时间更新 newValue=$newTime")
        newTime?.let {
            PrefsUtils.putLong("amazon_cashed_time", it)
        }
    }

    /**
     * 提现是否完成
     */
    fun isCashed(): Boolean {
        // -1 is the absent default, and any positive stored time counts as withdrawn.
        return PrefsUtils.getLong("amazon_cashed_time", -1) > 0
    }

    fun getCashedTime(): Long {
        return PrefsUtils.getLong("amazon_cashed_time", -1)
    }

    /**
     * Null is stored as an empty string, which getCashUrl treats as not yet known.
     */
    private fun updateCashUrl(value: String?) {
        PrefsUtils.putString("amazon_cash_url", value ?: "")
    }

    /**
     * Returns the cached URL immediately. When it is empty, a server lookup runs and stores any
     * URL it finds for later calls, but this call still returns the empty string.
     */
    fun getCashUrl(): String {
        val cashUrl = PrefsUtils.getString("amazon_cash_url", "")
        if (TextUtils.isEmpty(cashUrl)) {
            queryWithdrawRecord(object : CommonCallback<String> {
                override fun onSuccess(url: String?) {
                    updateCashUrl(url)
                }

                override fun onFailed(code: Int, msg: String?) {
                }
            })
        }
        return cashUrl
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. A null context does nothing, and exceptions such
     * as a missing handler activity are logged and swallowed.
     */
    fun openUrl(context: Context?, url: String?) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context?.startActivity(intent)
        } catch (e: Exception) {
            if (DebugLog.isEnabled) DebugLog.log("err=${Log.getStackTraceString(e)}")
        }
    }

    /**
     * Creates a default BalanceState if none was posted yet, which leaves isEnabled false in that
     * case. The percent is recomputed from the new balance and reported to analytics on every
     * call.
     */
    private fun updateBalance(sushiBalance: Int) {
        var value = balanceLiveData.value
        if (value == null) {
            value = BalanceState()
        }
        value.sushiBalance = sushiBalance.toDouble()
        value.percent = calcPercent(value.sushiBalance)
        reportProgress(value.percent)
        if (DebugLog.isEnabled) DebugLog.log("更新寿司余额: $sushiBalance, newData: $value")
        balanceLiveData.postValue(value)
    }

    /**
     * The phase is the integer fifth of the percent, so 46 becomes phase 2 and 100 becomes 5.
     * Reaching 100 also fires amazon_withdraw_complete, so it fires again each time a full balance
     * is reported.
     */
    private fun reportProgress(percent: Int) {
        val phase = percent / 20
        if (DebugLog.isEnabled) DebugLog.log("打点更新阶段信息: $phase, percent:$percent")
        ThinkingAnalytics.getInstance().trackWithProperties(
            "shousi_offer_progress",
            mapOf(
                "progress" to "$phase"
            )
        )

        if (percent >= 100) {
            ThinkingAnalytics.getInstance().track("amazon_withdraw_complete")
        }
    }

    /**
     * Deadline in server-time milliseconds. With a withdrawal time ct it is ct plus
     * durationOfActDelay, for example ct + 2 days; otherwise it is registerTime plus
     * durationOfAct. A null or negative registerTime gives 0, which callers treat as already
     * ended.
     */
    fun getDeadline(): Long {
        registerTime?.let {
            val rt = it
            val ct = getCashedTime()
            if (rt >= 0 && ct > 0) {
                //当提过现,则记录为提现之后的两天
                if (DebugLog.isEnabled) DebugLog.log("当提过现,则记录为提现之后的两天")
                return ct + durationOfActDelay
            } else if (rt >= 0 && !isCashed()) {
                //未提现的记录为开启活动时间+活动持续时间
                return rt + durationOfAct
            }
        }

        return 0
    }

    /**
     * Exposed as read-only LiveData, so only this object posts states.
     */
    fun observeBalance(): LiveData<BalanceState> {
        return balanceLiveData
    }

    fun markStarted() {
        isStarted = true
        tryLoadConfig()
    }

    /**
     * A later call replaces the stored country and registration time and reloads the config, which
     * also reschedules the countdown.
     */
    fun init(countryCode: String?, registerTime: Long?) {
        AmazonHelper.countryCode = countryCode
        AmazonHelper.registerTime = registerTime
        if (DebugLog.isEnabled) DebugLog.log("countryCode: $countryCode, registerTime: $registerTime")

        hasUserInfo = true
        tryLoadConfig()
    }

    /**
     * Every branch ends in either setupCountdown or onCountdownEnd(true). An exception anywhere
     * ends the campaign, for instance an empty config string that JSONObject cannot parse.
     */
    private fun tryLoadConfig() {
        if (!hasUserInfo || !isStarted) {
            return
        }

        try {
            // Only non-organic installs take part; organic ones end the campaign right away.
            if (!AttributionTracker.isOrganic()) {
                val coinService = ServiceLocator.getInstance().getService(ICoinService::class.java)
                val countryCodeLocal = countryCode ?: coinService.countryCode
                if (DebugLog.isEnabled) DebugLog.log("用户城市码: $countryCodeLocal")
                val config = CloudConfig.getInstance().getConfigString(CONFIG_NAME, "")
                if (DebugLog.isEnabled) DebugLog.log("云配字符串: $config")
                val configJson = JSONObject(config ?: "")

                val supportCountries = configJson.optString("support_countries")
                if (DebugLog.isEnabled) DebugLog.log("云配,支持城市: $supportCountries")

                // Each optX call keeps the current value when its key is absent, so a partial
                // config only overrides the keys it lists.
                durationOfAct = configJson.optLong("duration_of_act", durationOfAct)
                if (DebugLog.isEnabled) DebugLog.log("云配, 活动持续时间: $durationOfAct")

                durationOfActDelay =
                    configJson.optLong("duration_of_act_delay", durationOfActDelay)
                if (DebugLog.isEnabled) DebugLog.log("云配, 活动延迟持续时间: $durationOfActDelay")

                //金额范围随机规则 "coin_rule_cycle": [[2, 10], [11, 35]]
                configJson.optJSONArray("coin_rule_cycle")?.let {
                    // An empty array keeps the previous rules. Entries that are not arrays of at
                    // least two items become [0, 0], so [[2, 10], 5] parses to [[2, 10], [0, 0]].
                    if (it.length() > 0) {
                        //解析coinRules
                        CoinRuleConfig.coinRules = Array(it.length()) { index ->
                            val item = it[index]
                            val itemValues = item as? JSONArray
                            if (itemValues != null && itemValues.length() >= 2) {
                                arrayOf(
                                    itemValues.optInt(0),
                                    itemValues.optInt(1)
                                )
                            } else {
                                arrayOf(0, 0)
                            }
                        }
                    }
                }
                val rules = CoinRuleConfig.coinRules
                if (DebugLog.isEnabled) DebugLog.log("云配,普通发放寿司规则: ${formatRules(rules)}")

                //签到固定发钱金额 "coin_rule_sign": 5,
                CoinRuleConfig.coinRuleSign =
                    configJson.optInt("coin_rule_sign", CoinRuleConfig.coinRuleSign)
                if (DebugLog.isEnabled) DebugLog.log("云配,签到发放寿司规则: ${CoinRuleConfig.coinRuleSign}")

                //赠送寿司概率 百分比整数 "coin_reward_percent": 40,
                CoinRuleConfig.coinRewardPercent =
                    configJson.optInt("coin_reward_percent", CoinRuleConfig.coinRewardPercent)
                if (DebugLog.isEnabled) DebugLog.log("云配,寿司发放奖励概率: ${CoinRuleConfig.coinRewardPercent}")

                //提现taskid "cash_task_id": xxx,
                CashConfig.cashTaskId =
                    configJson.optString("cash_task_id", CashConfig.cashTaskId)
                if (DebugLog.isEnabled) DebugLog.log("云配,活动提现taskid: ${CashConfig.cashTaskId}")

                //亚马逊skuid "amazon_skuid": xxx,
                CashConfig.amazonSkuId =
                    configJson.optString("amazon_skuid", CashConfig.amazonSkuId)
                if (DebugLog.isEnabled) DebugLog.log("云配,亚马逊skuid: ${CashConfig.amazonSkuId}")

                // Country membership is a substring test on the support_countries string, so a
                // list like "JP,KR" accepts "JP".
                if (!TextUtils.isEmpty(supportCountries) && !TextUtils.isEmpty(countryCodeLocal)) {
                    //支持活动的地区
                    if (supportCountries.contains(countryCodeLocal)) {
                        // A cached cash URL starts the countdown at once. Otherwise the server is
                        // asked first so that a past withdrawal can set the withdrawal time, and
                        // the countdown starts whether that lookup succeeds or fails.
                        val cashUrl = getCashUrl()
                        if (cashUrl.isNotEmpty()) {
                            if (DebugLog.isEnabled) DebugLog.log("本地有提现记录缓存 url: $cashUrl")
                            setupCountdown(coinService)
                        } else {
                            queryWithdrawRecord(object : CommonCallback<String> {
                                override fun onSuccess(url: String?) {
                                    updateCashUrl(url)
                                    setupCountdown(coinService)
                                }

                                override fun onFailed(code: Int, msg: String?) {
                                    setupCountdown(coinService)
                                }
                            })
                        }
                    } else {
                        onCountdownEnd(true)
                    }
                } else {
                    onCountdownEnd(true)
                }
            } else {
                onCountdownEnd(true)
            }
        } catch (e: Exception) {
            if (DebugLog.isEnabled) DebugLog.log("err=${Log.getStackTraceString(e)}")
            onCountdownEnd(true)
        }
    }

    /**
     * Renders the rules for the debug log, for example [[6, 12][2, 8][8, 20]]; an empty array
     * gives an empty string.
     */
    private fun formatRules(rules: Array<Array<Int>>) = StringBuilder().apply {
        if (rules.isNotEmpty()) {
            append("[")
            rules.forEach {
                append(it.contentToString())
            }
            append("]")
        }
    }.toString()

    /**
     * Opens the campaign only if the deadline is still ahead. The balance comes from the coin
     * service's ShouSI value, and the end check is scheduled 100 ms after the deadline so it runs
     * past it.
     */
    private fun setupCountdown(coinService: ICoinService): Boolean {
        // A deadline of 0 means there is none and maps to a zero difference, which ends the
        // campaign.
        val deadlineDiff: Long = if (getDeadline() <= 0) 0 else getDeadline() - getServerTime()
        if (deadlineDiff <= 0) {
            if (DebugLog.isEnabled) DebugLog.log("活动初始化失败!, deadlineDiff <= 0")
            onCountdownEnd(true)
            return false
        }

        val sushi: Double = coinService.getCoinValue("ShouSI")

        var data = balanceLiveData.value
        if (data == null) {
            data = BalanceState()
        }
        data.isEnabled = true
        data.sushiBalance = sushi
        data.percent = calcPercent(sushi)
        reportProgress(data.percent)
        if (DebugLog.isEnabled) DebugLog.log("活动初始化完成! data: $data")
        balanceLiveData.postValue(data)

        if (DebugLog.isEnabled) DebugLog.log("开启倒计时, $deadlineDiff 之后处理活动结束事件...")
        // Cancelling first keeps at most one pending end check when tryLoadConfig runs again.
        ThreadUtils.cancelInBackground(resetRunnable)
        ThreadUtils.runInBackgroundDelayed(
            resetRunnable,
            deadlineDiff + 100
        )
        return true
    }

    /**
     * Looks for the first withdraw record whose task id equals cashTaskId, whose status is 100 and
     * whose comment is non-empty. Its requestTimeStamp becomes the withdrawal time, and a comment
     * JSON with type 1 or 3 supplies the URL from its code field.
     */
    private fun queryWithdrawRecord(callback: CommonCallback<String>?) {
        if (DebugLog.isEnabled) DebugLog.log("查询服务器之前是否提现过...")
        PriraToManager.refreshAssetsWithCallback(object : CommonCallback<NormalAssetsInfo?> {
            override fun onSuccess(normalAssetsInfo: NormalAssetsInfo?) {
                var url: String? = null
                normalAssetsInfo?.withdrawRecords?.let {
                    if (it.isNotEmpty()) {
                        for (withdrawRecord in it) {
                            if (TextUtils.equals(
                                    withdrawRecord.withdrawTaskId,
                                    CashConfig.cashTaskId
                                )
                            ) {
                                if (withdrawRecord.status == 100) {
                                    if (!TextUtils.isEmpty(withdrawRecord.comment)) {
                                        updateCashedTime(withdrawRecord.requestTimeStamp)
                                        // A comment that is not valid JSON still counts as a
                                        // match: the time is kept and onSuccess receives a null
                                        // url.
                                        try {
                                            val obj = JSONObject(withdrawRecord.comment)
                                            val type = obj.optInt("type")
                                            when (type) {
                                                1, 3 -> {
                                                    url = obj.optString("code")
                                                }
                                            }
                                        } catch (e: Exception) {
                                            if (DebugLog.isEnabled) DebugLog.log("err ${Log.getStackTraceString(e)}")
                                        }
                                        if (DebugLog.isEnabled) DebugLog.log("查询成功,url: $url")
                                        // Returning here leaves onSuccess, so the no-record
                                        // failure below is not also sent.
                                        callback?.onSuccess(url)
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when there are no records or none match, including records with the
                // right task id but another status.
                if (DebugLog.isEnabled) DebugLog.log("查询成功,没有查询到此条记录")
                callback?.onFailed(-1, "has no record")
            }

            override fun onFailed(i: Int, s: String?) {
                if (DebugLog.isEnabled) DebugLog.log("查询提现记录失败, code:$i, msg: $s")
                callback?.onFailed(i, s)
            }
        })
    }

    /**
     * With ignoreDeadline true the campaign is forced off. With null, as from resetRunnable, it
     * ends only if the deadline is 0 or already past; otherwise it re-arms for the remaining time
     * plus 100 ms, for example after a withdrawal moves the deadline to the withdrawal time plus
     * two days.
     */
    private fun onCountdownEnd(ignoreDeadline: Boolean?) {
        val deadline = getDeadline()
        val c = getServerTime()
        var deadlineDiff: Long = deadline - c
        //强制结束或已过截止时间, 都需要标注活动结束
        if (ignoreDeadline == true || deadline <= 0 || deadlineDiff < 0) {
            //截止时间结束了
            var data = balanceLiveData.value
            if (data == null) {
                data = BalanceState()
            }
            // Only isEnabled changes, so observers keep seeing the last balance and percent.
            data.isEnabled = false
            if (DebugLog.isEnabled) DebugLog.log("倒计时结束了, 满足条件,结束活动: $data")
            balanceLiveData.postValue(data)
        } else if (deadline > 0 && deadlineDiff > 0) {
            if (DebugLog.isEnabled) DebugLog.log("倒计时结束了,不满足条件, 延时${deadlineDiff}处理活动结束")
            ThreadUtils.cancelOnMain(resetRunnable)
            ThreadUtils.runOnMainDelayed(
                resetRunnable,
                deadlineDiff + 100
            )
        }
    }

    /**
     * All deadline math uses server time, not the device clock.
     */
    private fun getServerTime(): Long {
        return ServerTimeUtils.getServerTimeMillis()
    }

    /**
     * Maps a balance onto five 20-point bands bounded by 0, 10, 35, 80, 150 and 215 and
     * interpolates inside the band. A balance of 50 falls below 80 at index 2, giving 2*20 +
     * floor((50-35)/45*20) = 40 + 6 = 46. A balance of 215 or more gives 100, and any withdrawal
     * gives 100 regardless of balance.
     */
    private fun calcPercent(value: Double): Int {
        var progress = 0

        if (isCashed()) {
            if (DebugLog.isEnabled) DebugLog.log("有提现过, 直接返回100%")
            return 100
        }

        val points = CoinRuleConfig.DEFAULT_RULES
        if (points.isNotEmpty()) {
            for ((index, point) in points.withIndex()) {
                if (value < point) {
                    val min = if (index > 0) {
                        points[index - 1]
                    } else {
                        0
                    }
                    val diff = point - min
                    val valueWithoutMin = value - min
                    progress = index * 20 + Math.floor((valueWithoutMin / diff) * 20).toInt()
                    progress = Math.max(0, Math.min(100, progress))
                    break
                } else if (value >= point) {
                    progress = 100
                }
            }
        }
        return progress
    }

    /**
     * A mutable holder that updateBalance, setupCountdown and onCountdownEnd change in place
     * before posting. Equality compares sushiBalance with compareTo, so NaN equals NaN and 0.0
     * differs from -0.0, consistent with Double.hashCode.
     */
    class BalanceState(
            var isEnabled:Boolean = false,
            var sushiBalance: Double = 0.0,
            var percent: Int = 0,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is BalanceState) return false
            if (isEnabled != other.isEnabled) return false
            if (sushiBalance.compareTo(other.sushiBalance) != 0) return false
            if (percent != other.percent) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (isEnabled) 1 else 0
            result = 31 * result + sushiBalance.hashCode()
            result = 31 * result + percent
            return result
        }

        override fun toString(): String {
            return "Data(isEnbale=$isEnabled, sushiBalance=$sushiBalance, percent=$percent)"
        }
    }

    /**
     * desc is the label sent as the scene property in the reward analytics events; only SIGN
     * changes reward behaviour.
     */
    enum class REWARD_SUSHI_SCENES(var desc: String) {
        SIGN("sign"), FLOAT("float"), LHJ("lhj"), GGK("ggk"), ZP("zp"), STEP("step")
    }
}
