/*
 * Fetches an ad landing URL once a login and a cloud-config refresh have both been reported.
 * onLogin and onCloudReady each set their own flag and call fetchAdMeta, which goes ahead only
 * when both flags are true. It reads a per-country key and a post URL from the cloud config JSON.
 * On a background thread it then posts the key, advertising ID and language as a form. A reply
 * with code 0 and a non-empty data.url is written into dataLiveData on the main thread, and
 * openAdPage opens that URL.
 */
package com.dorbetec.baselib.utils

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.analytics.AttributionTracker
import app.config2.CloudConfig
import app.router.ServiceLocator
import com.dorbetec.baselib.act.WebShowAct
import com.dorbetec.baselib.app.BaseApplication
import com.dorbetec.baselib.router.service.ICoinService
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

// 调用顺序
// onLogin() 登录成功
// onCloudReady()  cloud云控已刷新
object AdMetaLoader {
    /**
     * These flags are only ever set to true. Once both are set, every later onLogin or
     * onCloudReady call runs the whole fetch again.
     */
    private var isLoginOK: Boolean = false
    private var isCloudOK: Boolean = false

    /**
     * Starts as DataInfo(false, ""), so openAdPage does nothing until a URL arrives. Updates
     * change this same instance in place.
     */
    val dataLiveData: MutableLiveData<DataInfo> by lazy {
        MutableLiveData(
            DataInfo()
        )
    }

    private val jsonMediaType by lazy { "application/json; charset=utf-8".toMediaType() }

    /**
     * One shared client is used by postForm. It is created lazily on the first request.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient()
    }

    fun onLogin(countryCode: String?) {
        isLoginOK = true
        // Stored before the fetch so getCountryCode can use it. A null or empty value makes
        // getCountryCode fall back to ICoinService.
        this.countryCode = countryCode
        fetchAdMeta()
    }

    fun onCloudReady() {
        isCloudOK = true
        fetchAdMeta()
    }

    private fun fetchAdMeta() {
        if (DebugLog.enabled) DebugLog.log("isCloudOK: $isCloudOK, isLoginOK: $isLoginOK")

        // Either call can come first; the second one to arrive is what starts the request.
        if (isCloudOK && isLoginOK) {
            val countryCode = getCountryCode()
            try {
                // Organic installs and an empty country code stop here, and only a log line is
                // written.
                if (!AttributionTracker.isOrganic() && !TextUtils.isEmpty(countryCode)) {
                    // cloudMatchConfig(json)格式如下：
                    // {
                    //   "support_countries": { 国家码: key },
                    //   "post_url": url
                    // }
                    val cloudMatchConfig: String = CloudConfig.getInstance().getConfigString(
                        "admeta_config_v2",
                        ""
                    )
                    // An empty or malformed config string makes JSONObject throw, which is caught
                    // and logged below.
                    val jsonObject = JSONObject(cloudMatchConfig)
                    val subJsonObject: JSONObject? = jsonObject.opt("support_countries") as? JSONObject
                    // optString returns "" for a country that is not listed. For example, with
                    // support_countries {"BR":"k1"}, country "BR" gives "k1" and "US" gives "",
                    // which fails the check below.
                    val adMetaKey: String? = subJsonObject?.optString(countryCode)
                    val adMetaPostUrl: String = jsonObject.optString("post_url")
                    if (!TextUtils.isEmpty(adMetaKey) && !TextUtils.isEmpty(adMetaPostUrl)) {
                        // The request must run off the main thread because AdvertisingIdClient2
                        // throws on the main thread and postForm blocks on the network.
                        ThreadUtils.runInBackground {
                            sendUrlRequest(countryCode, cloudMatchConfig, adMetaKey, adMetaPostUrl)
                        }
                    } else {
                        if (DebugLog.enabled) DebugLog.log(
                            "参数错误 cloudMatchConfig=$cloudMatchConfig, adMetaKey=$adMetaKey, adMetaPostUrl=$adMetaPostUrl"
                        )
                    }
                } else {
                    if (DebugLog.enabled) DebugLog.log("参数错误 isOrganic=${AttributionTracker.isOrganic()}, countryCode=$countryCode")
                }
            } catch (e: Exception) {
                if (DebugLog.enabled) DebugLog.log("err=${Log.getStackTraceString(e)}")
            }
        }
    }

    private fun sendUrlRequest(
        countryCode: String?,
        cloudMatchConfig: String,
        adMetaKey: String?,
        adMetaPostUrl: String
    ) {
        // This is null when binding or the binder calls fail. fetchAdUrl then rejects the empty
        // gaid and reports null.
        val gaid: String? = AdvertisingIdClient2.getAdvertisingInfo(BaseApplication.getContext())?.id
        val language: String = LanguageUtils.getLanguageKey()
        val clickId: String = ""

        if (DebugLog.enabled) DebugLog.log(
            "发起url请求 countryCode=$countryCode, cloudMatchConfig=$cloudMatchConfig, adMetaKey=$adMetaKey, adMetaPostUrl=$adMetaPostUrl, gaid=$gaid, language=$language, clickId=$clickId"
        )
        // UrlCallback is called on this background thread, with either a URL or null.
        fetchAdUrl(adMetaPostUrl, adMetaKey, gaid, language, clickId, UrlCallback)
    }

    private object UrlCallback : (String?) -> Unit {
        override fun invoke(url: String?) {
            handleUrl(url)
        }

        private fun handleUrl(url: String?) {
            if (!TextUtils.isEmpty(url)) {
                // LiveData is updated only after switching to the main thread. Empty or null URLs
                // are only logged.
                ThreadUtils.runOnMain {
                    updateLiveData(url!!)
                }
            } else {
                if (DebugLog.enabled) DebugLog.log("okhttp post error, url = $url")
            }
        }

        private fun updateLiveData(url: String) {
            // The current DataInfo is changed in place and then posted again, so observers are
            // notified even though it is the same object.
            dataLiveData.value?.isEnable = true
            dataLiveData.value?.url = url
            dataLiveData.postValue(dataLiveData.value)
        }
    }

    /**
     * Returns null without a request when url is null or empty. Network failures are thrown to the
     * caller as IOException.
     */
    @Throws(IOException::class)
    private fun postForm(url: String?, map: HashMap<String, String>?): String? {
        var result: String? = null
        if (DebugLog.enabled) DebugLog.log("okhttp post 请求 url = $url, json=$map")

        if (url.isNullOrEmpty()) {
            if (DebugLog.enabled) DebugLog.log("okhttp post 响应: $result")
            return null
        }

        val formBody = FormBody.Builder()
            .also {
                // A null map produces an empty form body.
                map?.forEach { (t, u) -> it.add(t, u) }
            }
            .build()
        if (DebugLog.enabled) DebugLog.log("formBody: $formBody")

        val request: Request = Request.Builder()
            .url(url)
            .post(formBody)
            .build()
        // execute blocks the calling thread, and use closes the response. A missing body leaves
        // result null.
        client.newCall(request).execute().use {
            result = it.body?.string()
            if (DebugLog.enabled) DebugLog.log("okhttp post 响应: $result")
        }

        return result
    }

