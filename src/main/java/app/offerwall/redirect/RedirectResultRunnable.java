/*
 * Runs on the main thread to finish one redirect chain: it measures how long the chain took,
 * records whether the app is in the foreground, dismisses the waiting dialog and reports to the
 * start listener. On failure, the type string decides whether the failing hop's URL is still
 * opened through LinkLauncher.openUrl and whether a toast is shown. That string must match the
 * literals passed by RedirectHelper.processUrl.
 */
package app.offerwall.redirect;

import app.util.AppStateUtils;
import app.log.Logger2;
import com.dorbetec.baselib.utils.ToastUtils;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.event.MetaEventManager;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;

class RedirectResultRunnable implements Runnable {

    final RedirectCallback callback;
    final boolean success;
    final String type;
    final String message;
    final String subMessage;
    final String url;

    RedirectResultRunnable(RedirectCallback callback, boolean success, String type, String message, String subMessage, String url) {
        this.callback = callback;
        this.success = success;
        this.type = type;
        this.message = message;
        this.subMessage = subMessage;
        this.url = url;
    }

    @Override
    public void run() {
        long endTimeMillis = System.currentTimeMillis();
        long duration = endTimeMillis - callback.task.startTimeMillis;
        // Sampled before the dialog is dismissed or any link is opened, so it reflects the state
        // when the chain ended.
        boolean inForeground = AppStateUtils.isForeground(callback.task.context);

        Logger2.d("RedirectHelper", "duration: " + duration);

        callback.task.helper.dismissWaitingDialog();

        if (success) {
            Logger2.d("RedirectHelper", "processUrl success: " + type);
            if (callback.task.listener != null) {
                callback.task.listener.onSuccess();
            }
        } else {
            Logger2.e("RedirectHelper", "processUrl fail, type: " + type + ", message: " + message + ", subMessage: " + subMessage);

            // jmpUrl starts true, so cases that leave it alone, such as the two store-launch
            // failures and Invalid Url, still open the URL; a type with no case hits default and
            // opens nothing.
            boolean jmpUrl = true;
            int msgId = 0;

            switch (type) {
                case "Error: AppMeta Server Block":
                    msgId = R.string.meta_sdk_task_redirect_failed_other;
                    jmpUrl = false;
                    break;
                case "Error: Redirect Location Empty":
                case "Error: End With No Redirect":
                case "Error: Too Many Redirects":
                    msgId = R.string.meta_sdk_task_redirect_failed_other;
                    jmpUrl = false;
                    break;
                case "Error: Jump Google Play Fail":
                case "Error: Jump Market Fail":
                    break;
                // A network failure shows the network toast and also opens the failing hop's URL;
                // for example, an exception on the third hop opens that hop's link, not the
                // initial one.
                case "Error: Redirect Exception":
                    msgId = R.string.meta_sdk_task_redirect_failed_network;
                    break;
                case "Error: Invalid Url":
                    break;
                default:
                    jmpUrl = false;
                    break;
            }

            if (jmpUrl) {
                MetaEventManager.sendEvent(callback.task.context, "install_goto_landing_page", null, null, callback.task.advertiser.getRequestTrackingId());

                LinkLauncher.openUrl(callback.task.context, url);
            }

            // Android resource ids are positive, so 0 means no toast was chosen.
            if (msgId > 0) {
                ToastUtils.showToast(msgId);
            }

            // Called only after any link has been opened and any toast shown.
            if (callback.task.listener != null) {
                callback.task.listener.onFail(new MetaOfferWallManager.StartAdvertiserListener.Error(type, message, subMessage, url, duration, inForeground));
            }
        }
    }

}
