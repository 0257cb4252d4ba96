/*
 * Gates an interactive ad placement behind three readiness signals and then drives it from one
 * shared object. Each on*Ready call sets its flag and re-runs checkConditions, which acts only
 * once all three are set. It then reads the cloud config, resolves the country, applies the A/B
 * gate and the supported-country list, and asks initSdk to start the ad SDK. A successful init
 * flips the flag inside the shared Info held by the status LiveData; showAd, onResume and onPause
 * read that flag to decide whether to act. showAd swaps in a new ad instance, loads it and places
 * its view in the given container, and outcomes are reported as analytics events throughout.
 */
package ads.interact

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AttributionTracker
import app.config2.CloudConfig
import app.analytics2.ThinkingAnalytics as EventTracker
import app.router.ServiceLocator
import com.dorbetec.baselib.act.BActivity
import com.dorbetec.baselib.app.BaseApplication
import com.dorbetec.baselib.router.service.ICoinService
import com.dorbetec.baselib.utils.DebugLog
import com.maticoo.sdk.InitConfiguration
import com.maticoo.sdk.ad.interact.InteractAd
import com.maticoo.sdk.ad.interact.InteractAdListener
import com.maticoo.sdk.ad.utils.error.Error
import com.maticoo.sdk.core.InitCallback
import com.maticoo.sdk.core.MaticooAds
import com.maticoo.sdk.utils.error.InternalError
import org.json.JSONObject

object InteractAdManager {
    /**
     * Keeps initSdk from starting overlapping inits; it is cleared on SDK success or error, when
     * the SDK was already initialized, or when there is no top activity.
     */
    private var isInitializing = false //是否正在初始化

    /**
     * These flags are set by the on*Ready callbacks and never reset here, so once all three are
     * true every later signal re-runs the whole check.
     */
    private var isLoginOK = false
    private var isAbOK = false
    private var isCloudOK = false

    /**
     * Country from login; if it is null, checkConditions fills it from the coin service and keeps
     * that value.
     */
    private var countryCode: String? = null //用来做配置

    private const val PLACEMENT_ID = "YOUR_PLACEMENT_ID"
    private const val APP_KEY = "YOUR_APP_KEY"

    /**
     * showAd destroys the current instance before creating the next, so this object holds at most
     * one ad.
     */
    private var interactAd: InteractAd? = null

    /**
     * Created lazily with a disabled Info; the same Info object is later changed in place and
     * posted again rather than replaced.
     */
    private val statusHolder: MutableLiveData<Info> by lazy {
        MutableLiveData<Info>(Info())
    }

    /**
     * 广告是否可用
     */
    fun getStatus(): LiveData<Info> {
        // Observers see the enable flag change only after a successful SDK init.
        return statusHolder
    }

    fun onAbReady() {
        isAbOK = true
        checkConditions()
    }

    /**
     * A repeated call overwrites the country and runs the check again.
     */
    fun onLoginReady(country: String?) {
        countryCode = country
        isLoginOK = true
        checkConditions()
    }

    fun onCloudReady() {
        isCloudOK = true
        checkConditions()
    }

    fun destroyAd() {
        interactAd?.destroy()
    }

    /**
     * A null LiveData value reads as disabled.
     */
    private fun isEnable(): Boolean {
        return statusHolder.value?.isEnable == true
    }

