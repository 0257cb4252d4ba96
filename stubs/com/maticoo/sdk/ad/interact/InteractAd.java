// Stand-in for Maticoo (com.maticoo.sdk): interactive ad; every load fails (no fill) on the main looper.
package com.maticoo.sdk.ad.interact;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.maticoo.sdk.ad.utils.error.Error;

public class InteractAd {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private final String placementId;
    private InteractAdListener listener;

    public InteractAd(Activity activity, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InteractAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InteractAdListener l = listener;
        if (l != null) {
            HANDLER.post(() -> l.onInteractAdFailed(placementId, new Error(204, "No ad network in this build")));
        }
    }

    public void destroy() {
        listener = null;
    }
}
