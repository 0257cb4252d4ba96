/*
 * Carries one chain's inputs to a pool thread and starts processUrl on the initial link, with
 * firstTracking true and no hops counted. The RedirectCallback it creates keeps a reference to
 * this task, so the callback and the main-thread runnable read the context, advertiser, listener,
 * helper and start time back from it.
 */
package app.offerwall.redirect;

import android.content.Context;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;

class RedirectTask implements Runnable {

    final RedirectHelper helper;
    final Context context;
    final String url;
    final MetaAdvertiser advertiser;
    final long startTimeMillis;
    final MetaOfferWallManager.StartAdvertiserListener listener;

    RedirectTask(RedirectHelper helper, Context context, String url, MetaAdvertiser advertiser, long startTimeMillis, MetaOfferWallManager.StartAdvertiserListener listener) {
        this.helper = helper;
        this.context = context;
        this.url = url;
        this.advertiser = advertiser;
        this.startTimeMillis = startTimeMillis;
        this.listener = listener;
    }

    @Override
    public void run() {
        helper.processUrl(context, true, 0, url, advertiser, new RedirectCallback(this));
    }

}
