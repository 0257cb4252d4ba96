/*
 * Starts the Aegis SDK with fixed keys, an organic media source and debug and test modes off. The
 * outcome goes to analytics as either an aegis_init_ok event or an aegis_init_failed event with a
 * reason. Devices below API 23 skip initialization entirely.
 */
package com.dorbetec.baselib.utils

import android.content.Context
import android.os.Build
import app.analytics2.ThinkingAnalytics as EventTracker
import com.aegis.sdk_oversea.api.AegisSDK

object AegisInitializer {

    @JvmStatic
    fun init2 (context:Context){
        // Below API 23 the SDK is never initialized, so neither event is sent.
        if (Build.VERSION.SDK_INT < 23) {
            return
        }
        val config = AegisSDK.InitConfig()
        config.aegisSignKey = "YOUR_AEGIS_SIGN_KEY"
        config.aegisApiKey = "YOUR_AEGIS_API_KEY"
        config.setSMKey("YOUR_SM_PUBLIC_KEY")
        config.setAutoRetry(false)
        config.mediaSource = "organic"
        config.setDebugMode(false)
        config.setTestMode(false)
        AegisSDK.getInstance().init(context, config, object : AegisSDK.AegisListener {
            override fun onSuccess(code: Int, aegisId: String?) {
                if (DebugLog.enabled) DebugLog.log("init success, code:$code, aegisId:$aegisId")

                EventTracker.getInstance().track("aegis_init_ok")
            }

            override fun onFail(code: Int, msg: String?, ip: String?, sm_err: String?) {
                if (DebugLog.enabled) DebugLog.log("init fail, code: $code, msg: $msg, ip:$ip, sm_err: $sm_err")

                // The reason joins four values with commas. For example, code 5, msg "x", ip null
                // and sm_err null give "5,x,null,null".
                EventTracker.getInstance().trackWithProperties(
                    "aegis_init_failed",
                    hashMapOf("reason" to "$code,$msg,$ip,$sm_err")
                )
            }
        })
    }
}
