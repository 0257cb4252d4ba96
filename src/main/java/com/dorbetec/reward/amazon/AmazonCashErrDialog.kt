/*
 * Shows an error notice with one confirm button and a native ad in the dialog's ad container.
 * initView binds the layout named by getLayoutId2, wires the button and requests the ad under the
 * AMAZON scene. Confirming requests an interstitial under the same scene and then closes the
 * dialog. Callers must open it through showSafely, because the public show is overridden to do
 * nothing.
 */
package com.dorbetec.reward.amazon

import android.app.Activity
import android.view.View
import app.ads.AdConfig
import com.dorbetec.baselib.act.BDialog
import com.dorbetec.baselib.ad.AdCallback
import com.dorbetec.baselib.ad.AdManager
import com.dorbetec.reward.R
import com.dorbetec.reward.databinding.AmazonCashErrDialogBinding

class AmazonCashErrDialog(val activity: Activity) : BDialog(activity) {

    enum class Types {
        ACT, MAIN
    }

    private var binding: AmazonCashErrDialogBinding? = null

    override fun getLayoutId2(): Int {
        return R.layout.amazon_cash_err_dialog
    }

    override fun initView(rootView: View?) {
        // With a null root view the binding stays null, so no listener or ad is set up.
        binding = rootView?.let { AmazonCashErrDialogBinding.bind(it) }
        binding?.apply {
            sureBtn.setOnClickListener { onSureClick(it) }
            AdManager.showNativeAd(
                activity,
                adContainerNotOrganic,
                AdConfig.getFallbackKey3(),
                AdConfig.getAwardDialogLayout(),
                AmazonCashErrAdScene()
            )
        }
    }

    private fun onSureClick(view: View) {
        // The interstitial is requested first and the dialog closes right after; the anonymous
        // callback only reports the AMAZON scene.
        AdManager.showInterstitial2(activity, AdConfig.getKeyH(), object : AdCallback() {
            override fun getScene(): AdManager.AdScence = AdManager.AdScence.AMAZON
        })
        dismiss()
    }

    private class AmazonCashErrAdScene : AdCallback() {
        override fun getScene(): AdManager.AdScence = AdManager.AdScence.AMAZON
    }

    fun showSafely() {
        // super.show runs only while the activity is neither finishing nor destroyed; otherwise
        // the call is quietly dropped.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            super.show()
        }
    }

    override fun show() {
        // 禁止直接调用
    }
}
