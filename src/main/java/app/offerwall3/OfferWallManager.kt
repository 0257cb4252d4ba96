/*
 * Starts the MetaSDK offer wall once two separate signals have arrived, a remote-config callback
 * and a login callback, and only if a chain of eligibility checks passes. The first entry point to
 * fire only records its flag; the second one, whichever it is, runs the checks and starts the SDK.
 * InitState makes sure the SDK init call happens at most once. Results from init and from the
 * SDK's status query are posted to offerWallStateLiveData, and openOfferWall reads that state
 * before launching the wall. After a successful init, a registered change listener reacts to
 * rewards by tracking events, showing a delayed dialog and calling PriraToManager.fetchAssets.
 */
package app.offerwall3

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import app.analytics.AttributionTracker
import app.analytics2.Analytics
import app.analytics2.ThinkingAnalytics
import app.config2.CloudConfig
import app.oblatix.PriraToManager
import app.reward.coin.TaskWall
import com.app.meta.sdk.api.MetaSDK
import com.app.meta.sdk.api.offerwall.MetaAdvertiser
import com.app.meta.sdk.api.offerwall.MetaOffer
import com.app.meta.sdk.api.offerwall.MetaOfferWall
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager
import com.app.meta.sdk.api.user.MetaUser
import com.app.meta.sdk.api.user.MetaUserManager
import com.dorbetec.baselib.app.BaseApplication
import com.dorbetec.baselib.utils.DebugLog
import com.dorbetec.baselib.utils.ThreadUtils
import com.dorbetec.reward.dialog.AppMetaAwardDialog

object OfferWallManager {

    /**
     * Passed to MetaSDK.InitConfig in initMetaSdk together with the offer wall id on the next
     * line.
     */
    private const val APP_META_APP_ID = "YOUR_APP_META_APP_ID"
    private const val APP_META_OFFER_ID = "YOUR_APP_META_OFFER_WALL_ID"

    /**
     * Set only by onRemoteConfigReady and never cleared. tryInitMetaSdk needs both this flag and
     * isLoginOk to be true.
     */
    @Volatile
    private var isRemoteInited = false

    @Volatile
    private var isLoginOk = false
    /**
     * Filled by onLoggedIn. countryCode is matched against the cloud-config country list, and
     * userId becomes the partner user id in InitConfig.
     */
    private var countryCode: String? = null
    private var userId: String? = null

    /**
     * Stays null until the first updateOfferWallState call, so readers treat a null value the same
     * as enabled == false.
     */
    val offerWallStateLiveData = MutableLiveData<OfferWallState>()
    /**
     * Moves from DEFAULT to DO_INITING to INITED. INITED is also set on the null-context path and
     * in onFail, so a failed init is never attempted again in this process.
     */
    private var offerWallInitState = InitState.DEFAULT

    @Synchronized
    fun onRemoteConfigReady() {
        if (DebugLog.enabled) {
            DebugLog.log("")
        }
        isRemoteInited = true
        tryInitMetaSdk()
    }

    @Synchronized
    fun onLoggedIn(countryCode: String, userId: String) {
        if (DebugLog.enabled) {
            DebugLog.log("")
        }
        this.countryCode = countryCode
        this.userId = userId
        isLoginOk = true
        tryInitMetaSdk()
    }