    private fun checkConditions() {  //目前isEnable取决于ab控制下的配置
        // Returns until all three signals have arrived; the check runs only when every one is
        // ready.
        if (!isAbOK || !isLoginOK || !isCloudOK) {
            if (DebugLog.DEBUG) {
                DebugLog.log("isAbOK=$isAbOK, isLoginOK=$isLoginOK, isCloudOK=$isCloudOK, return !!!")
            }
            return
        }
        try {
            // When the attribution tracker reports organic, the check stops with reason "organic"
            // before any config is read.
            if (AttributionTracker.isOrganic()) {
                if (DebugLog.DEBUG) {
                    DebugLog.log("自然量不开启")
                }
                EventTracker.getInstance()?.trackWithProperties("yeahmobi_failed", mapOf("reason" to "organic"))
                return
            }
            // JSONObject throws on an empty or malformed string, so a missing config ends in the
            // catch block below as a failure event.
            val cloudMatchConfig = CloudConfig.getInstance().getConfigString("admaticoo_config_new", "")
            val jsonObject = JSONObject(cloudMatchConfig)
            // Both country lists are plain strings tested with contains; for example, with
            // support_countries "US,ID,BR", country "ID" matches.
            val supportCountries = jsonObject.optString("support_countries", "")
            val ABJudgeCountries = jsonObject.optString("ab_judge_countries", "")
            val coinService: ICoinService? = ServiceLocator.getInstance().getService(ICoinService::class.java)
            if (coinService != null) {
                countryCode = countryCode ?: coinService.getCountryCode()
            }
            if (DebugLog.DEBUG) {
                DebugLog.log("cloudMatchConfig=$cloudMatchConfig, supportCountries=$supportCountries, countryCode=$countryCode, ab_judge_countries=$ABJudgeCountries")
            }
            countryCode?.let {
                // Chooses which A/B check applies: ID and BR each have their own experiment flag
                // when they appear in ab_judge_countries, and every other case uses the default
                // interaction check; for example, country "BR" with list "ID,BR" uses the BR
                // variant check.
                val isEnableAb = when (ABJudgeCountries.contains("ID") && TextUtils.equals(countryCode, "ID")) {
                    true -> CloudConfig.getInstance().isNotYeahluckIdEnabled()
                    else -> when{
                        ABJudgeCountries.contains("BR") && TextUtils.equals(countryCode, "BR") -> CloudConfig.getInstance().isNotYeahluckBrVariant()
                        else -> CloudConfig.getInstance().isDefaultInteraction("AdMaticoo")
                    }
                }
                if (DebugLog.DEBUG) {
                    DebugLog.log("isEnableAb:$isEnableAb")
                }
                // The A/B gate applies only to countries found in a non-empty ab_judge_countries;
                // such a country whose check came out false stops here with a failure event.
                if (!TextUtils.isEmpty(ABJudgeCountries) && ABJudgeCountries.contains(it) && !isEnableAb) {
                    if (DebugLog.DEBUG) {
                        DebugLog.log("ab_judge_countries=$ABJudgeCountries, countryCode=$countryCode, isEnableAb=$isEnableAb, return!!!")
                    }
                    EventTracker.getInstance()?.trackWithProperties("yeahmobi_failed", mapOf("reason" to "isAbOK=$isAbOK, ab failed,ab_judge_countries=$ABJudgeCountries, isEnableAb=$isEnableAb"))
                    return
                }

                // Init starts only when the support list is non-empty and contains the country;
                // every other case falls through to the unsupported-country event.
                if (!TextUtils.isEmpty(supportCountries) && !TextUtils.isEmpty(it)) {
                    if (supportCountries.contains(it)) {
                        initSdk(object : InitCallback {
                            override fun onSuccess() {
                                // Changes the shared Info in place, then postValue notifies
                                // observers whatever thread the SDK callback runs on.
                                statusHolder.value?.let {
                                    it.isEnable = true
                                }
                                statusHolder.postValue(statusHolder.value)
                                EventTracker.getInstance()?.track("yeahmobi_success")
                            }

                            override fun onError(error: InternalError?) {
                                EventTracker.getInstance()?.trackWithProperties("yeahmobi_failed", mapOf("reason" to "init err=${error?.errorCode},${error?.errorMessage}"))
                            }

                        })
                        // Leaves only the let block, skipping the unsupported-country event; the
                        // empty-country check below still runs.
                        return@let
                    }
                }
                EventTracker.getInstance()?.trackWithProperties("yeahmobi_failed", mapOf("reason" to "isCloudOK=${isCloudOK},isLoginOK=${isLoginOK}, do not support countryCode==$countryCode"))
            }
            // Covers a null country, where the let block was skipped, and an empty string, where
            // the let block also ran and may already have sent the unsupported-country event.
            if (TextUtils.isEmpty(countryCode)) {
                EventTracker.getInstance()?.trackWithProperties("yeahmobi_failed", mapOf("reason" to "isCloudOK=${isCloudOK},isLoginOK=${isLoginOK}, countryCode err ==$countryCode"))
            }
        } catch (e: Exception) {
            if (DebugLog.DEBUG) {
                DebugLog.log("err=${Log.getStackTraceString(e)}")
            }
            EventTracker.getInstance()?.trackWithProperties("yeahmobi_failed", mapOf("reason" to "isCloudOK=${isCloudOK}, err=${e.message}"))
        }
    }

    private fun initSdk(initCallback: InitCallback?) {
        // A call made while an init is in progress returns at once and its callback is never
        // invoked.
        if (isInitializing) {
            return
        }
        isInitializing = true
        // Already initialized: success is reported synchronously and the guard is released.
        if (MaticooAds.isInit()) { //判断SDK是否已经被初始化
            initCallback?.onSuccess()
            isInitializing = false
            return
        }
        val topActivity = BaseApplication.topActivity.get()
        // With no top activity the SDK is not initialized and no callback runs; a later signal
        // tries again.
        if (topActivity == null) {
            isInitializing = false
        }
        topActivity?.let {
            // The guard is released in the SDK callbacks only after the caller's callback has run.
            MaticooAds.init(topActivity, InitConfiguration.Builder().appKey(APP_KEY).logEnable(false).build(), object : InitCallback {
                override fun onSuccess() {
                    if (DebugLog.DEBUG) {
                        DebugLog.log("SDK初始化成功")
                    }
                    initCallback?.onSuccess()
                    isInitializing = false
                }

                override fun onError(result: InternalError?) {
                    if (DebugLog.DEBUG) {
                        DebugLog.log("SDK初始化失败, result=$result")
                    }
                    initCallback?.onError(result)
                    isInitializing = false
                }
            })
        }
    }

