/*
 * Shows a redeem code the user has earned, with copy, confirm and cancel buttons plus a native ad.
 * A null code is shown and copied as "EMPTY". Confirm copies the code, closes the dialog, and
 * opens the redeem web page through AmazonHelper 300 ms later on the main thread. Cancel shows an
 * AMAZON-scene interstitial and closes, while copy only copies and leaves the dialog open. Each
 * button records an analytics event, and the dialog must be opened with showSafely because show
 * does nothing.
 */
package com.dorbetec.reward.amazon

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.ads.AdConfig
import app.analytics2.ThinkingAnalytics
import com.dorbetec.baselib.act.BDialog
import com.dorbetec.baselib.ad.AdCallback
import com.dorbetec.baselib.ad.AdManager
import com.dorbetec.baselib.utils.DebugLog
import com.dorbetec.baselib.utils.ThreadUtils
import com.dorbetec.baselib.utils.ToastUtils
import com.dorbetec.reward.R
import com.dorbetec.reward.databinding.AmazonCashOkDialogBinding

// 提现
class AmazonCashOkDialog(
    val activity: Activity,
    val code: String?,
) : BDialog(
    activity
) {
    enum class Types {
        ACT, MAIN
    }

    private var binding: AmazonCashOkDialogBinding? = null

    override fun getLayoutId2(): Int {
        return R.layout.amazon_cash_ok_dialog
    }

    override fun initView(rootView: View?) {
        // The show event is recorded before binding, so it is sent even when the root view is
        // null.
        ThinkingAnalytics.getInstance().track("amazon_withdraw_ok_dshow")
        binding = rootView?.let { AmazonCashOkDialogBinding.bind(it) }
        binding?.apply {
            tvCode.text = code ?: "EMPTY"
            sureBtn.setOnClickListener { onSureClick(it) }
            cancelBtn.setOnClickListener { onCancelClick(it) }
            btnCopy.setOnClickListener { onCopyClick(it) }
            AdManager.showNativeAd(activity, adContainerNotOrganic,
                AdConfig.getFallbackKey3(),
                AdConfig.getAwardDialogLayout(),
                AmazonCashOkAdScene())
        }
    }

    private fun onSureClick(view: View) {
        ThinkingAnalytics.getInstance().track("amazon_withdraw_ok_durl")
        copyCodeToClipboard()
        // The delayed task works through the activity rather than the dialog, so it still opens
        // the page after the dismiss on the next line has closed the dialog.
        ThreadUtils.runOnMainDelayed({
            delayedOpenRedeem()
        }, 300)
        dismiss()
    }

    private fun delayedOpenRedeem() {
        openRedeemPage()
    }

    private fun onCancelClick(view: View) {
        ThinkingAnalytics.getInstance().track("amazon_withdraw_ok_dcancel")
        AdManager.showInterstitial2(activity, AdConfig.getKeyH(), object : AdCallback() {
            override fun getScene(): AdManager.AdScence = AdManager.AdScence.AMAZON
        })
        dismiss()
    }


    private fun onCopyClick(view: View) {
        copyCodeToClipboard()

        // Copy comes before the event, and the dialog stays open so the user can still press
        // confirm or cancel.
        ThinkingAnalytics.getInstance().track("amazon_withdraw_copy_durl")
    }

    private class AmazonCashOkAdScene : AdCallback() {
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

    private fun openRedeemPage() {
        AmazonHelper.openUrl(activity, "https://www.amazon.co.jp/gc/redeem")
    }

    private fun copyCodeToClipboard() {
        // Uses the same "EMPTY" fallback as tvCode, so the clipboard always matches the text on
        // screen.
        val codeToCopy = code ?: "EMPTY"
        if (DebugLog.enabled) {
            DebugLog.log("AmazonHelper copy成功: $codeToCopy")
        }
        val clipData = ClipData.newPlainText("Label", codeToCopy)
        val clipboardManager =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever the clipboard held before; a confirmation toast follows.
        clipboardManager.setPrimaryClip(clipData)
        ToastUtils.showToast("クリップボードにコピー")
    }

}