    private fun fetchAdUrl(
        postUrl: String?,
        key: String?,
        gaid: String?,
        language: String?,
        clickId: String?,
        onAdUrl: ((String?) -> Unit)?
    ) {
        // gaid and language are required, but clickId may be null or empty and is then sent as "".
        if (TextUtils.isEmpty(postUrl) || TextUtils.isEmpty(key) || TextUtils.isEmpty(gaid) || TextUtils.isEmpty(
                language
            )
        ) {
            if (DebugLog.enabled) DebugLog.log("参数错误")
            onAdUrl?.invoke(null)
            return
        }

        // Any failure inside postForm, including an IOException, is reported to the callback as
        // null.
        val resultJson = try {
            postForm(
            postUrl,
            hashMapOf(
                "key" to key!!,
                "gaid" to gaid!!,
                "clickId" to (clickId ?: ""),
                "language" to language!!
            )
        )
        } catch (e: Exception) {
            if (DebugLog.enabled) DebugLog.log("okhttp post err=${Log.getStackTraceString(e)}")
            onAdUrl?.invoke(null)
            return
        }

        var dataResult: JSONObject?
        var code: Int
        val rootJsonObject: JSONObject = try {
            // A null or unparsable response body is caught here and reported as null.
            JSONObject(resultJson)
        } catch (e: Exception) {
            if (DebugLog.enabled) DebugLog.log("json err=${Log.getStackTraceString(e)}")
            onAdUrl?.invoke(null)
            return
        }
        dataResult = rootJsonObject.opt("data") as? JSONObject
        // optInt returns 0 when "code" is missing, so a body with only data.url still counts as
        // success. {"code":1,"data":{"url":"u"}} gives null.
        code = rootJsonObject.optInt("code")
        val url = dataResult?.optString("url")
        if (code == 0 && !TextUtils.isEmpty(url)) {
            onAdUrl?.invoke(url)
        } else {
            onAdUrl?.invoke(null)
        }
    }

    /**
     * Caches the country code. Once it is non-empty, ICoinService is no longer asked.
     */
    private var countryCode: String? = ""
    private fun getCountryCode(): String? {
        if (TextUtils.isEmpty(countryCode)) {
            // The value stays empty or null if the service is not registered or returns nothing.
            val coinService: ICoinService? =
                ServiceLocator.getInstance().getService(ICoinService::class.java)
            if (coinService != null) {
                countryCode = coinService.countryCode
            }
        }
        return countryCode
    }

    /**
     * Does nothing for a null activity or before a URL has been received.
     */
    fun openAdPage(activity: Activity?) {
        activity?.let {
            val url = dataLiveData.value?.url
            if (!TextUtils.isEmpty(url)) {
                WebShowAct.gotoCommonWebActivity(
                    it,
                    "",
                    url,
                    2,
                    false
                )
            }
        }
    }

    /**
     * isEnable and url are set together by UrlCallback, and both are mutable so the LiveData value
     * can be updated in place.
     */
    data class DataInfo(
        var isEnable: Boolean = false,
        var url: String = ""
    ) {
        override fun toString(): String {
            return "DataInfo(isEnable=$isEnable, url=$url)"
        }
    }
}
