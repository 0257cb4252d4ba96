/*
 * Shows an in-progress notice with a confirm button and a native ad served under the AMAZON scene.
 * initView binds the layout named by getLayoutId2, hooks up the button and requests the ad.
 * Confirming only closes the dialog, with no interstitial or analytics event. Opening goes through
 * showSafely, which checks the activity state, because the public show is overridden to do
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
import com.dorbetec.reward.databinding.AmazonCashingDialogBinding

class AmazonCashingDialog(val activity: Activity) : BDialog(activity) {

    enum class Types {
        ACT, MAIN
    }

    private var binding: AmazonCashingDialogBinding? = null

    override fun getLayoutId2(): Int {
        return R.layout.amazon_cashing_dialog
    }

    override fun initView(rootView: View?) {
        binding = rootView?.let { AmazonCashingDialogBinding.bind(it) }
        binding?.apply {
            sureBtn.setOnClickListener { onSureClick(it) }
            AdManager.showNativeAd(
                activity,
                adContainerNotOrganic,
                AdConfig.getFallbackKey3(),
                AdConfig.getAwardDialogLayout(),
                AmazonCashingAdScene()
            )
        }
    }

    private fun onSureClick(view: View) {
        dismiss()
    }

    private class AmazonCashingAdScene : AdCallback() {
        override fun getScene(): AdManager.AdScence = AdManager.AdScence.AMAZON
    }

    fun showSafely() {
        // The activity check stops the dialog from showing over a finishing or destroyed activity;
        // in that case nothing is shown and no error is raised.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            super.show()
        }
    }

    override fun show() {
        // 禁止直接调用
    }
}