    fun showAd(activity: Activity, ad_container: RelativeLayout?) {
        // Loading needs a prior successful init and a non-null container; otherwise only a failure
        // event is sent.
        if (isEnable() && ad_container != null) { //加载Ad
            // The previous ad is destroyed before the reference is replaced, so only the newest
            // instance stays active.
            destroyAd()
            interactAd = InteractAd(activity, PLACEMENT_ID) //初始化广告实例
            interactAd?.setAdListener(object : InteractAdListener {
                /**
                 * Invoked when trigger interactAd successfully.
                 */
                override fun onInteractAdReady(placementId: String, view: View) { //广告加载成功, 展示View
                    if (DebugLog.DEBUG) {
                        DebugLog.log("互动广告加载成功")
                    }
                    try {
                        // The ad view is detached from any earlier parent first, because addView
                        // throws if the view already has one.
                        if (view.parent != null) {
                            (view.parent as ViewGroup).removeView(view)
                        }
                        // Clears the container so it holds only this ad view, full width and
                        // centered.
                        ad_container.removeAllViews()
                        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        params.addRule(RelativeLayout.CENTER_IN_PARENT)
                        ad_container.addView(view, params)
                        EventTracker.getInstance().track("yeahmobi_show") //埋点上报
                        EventTracker.getInstance()?.track("yeahmobi_show_success")
                    } catch (e: Exception) {
                        if (DebugLog.DEBUG) {
                            DebugLog.log("err=${Log.getStackTraceString(e)}")
                        }
                        EventTracker.getInstance()?.trackWithProperties("yeahmobi_show_failed", mapOf("reason" to "e=${e.message}"))
                    }
                }

                /**
                 * Invoked when an open error occurred.
                 */
                override fun onInteractAdFailed(errorCode: String?, error: Error?) { //广告加载失败，设置错误码
                    if (DebugLog.DEBUG) {
                        DebugLog.log("yeahmobi 互动广告加载失败 error=${error?.code},${error?.message}")
                    }
                    EventTracker.getInstance()?.trackWithProperties("yeahmobi_show_failed", mapOf("reason" to "互动广告加载失败 error=${error?.code},${error?.message}"))
                }

                /**
                 * Invoked when the ad entrance is clicked.
                 */
                override fun onInteractAdEntranceClick(placementId: String) { //广告被点击
                    if (DebugLog.DEBUG) {
                        DebugLog.log("yeahmobi click")
                    }
                    EventTracker.getInstance().track("yeahmobi_click")
                }

                /**
                 * Invoked when the ad entrance is loaded.
                 */
                override fun onInteractAdEntranceShowed(placementId: String) {

                }

                // Entrance show failures use the same event name as load failures, told apart by
                // the reason text.
                override fun onInteractAdEntranceShowFailed(s: String?, e: Error?) {
                    EventTracker.getInstance()?.trackWithProperties("yeahmobi_show_failed", mapOf("reason" to "互动广告展示失败 error=${e?.code},${e?.message}"))
                }

                /**
                 * Invoked when the interactAd opened.
                 */
                override fun onInteractAdFullScreenOpened(placementId: String) {

                }

                /**
                 * Invoked when an open error occurred.
                 */
                override fun onInteractAdFullScreenOpenFailed(errorCode: String?, error: Error?) {

                }

                /**
                 * Invoked when the opened interactAd closed.
                 */
                override fun onInteractAdFullScreenClose(placementId: String) {

                }
            })
            // Loading is asynchronous; results arrive through the listener set above.
            interactAd?.loadAd()
        } else {
            if (DebugLog.DEBUG) {
                DebugLog.log("参数错误 !isEnable() || ad_container == null")
            }
            EventTracker.getInstance()?.trackWithProperties("yeahmobi_show_failed", mapOf("reason" to "参数错误 !isEnable()=${!isEnable()} || ad_container == $ad_container"))
        }
    }

    /**
     * Lifecycle calls go to the SDK only after ads are enabled, so calls made before a successful
     * init do nothing.
     */
    fun onResume(activity: BActivity) {
        if (isEnable()) {
            MaticooAds.onResume(activity)
        }

    }

    fun onPause(activity: BActivity) {
        if (isEnable()) {
            MaticooAds.onPause(activity)
        }
    }

    /**
     * Mutable so the flag can be flipped in place inside the LiveData.
     */
    data class Info(var isEnable: Boolean = false)
}