    /**
     * Returns silently at the first failing check and keeps no record of the rejection. Every
     * later call to either entry point runs all the checks again.
     */
    private fun tryInitMetaSdk() {
        if (!isRemoteInited || !isLoginOk) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "状态不对 isRemoteInited=$isRemoteInited isLoginOk=$isLoginOk")
            }
            return
        }

        if (Build.VERSION.SDK_INT < 23) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "SDK = ${Build.VERSION.SDK_INT} , do not support, can not init, return!")
            }
            return
        }
        
        if (AttributionTracker.isOrganic()) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "return! BaseApplicationHelper.isOrganic()=${AttributionTracker.isOrganic()}")
            }
            return
        }
        val supportCountry: String = CloudConfig.getInstance().sdkSupportCountries
        if (DebugLog.enabled) {
            DebugLog.logWithTag(DebugLog.metaSdkTag, "supportCountry=$supportCountry countryId=$countryCode")
        }
        // Uses a plain substring test on the configured string. For example, countryCode "US"
        // passes against "BR,US,IN", while a null or empty code always fails.
        if (TextUtils.isEmpty(countryCode) || !supportCountry.contains(countryCode ?: "")) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "return! is not support country")
            }
            return
        }
        
        if (!TaskWall.isCoinSupported()) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "TaskWallHelper.isEnable=${TaskWall.isCoinSupported()}")
            }
            return
        }
        
        initMetaSdk()
    }

    private fun initMetaSdk() {
        // Stops a second init while one is in flight or after a result has come back.
        if (offerWallInitState == InitState.DO_INITING || offerWallInitState == InitState.INITED) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "status = $offerWallInitState")
            }
            return
        }

        offerWallInitState = InitState.DO_INITING
        if (DebugLog.enabled) {
            DebugLog.logWithTag(DebugLog.metaSdkTag, "初始化AppMetaSDK...")
        }

        val context = BaseApplication.getContext()
        if (context == null) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "初始化AppMetaSDK, 失败 context == null")
            }
            // Without a context the wall is published as disabled and the state is marked INITED,
            // so later calls will not try again.
            updateOfferWallState(false)
            offerWallInitState = InitState.INITED
            return
        }

        val initConfig = MetaSDK.InitConfig().apply {
            setAppId(APP_META_APP_ID)
            setOfferWallId(APP_META_OFFER_ID)
            setDebugMode(false)
            setPartnerUserId(userId)
        }

        // The outcome arrives asynchronously in InitCallback2. Until then the state stays
        // DO_INITING.
        MetaSDK.getInstance().init(BaseApplication.getContext(), initConfig, InitCallback2(context))

    }


    /**
     * Keeps the application context so it can ask the SDK for the offer wall status after a
     * successful init.
     */
    class InitCallback2(private val context: Context) : MetaSDK.InitListener {
        override fun onSuccess() {
            offerWallInitState = InitState.INITED
            // Registers the reward and install listener before the status query, so SDK events are
            // handled from this point on.
            registerChangeListener(getChangeListener())

            // The query is skipped when the wall is already enabled, and the lazily created
            // statusListener then updates the state.
            if (offerWallStateLiveData.value?.enabled != true) {
                MetaSDK.getInstance().getOfferWallStatus(context, getStatusListener())
            }
            Analytics.getInstance()!!.logEvent3("appmeta_user_success")
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "MetaOfferWall init onSuccess")
            }

            // metaUser is assigned only here, so it stays null if init fails.
            metaUser = MetaUserManager.getInstance().getUser(BaseApplication.getContext())
            DebugLog.logWithTag(DebugLog.metaSdkTag, "meta user id: " + metaUser?.userId)
        }

        override fun onFail(code: Int, msg: String?) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "MetaOfferWall init onFail code:$code, msg:$msg")
            }
            // Marking the state INITED here makes the failure final, and the wall is published as
            // disabled.
            offerWallInitState = InitState.INITED
            Analytics.getInstance()!!.logThinkingEvent("appmeta_user_failed", mapOf("reason" to "code: $code, msg: $msg"))
            updateOfferWallState(false)
        }

    }

    /**
     * Created on first use and reused afterwards, so every status query shares one listener
     * instance.
     */
    private val statusListener by lazy {
        StatusListenerProvider.createStatusListener()
    }

    // The lazy property above already compiles to a getStatusListener() method.
    @JvmName("obtainStatusListener")
    private fun getStatusListener(): MetaSDK.OfferWallStatusListener {
        return statusListener
    }


    private object StatusListenerProvider {
        fun createStatusListener(): MetaSDK.OfferWallStatusListener {
            return MetaSDK.OfferWallStatusListener { onStatusChanged(it) }
        }

        private fun onStatusChanged(status: MetaOfferWall.Status?) {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "MetaOfferWall initMeta canShow: " + status?.canShow())
            }
            // A null status is treated the same as a status that cannot show the wall.
            updateOfferWallState(status?.canShow() ?: false)
        }
    }


    var metaUser: MetaUser? = null

    private val changeListener by lazy { ChangeListenerProvider.createChangeListener() }

    private object ChangeListenerProvider {
        fun createChangeListener(): MetaOfferWallManager.OfferWallStatusChangeListener {
            return object : MetaOfferWallManager.OfferWallStatusChangeListener {
                //监听广告是否安装完成
                override fun onAdvertiserInstalled(advertiser: MetaAdvertiser?) {
                    if (DebugLog.enabled) {
                        DebugLog.logWithTag(
                            DebugLog.metaSdkTag,
                            "receiver AdvertiserInstalled: advertiser: $advertiser"
                        )
                    }
                }

                //监听广告完成任务的信息
                override fun onOfferComplete(advertiser: MetaAdvertiser?, offer: MetaOffer?) {
                    if (DebugLog.enabled) {
                        DebugLog.logWithTag(
                            DebugLog.metaSdkTag,
                            "receiver offer Complete current reward: $offer"
                        )
                    }
                    ThinkingAnalytics.getInstance().track("appmeta_task_success")
                }

                //监听广告完成任务之后到Meta Server返回的最终奖励数据
                override fun onOfferReward(advertiser: MetaAdvertiser?, offer: MetaOffer?) {
                    // A missing offer or amount becomes 0. A zero or negative balance shows no
                    // dialog and skips fetchAssets, while an amount of 50 does both.
                    val balance = offer?.assetAmount ?: 0
                    scheduleRewardDialog(balance)
                    if (balance > 0) {
                        PriraToManager.fetchAssets()
                    }
                    if (DebugLog.enabled) {
                        DebugLog.logWithTag(
                            DebugLog.metaSdkTag,
                            "receiver offer Reward offer info: $offer"
                        )
                    }
                    ThinkingAnalytics.getInstance().track("appmeta_reward_success")
                }

            }
        }
    }

    internal fun getChangeListener(): MetaOfferWallManager.OfferWallStatusChangeListener {
        return changeListener
    }

    private fun registerChangeListener(changeListener: MetaOfferWallManager.OfferWallStatusChangeListener) {
        MetaOfferWallManager.getInstance().registerOfferWallStatusChangeListener(changeListener)

    }

    private fun scheduleRewardDialog(balance: Int) {
        if (balance <= 0) {
                if (DebugLog.enabled) {
                    DebugLog.logWithTag(DebugLog.metaSdkTag, "balance = $balance, 不弹出奖励弹窗")
                }
                return
        }

        // Shows the dialog 300 ms later on the main thread. showRewardDialog checks the current
        // top activity at that moment, not at the time of the reward.
        ThreadUtils.runOnMainDelayed({ showRewardDialog(balance) }, 300)
    }

    private fun showRewardDialog(balance: Int) {
        if (DebugLog.enabled) {
            DebugLog.log("尝试弹出奖励弹窗 balance = $balance")
        }
        val topActivity = BaseApplication.topActivity.get()
        // The dialog is shown only on a live activity. When there is none, the reward is only
        // logged and no dialog appears later.
        if (topActivity != null && !topActivity.isFinishing && !topActivity.isDestroyed) {
            AppMetaAwardDialog(topActivity, balance).show()
        } else {
            if (DebugLog.enabled) {
                DebugLog.logWithTag(DebugLog.metaSdkTag, "activity 状态不对, 无法弹出Dialog = $topActivity")
            }
        }
    }


    /**
     * Changes the flag on the current state object, or on a new one if there is none, and then
     * posts it. postValue is the LiveData call for posting from a background thread.
     */
    private fun updateOfferWallState(enabled: Boolean) {
        val state = getCurrentOfferWallState()
        state.enabled = enabled
        postOfferWallState(state)
    }

    private fun getCurrentOfferWallState(): OfferWallState {
        return offerWallStateLiveData.value ?: OfferWallState()
    }

    private fun postOfferWallState(state: OfferWallState) {
        offerWallStateLiveData.postValue(state)

    }

    fun openOfferWall(activity: Activity?, from: String) {
        // When the caller passes no activity, the current top activity is used instead.
        startOfferWall2(activity ?: BaseApplication.topActivity.get(), from)
    }


    private fun startOfferWall2(activity: Activity?, from: String) {
        val state = offerWallStateLiveData.value
        // The wall opens only after a status or init result has set enabled to true. Otherwise the
        // call does nothing except log.
        if (state?.enabled != true || activity == null) {
            if (DebugLog.enabled) {
                DebugLog.log("跳转失败")
            }
            return
        }

        // The open event, tagged with the caller's from value, is tracked only when the wall is
        // actually launched.
        ThinkingAnalytics.getInstance().trackWithProperties("appmeta_page_success", mapOf("from" to from))
        MetaSDK.getInstance().startOfferWall(activity)
    }


    // region InitState
    private enum class InitState {
        DEFAULT,
        DO_INITING,
        INITED,
    }
    // endregion InitState

}
