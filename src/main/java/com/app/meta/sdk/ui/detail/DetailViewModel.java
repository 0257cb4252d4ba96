package com.app.meta.sdk.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.duration.DurationOfferHelper;
import app.log.Logger2;
import bs.executor.ThreadPoolFactory;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;

/**
 * State of the advertiser detail page: the advertiser as last fetched from the server, and
 * whether a fetch is running.
 */
public class DetailViewModel extends ViewModel {

    private static final String TAG = "DetailViewModel";

    private final MutableLiveData<MetaAdvertiser> advertiserLiveData = new MutableLiveData<>();
    private volatile int runningRequests;

    public MutableLiveData<MetaAdvertiser> getAdvertiserLiveData() {
        return advertiserLiveData;
    }

    public boolean isLoading() {
        return runningRequests > 0;
    }

    /**
     * Starts the advertiser from its own start offer (the install first, then its tasks in order).
     */
    public void startAdvertiserWithoutOffer(Activity activity, MetaAdvertiser advertiser) {
        MetaOfferWallManager.getInstance().startAdvertiser(activity, advertiser,
                new MetaOfferWallManager.StartAdvertiserListener() {
                    @Override
                    public void onSuccess() {
                        Logger2.info(TAG, "startAdvertiser success: " + advertiser.getName());
                    }

                    @Override
                    public void onFail(Error error) {
                        Logger2.error(TAG, "startAdvertiser fail: " + error);
                    }
                });
    }

    /**
     * Fetches the advertiser again. With usage access granted, finished play-time tasks are also
     * checked now, so their completion is reported without waiting for the next check.
     */
    public void refreshAdvertiser(Activity activity, boolean usagePermissionGranted) {
        MetaAdvertiser advertiser = advertiserLiveData.getValue();
        if (advertiser == null) {
            return;
        }
        if (usagePermissionGranted) {
            final Context appContext = activity.getApplicationContext();
            ThreadPoolFactory.getExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    DurationOfferHelper.getInstance().checkOffers(appContext);
                }
            });
        }
        load(activity, advertiser.getId(), advertiser.getRequestTrackingId());
    }

    /**
     * Fetches the advertiser again to see which of its offers have finished meanwhile.
     */
    public void checkOfferFinish(Activity activity, String requestTrackingId, long advertiserId) {
        load(activity, advertiserId, requestTrackingId);
    }

    /**
     * Asks again for an advertiser that was out of stock.
     */
    public void checkAgain(Activity activity) {
        MetaAdvertiser advertiser = advertiserLiveData.getValue();
        if (advertiser == null) {
            return;
        }
        load(activity, advertiser.getId(), advertiser.getRequestTrackingId());
    }

    /**
     * The result is posted on the main thread; a failure posts the current value again, so
     * observers can end their waiting state.
     */
    private void load(Activity activity, long advertiserId, String requestTrackingId) {
        runningRequests++;
        MetaOfferWallManager.getInstance().requestAdvertiser(activity, advertiserId, requestTrackingId,
                new MetaOfferWallManager.RequestAdvertiserListener() {
                    @Override
                    public void onSuccess(MetaAdvertiser advertiser) {
                        runningRequests--;
                        advertiserLiveData.setValue(advertiser);
                    }

                    @Override
                    public void onFail(int code, String message) {
                        runningRequests--;
                        Logger2.error(TAG, "requestAdvertiser fail, code: " + code + ", message: " + message);
                        advertiserLiveData.setValue(advertiserLiveData.getValue());
                    }
                });
    }

    /**
     * A tapped offer: a waiting reward is collected, the offer due now is started, and any other
     * offer is not available yet. The listener hears whether something was done.
     */
    public void startOffer(Activity activity, MetaAdvertiser advertiser, MetaOffer offer, final OfferResultListener listener) {
        if (offer.isRewardingStatus()) {
            final Handler mainHandler = new Handler(Looper.getMainLooper());
            MetaOfferWallManager.getInstance().receiveOfferReward(activity, advertiser, offer,
                    new MetaOfferWallManager.ReceiveOfferRewardListener() {
                        @Override
                        public void onSuccess() {
                            deliver(mainHandler, listener, true);
                        }

                        @Override
                        public void onFail(int code, String message) {
                            Logger2.error(TAG, "receiveOfferReward fail, code: " + code + ", message: " + message);
                            deliver(mainHandler, listener, false);
                        }
                    });
        } else if (offer.isActive() && !offer.isFinishedStatus()) {
            launchOffer(activity, advertiser, offer);
            if (listener != null) {
                listener.onResult(true);
            }
        } else if (listener != null) {
            listener.onResult(false);
        }
    }

    private static void deliver(Handler mainHandler, final OfferResultListener listener, final boolean available) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(available);
            }
        });
    }

    /**
     * Opens (or installs) the advertiser's app for this offer.
     */
    public static void launchOffer(Activity activity, MetaAdvertiser advertiser, MetaOffer offer) {
        if (activity == null || advertiser == null) {
            return;
        }
        MetaOfferWallManager.getInstance().startAdvertiser(activity, advertiser, offer);
    }

    public interface OfferResultListener {
        void onResult(boolean available);
    }
}
