/*
 * Tells the user they do not have enough sushi, showing the caller's hint, and offers confirm or
 * cancel plus a native ad. Confirm records an analytics event, passes the dialogType given at
 * construction back through onResult, and closes. Cancel records its own event and closes without
 * calling onResult. The dialog must be opened with showSafely, since show is overridden to do
 * nothing.
 */
package com.dorbetec.reward.amazon

import android.app.Activity
import android.view.View
import app.ads.AdConfig
import app.analytics2.ThinkingAnalytics
import com.dorbetec.baselib.act.BDialog
import com.dorbetec.baselib.ad.AdCallback
import com.dorbetec.baselib.ad.AdManager
import com.dorbetec.reward.R
import com.dorbetec.reward.databinding.AmazonNotenoughSushiDialogBinding

class AmazonNotEnoughSushiDialog(
    val activity: Activity, val hint: String, val dialogType: Types,
    val onResult: Function1<Types, Unit>?,
) : BDialog(
    activity
) {
    enum class Types {
        ACT, MAIN
    }

    private var binding: AmazonNotenoughSushiDialogBinding? = null

    override fun getLayoutId2(): Int {
        return R.layout.amazon_notenough_sushi_dialog
    }

    override fun initView(rootView: View?) {
        binding = rootView?.let { AmazonNotenoughSushiDialogBinding.bind(it) }
        binding?.apply {
            tvHint.text = hint
            sureBtn.setOnClickListener { onSureClick(it) }
            cancelBtn.setOnClickListener { onCancelClick(it) }
            AdManager.showNativeAd(activity, adContainerNotOrganic,
                AdConfig.getFallbackKey3(),
                AdConfig.getAwardDialogLayout(),
                AmazonNotEnoughSushiAdScene())
        }
    }

    private fun onSureClick(view: View) {
        ThinkingAnalytics.getInstance().track("shousi_d_earn_click_ok")
        // onResult is optional, and when it is null the dialog simply closes. The callback runs
        // before dismiss, so the dialog is still showing when it runs.
        onResult?.invoke(dialogType)
        dismiss()
    }

    private fun onCancelClick(view: View) {
        // Cancel never invokes onResult, so the caller learns of a cancel only because no callback
        // arrives.
        ThinkingAnalytics.getInstance().track("shousi_d_earn_click_cancel")

        dismiss()
    }

    private class AmazonNotEnoughSushiAdScene : AdCallback() {
        override fun getScene(): AdManager.AdScence = AdManager.AdScence.AMAZON
    }

    fun showSafely() {
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            super.show()
        }
    }

    override fun show() {
        // 禁止直接调用
    }
}
