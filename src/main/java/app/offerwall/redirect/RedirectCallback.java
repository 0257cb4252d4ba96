/*
 * Receives the end of a redirect chain on the worker thread. It sends an install_redirect_end
 * event with msg and sub_msg in its extra JSON, then posts the result to the main thread as a
 * RedirectResultRunnable.
 */
package app.offerwall.redirect;

import com.app.meta.sdk.api.event.MetaEventManager;

import org.json.JSONObject;

class RedirectCallback implements RedirectResultListener {

    final RedirectTask task;

    RedirectCallback(RedirectTask task) {
        this.task = task;
    }

    @Override
    public void onResult(boolean success, String type, String msg, String subMsg, String url) {
        JSONObject extra = new JSONObject();
        try {
            extra.put("msg", msg);
            extra.put("sub_msg", subMsg);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        MetaEventManager.sendEvent(task.context, "install_redirect_end", type, extra, task.advertiser.getRequestTrackingId());

        task.helper.mainHandler.post(new RedirectResultRunnable(this, success, type, msg, subMsg, url));
    }

}
