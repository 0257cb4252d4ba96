/*
 * Decides, once three startup signals have arrived, whether to turn on a web page preload, and
 * loads that page into one shared WebView. Each setter records its signal and calls tryEnable,
 * which stops early until all three flags are set and the install is not organic. It then checks
 * the country against a JSON cloud config and its A/B flags. If those pass, a background task
 * builds the URL from the advertising id, and initPreload marks the state LiveData as enabled. It
 * then loads the URL through WebViewHolder, which creates the WebView lazily on the main thread.
 */
package com.dorbetec.baselib.appluck

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.webkit.DownloadListener
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.AttributionTracker
import app.analytics2.ThinkingAnalytics as EventTracker
import app.config2.CloudConfig
import app.router.ServiceLocator
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.dorbetec.baselib.app.BaseApplication
import com.dorbetec.baselib.router.service.ICoinService
import com.dorbetec.baselib.utils.DebugLog.isDebug
import com.dorbetec.baselib.utils.DebugLog.log as alog
import com.dorbetec.baselib.utils.ThreadUtils
import org.json.JSONObject
import java.io.IOException

object AppluckManager {

	private val scenarioUrl = "https://aios.soinluck.com/scene?sk=YOUR_SCENE_KEY&lzdid={gaid}"
	private val configKey = "appluck_config_new"

	/**
	 * Only initPreload posts to this, setting isEnable to true when the preload starts.
	 */
	private val stateLiveData: MutableLiveData<Data> by lazy { MutableLiveData() }
	val state: LiveData<Data> get() = stateLiveData

	/**
	 * Set by initPreload and checked both there and in the background task, so later passes of
	 * tryEnable do not start the preload again.
	 */
	private var initialized: Boolean = false

	private var isLoginOk: Boolean = false
	private var countryCode: String? = null

	private var isAbOk: Boolean = false

	private var isCloudOk: Boolean = false

	/**
	 * Marks login as done even when countryCode is null; tryEnable fills a missing or empty code
	 * from the coin service.
	 */
	fun setCountryCode(countryCode: String?) {
		isLoginOk = true
		this.countryCode = countryCode
		tryEnable()
	}

	fun setAbOk() {
		isAbOk = true
		tryEnable()
	}

	fun setCloudOk() {
		isCloudOk = true
		tryEnable()
	}

	fun launchPreloadPage(context: Context?) {
		context?.run {
			AppluckPreLoadActivity.launch(context)
		}
	}


	/**
	 * Runs after every signal, so it may run several times. Because organic attribution is checked
	 * first, an organic install tracks an isOrganic failure on each call.
	 */
	private fun tryEnable() {
		if(AttributionTracker.isOrganic()){
			if (isDebug) alog("isOrganic, do not enable appluck!")
			EventTracker.getInstance().trackWithProperties("appluck_failed", mapOf("reason" to "isOrganic"))
			return
		}
		if (!isLoginOk || !isAbOk || !isCloudOk) {
			if (isDebug) alog("isLoginOk: $isLoginOk || isAbOk: $isAbOk || isCloudOk: $isCloudOk, do not enable appluck!")
			return
		}

		if (TextUtils.isEmpty(countryCode)) {
			countryCode = ServiceLocator.getInstance().getService(ICoinService::class.java).getCountryCode()
		}
		val countryCode = countryCode ?: "null"

		if (TextUtils.isEmpty(countryCode)) {
			if (isDebug) alog("countryCode is empty, do not enable appluck!")
			EventTracker.getInstance().trackWithProperties("appluck_failed", mapOf("reason" to "countryCode_local is empty"))
			return
		}

		try {
			// 云控接口获取云控内容
			val data = CloudConfig.getInstance().getConfigString(configKey, "")
			// An empty or malformed config string makes JSONObject throw. The catch below then
			// tracks this as an err failure.
			val o = org.json.JSONObject(data)
			val abJudgeCounties = o.optString("ab_judge_counties", "")
			// A country-specific A/B flag applies only when ab_judge_counties names that country.
			// With "ID,BR" and country "BR", the BR variant flag decides; with country "US", the
			// default interaction flag is used.
			val isEnableAb = if (abJudgeCounties.contains("ID") && TextUtils.equals(countryCode, "ID")) {
				CloudConfig.getInstance().isYeahluckIdEnabled()
			} else if (abJudgeCounties.contains("BR") && TextUtils.equals(countryCode, "BR")) {
				CloudConfig.getInstance().isYeahluckBrVariant()
			} else {
				CloudConfig.getInstance().isDefaultInteraction("AppLuck")
			}
			val supportCountries = o.optString("support_countries", "")
			if (isDebug) alog("cloudMatchConfig: $data, ab_judge_counties: $abJudgeCounties, isEnableAb: $isEnableAb")
			// Matching is by substring, so a listed country whose A/B flag is off stops here.
			// Countries missing from the list go on without this gate.
			if (!TextUtils.isEmpty(abJudgeCounties) && abJudgeCounties.contains(countryCode) && !isEnableAb) {
				if (isDebug) alog("abconfig isAppLuckCanEnable==false,return")
				EventTracker.getInstance().trackWithProperties("appluck_failed", mapOf("reason" to "ab not in"))
				return
			}

			// support_countries is also matched by substring. An empty value tracks a "do not
			// support country" failure for every country.
			if (!TextUtils.isEmpty(supportCountries) && supportCountries.contains(countryCode)) {
				// The advertising id is refused on the main thread, where the setters run.
				ThreadUtils.runInBackground {
					val url = buildPreloadUrl()
					if (url == null || TextUtils.isEmpty(url)) {
						EventTracker.getInstance().trackWithProperties("appluck_failed", mapOf("reason" to "GenerateUrl failed"))
					} else {
						// Checked here as well, so appluck_success is tracked only when this call
						// starts the preload.
						if (!initialized) {
							initPreload(url)
							EventTracker.getInstance().track("appluck_success")
						}
					}
				}
			} else {
				EventTracker.getInstance().trackWithProperties("appluck_failed", mapOf("reason" to "do not support country, $countryCode"))
			}
		} catch (ex: Exception) {
			if (isDebug) alog("err=" + Log.getStackTraceString(ex))
			EventTracker.getInstance().trackWithProperties("appluck_failed", mapOf("reason" to "err, ${ex.message}"))
		}
	}

