/*
 * Fetches the offer wall status and hands it to waiting listeners. requestStatus queues the
 * caller's listener, checks SDK init, user and stored GAID in that order, and only then starts one
 * network request at a time; every outcome ends in notifyListeners, which delivers the shared
 * status field and clears the queue. init defers a single refreshStatus until the GAID lookup
 * reports back.
 */
package app.offerwall;

import android.content.Context;
import android.text.TextUtils;

import bs.advertising.GaidManager;
import app.log.Logger2;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.api.user.MetaUserManager;

import java.util.concurrent.CopyOnWriteArraySet;

public class OfferWallStatusManager {

    private static final OfferWallStatusManager instance = new OfferWallStatusManager();
    /**
     * Listeners are one-shot: each is called once with the next status and then dropped.
     */
    private CopyOnWriteArraySet<MetaSDK.OfferWallStatusListener> statusListeners = new CopyOnWriteArraySet<>();
    /**
     * True while a request is in flight; set before the request starts and cleared by either
     * callback.
     */
    private boolean requesting;
    /**
     * Last status seen; null until a precheck fails or a request succeeds.
     */
    private MetaOfferWall.Status status;
    private GaidManager.GaidListener statusCallback;

    public MetaOfferWall.Status getStatus() {
        return status;
    }

    public static OfferWallStatusManager getInstance() {
        return instance;
    }

    public synchronized void refreshStatus(Context context) {
        requestStatus(context, null);
    }

    // 一次性请求
    public void init(final Context context) {
        Logger2.info("MetaOfferWallStatus", "init");
        // Calling init again unregisters the earlier GAID listener, so only one pending refresh
        // exists.
        if (statusCallback != null) {
            GaidManager.unregisterListener(statusCallback);
        }
        statusCallback = new GaidManager.GaidListener() {
            @Override
            public void onFinish(String gaid) {
                // The listener removes itself after its first callback, so the refresh happens
                // once per init.
                OfferWallStatusManager.getInstance().refreshStatus(context);
                GaidManager.unregisterListener(statusCallback);
            }
        };
        GaidManager.registerListener(statusCallback);
    }

    public synchronized void requestStatus(final Context context,
            final MetaSDK.OfferWallStatusListener listener) {
        if (listener != null) {
            statusListeners.add(listener);
        }
        if (!MetaSDK.getInstance().hasInit()) {
            Logger2.warn("MetaOfferWallStatus", "requestOfferWallStatus, hasn't Init");
            // Each failed precheck overwrites status with code -1 and a reason, so queued
            // listeners receive that failure.
            status = new MetaOfferWall.Status(-1, "SDK hasn't init");
            notifyListeners();
            return;
        }
        if (MetaUserManager.getInstance().getUser(context) == null) {
            Logger2.warn("MetaOfferWallStatus", "requestOfferWallStatus, user is null");
            status = new MetaOfferWall.Status(-1, "User is null");
            notifyListeners();
            return;
        }
        String gaid = GaidManager.getStoredAdvertisingId(context);
        if (TextUtils.isEmpty(gaid)) {
            Logger2.warn("MetaOfferWallStatus", "requestOfferWallStatus, gaid is empty");
            status = new MetaOfferWall.Status(-1, "GAID is null");
            notifyListeners();
            return;
        }
        // A call made while a request is in flight only queues its listener, which is then served
        // when that request ends.
        if (requesting) {
            Logger2.warn("MetaOfferWallStatus", "requestOfferWallStatus, is requesting...");
            return;
        }
        requesting = true;
        MetaOfferWallManager.getInstance()
                .requestOfferWallStatus(context, new MetaOfferWallManager.RequestOfferWallStatusListener() {
                    private void resetRequesting() {
                        requesting = false;
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Logger2.warn("MetaOfferWallStatus",
                                "requestOfferWallStatus onFail, code: " + code + ", message: " + message);
                        resetRequesting();
                        // On failure status keeps its previous value, which is what listeners
                        // receive; it may be null if no status was ever set.
                        notifyListeners();
                    }

                    @Override
                    public void onSuccess(MetaOfferWall.Status status) {
                        Logger2.info("MetaOfferWallStatus", "requestOfferWallStatus onSuccess: " + status);
                        OfferWallStatusManager.this.status = status;
                        resetRequesting();
                        notifyListeners();
                    }
                });
    }

    private synchronized void notifyListeners() {
        if (!statusListeners.isEmpty()) {
            for (MetaSDK.OfferWallStatusListener listener : statusListeners) {
                listener.onFinish(status);
            }
            statusListeners.clear();
        }
    }

}
