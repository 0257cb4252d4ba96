/*
 * Shows a reward message with a single button and a native ad under the AMAZON scene. initView
 * binds the layout named by getLayoutId2, sets the message and requests the ad. The button only
 * closes the dialog. Open it with showSafely, since show is overridden to do nothing.
 */
package com.dorbetec.reward.amazon

import android.app.Activity
import android.text.TextUtils
import android.view.View
import app.ads.AdConfig
import com.dorbetec.baselib.act.BDialog
import com.dorbetec.baselib.ad.AdCallback
import com.dorbetec.baselib.ad.AdManager
import com.dorbetec.reward.R
import com.dorbetec.reward.databinding.AmazonRewardDialogBinding

class AmazonRewardDialog(
    val activity: Activity, val text: String?,
) : BDialog(
    activity
) {
    enum class Types {
        ACT, MAIN
    }

    private var binding: AmazonRewardDialogBinding? = null

    override fun getLayoutId2(): Int {
        return R.layout.amazon_reward_dialog
    }

    override fun initView(rootView: View?) {
        binding = rootView?.let { AmazonRewardDialogBinding.bind(it) }
        binding?.apply {
            watchVideoBtn.setOnClickListener { onWatchClick(it) }
            // A null or empty text keeps the message already in the layout instead of blanking it.
            if (!TextUtils.isEmpty(text)) {
                tvAmazon.setText(text)
            }
            AdManager.showNativeAd(activity, adContainerNotOrganic,
                AdConfig.getFallbackKey3(),
                AdConfig.getAwardDialogLayout(),
                AmazonRewardAdScene())
        }
    }

    private fun onWatchClick(view: View) {
        dismiss()
    }

    private class AmazonRewardAdScene : AdCallback() {
        override fun getScene(): AdManager.AdScence = AdManager.AdScence.AMAZON
    }

    fun showSafely() {
        // show is skipped when the activity is finishing or destroyed, so the dialog never
        // attaches to an activity that is going away.
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            super.show()
        }
    }

    override fun show() {
        // 禁止直接调用
    }
}