	private fun initPreload(url: String) {
		if (initialized) {
			if (isDebug) alog("isInited: $initialized, return!")
			return
		}
		initialized = true
		// Reuses the current Data if there is one. postValue is needed because this runs on the
		// background thread started in tryEnable.
		val getValue = stateLiveData.value ?: Data()
		getValue.isEnable = true
		stateLiveData.postValue(getValue)

		startPreload(url)
	}

	private fun startPreload(url: String) {
		if (isDebug) alog("执行预加载 url: $url")
		WebViewHolder.preloadUrl(url)
	}

	private fun buildPreloadUrl(): String? {
		val gaid = getGaid(BaseApplication.getContext())
		// The "{gaid}" placeholder in scenarioUrl is replaced by the id, so an id "abc" gives
		// lzdid=abc. A missing id gives null, which the caller tracks as "GenerateUrl failed".
		val url = if (gaid == null) null else scenarioUrl.replace("{gaid}", gaid!!)
		if (isDebug) alog("url: $url, gaid: $gaid")
		return url
	}

	/**
	 * Blocking lookup of the advertising id. Every failure, including a null context hitting the
	 * !! inside the try, is logged and returned as null.
	 */
	private fun getGaid(context: Context?): String? {
		val info: AdvertisingIdClient.Info?
		try {
			info = AdvertisingIdClient.getAdvertisingIdInfo(context!!)
		} catch (err: IOException) {
			if (isDebug) alog("err=" + Log.getStackTraceString(err))
			return null
		} catch (err: GooglePlayServicesNotAvailableException) {
			if (isDebug) alog("err=" + Log.getStackTraceString(err))
			return null
		} catch (err: Exception) {
			if (isDebug) alog("err=" + Log.getStackTraceString(err))
			return null
		}
		return info?.id
	}

	data class Data(var isEnable: Boolean = false)

	/**
	 * Its companion holds the single WebView, so every caller loads into the same instance.
	 */
	class WebViewHolder {

		companion object Preloader {
			/**
			 * Created on first post by initWebView and then kept. getWebViewInstance does not
			 * create it, so it returns null before any post.
			 */
			private var webView: WebView? = null


			fun preloadUrl(url: String) {
				postToWebView {
					it?.loadUrl(url)
					if (isDebug) alog("webview: $it, preload....")
				}
			}


			/**
			 * Moves to the main thread, where WebView has to be created and used, creates the view
			 * if needed, then passes it to the callback.
			 */
			fun postToWebView(webViewActionCallback: ((WebView?) -> Unit)?) {
				ThreadUtils.runOnMain {
					initWebView(BaseApplication.getContext())
					webViewActionCallback?.invoke(webView)
				}
			}

			fun getWebViewInstance(): WebView? {
				return webView
			}

			private fun initWebView(context: Context?) {
				if (null == webView) {
					// 拦截应用商店相关的页面
					val httpsStartWith = "https://play.google.com/store/"
					val httpStartWith = "http://play.google.com/store/"
					// Downloads are not fetched in the page. The URL is handed to whichever app
					// handles ACTION_VIEW, and NEW_TASK allows starting it from a non-Activity
					// context.
					var downloadListener: DownloadListener = DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
						val uri = Uri.parse(url)
						val intent = Intent(Intent.ACTION_VIEW, uri)
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
						context?.run {
							startActivity(intent)
						}
					}

					class PreloadWebViewClient(private val context: Context?) : WebViewClient() {
						override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
							if (isDebug) alog("url: $url")
							// Store links, given as a market: URL or the store's http or https
							// path, open externally. Returning true stops the WebView from loading
							// them; other URLs keep the default handling.
							if (url != null && (url.startsWith("market:") || url.startsWith(httpsStartWith) || url.startsWith(httpStartWith))) {
								if (isDebug) alog("跳转GP")
								val intent = Intent(Intent.ACTION_VIEW)
								intent.data = Uri.parse(url)
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
								context?.run {
									startActivity(intent)
								}
								return true
							}
							return super.shouldOverrideUrlLoading(view, url)
						}

						override fun onPageFinished(view: WebView, url: String) {
							super.onPageFinished(view, url)
							// Only a finish at progress 100 is logged; earlier finish callbacks
							// return without logging.
							if (view.progress < 100) {
								return
							}
							if (isDebug) alog("webViewClient.onPageFinished progress: ${view.progress}, url: $url")
						}
					}
					webView = WebView(context!!)
					val webViewClientInstance = PreloadWebViewClient(context)
					webView?.apply {
						this.webViewClient = webViewClientInstance
						this.setDownloadListener(downloadListener)
						// 允许执行js代码并启用DOM存储
						settings.javaScriptEnabled = true
						settings.domStorageEnabled = true
						if (isDebug) alog("init....")
					}
				}
			}
		}
	}


}
