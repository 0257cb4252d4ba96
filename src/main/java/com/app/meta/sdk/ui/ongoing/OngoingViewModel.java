package com.app.meta.sdk.ui.ongoing;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.log.Logger2;
import bs.executor.ThreadPoolFactory;

import com.app.meta.sdk.R;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.ui.OfferWallActivity;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;
import com.app.meta.sdk.ui.ongoing.gotodiscover.GoToDiscoverItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The accepted advertisers (ongoing ones first, then finished ones, as the manager sorts them),
 * paged 20 at a time, with a "go to discover" row after the ongoing ones.
 */
public class OngoingViewModel extends ViewModel {

    private static final String TAG = "OngoingViewModel";
    private static final String STATUS = "ongoing,finished";
    private static final int PAGE_SIZE = 20;

    private final MutableLiveData<ArrayList<Object>> advertisers = new MutableLiveData<>();
    private final MutableLiveData<Boolean> acceptedStatus = new MutableLiveData<>();
    private final List<MetaAdvertiser> loaded = new ArrayList<>();
    /**
     * Advertisers the server has returned so far; the offset of the next page.
     */
    private int offset;
    private boolean requesting;

    public LiveData<ArrayList<Object>> getAdvertisers() {
        return advertisers;
    }

    /**
     * True when the user has accepted at least one advertiser.
     */
    public LiveData<Boolean> getAcceptedStatus() {
        return acceptedStatus;
    }

    /**
     * Re-applies local state (install, usage time) to the rows already shown.
     */
    public void refreshOnResume(Context context) {
        final List<MetaAdvertiser> current;
        synchronized (loaded) {
            if (loaded.isEmpty()) {
                return;
            }
            current = new ArrayList<>(loaded);
        }
        final Context appContext = context.getApplicationContext();
        ThreadPoolFactory.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                MetaOfferWallManager.getInstance().updateAdvertiserStatus(appContext, current);
                publish();
            }
        });
    }

    /**
     * A refresh starts again from the first page; loadMore appends the next one. While a request
     * is running, the current list is posted again so the caller's spinner stops.
     */
    public void loadOffers(Activity activity, final boolean loadMore) {
        if (requesting) {
            advertisers.postValue(advertisers.getValue());
            return;
        }
        requesting = true;
        final int requestOffset = loadMore ? offset : 0;
        Logger2.info(TAG, "loadOffers, offset: " + requestOffset + ", loadMore: " + loadMore);
        MetaOfferWallManager.getInstance().requestOfferWall(activity, STATUS, requestOffset, PAGE_SIZE,
                new MetaOfferWallManager.RequestOfferWallListener() {
                    @Override
                    public void onSuccess(MetaOfferWall offerWall) {
                        requesting = false;
                        synchronized (loaded) {
                            if (!loadMore) {
                                loaded.clear();
                            }
                            loaded.addAll(offerWall.getAdvertiserList());
                            MetaOfferWallManager.getInstance().removeDuplicateAdvertiser(loaded);
                        }
                        offset = requestOffset + offerWall.getCount();
                        publish();
                    }

                    @Override
                    public void onFail(int code, String message) {
                        Logger2.error(TAG, "loadOffers onFail, code: " + code + ", message: " + message);
                        requesting = false;
                        advertisers.postValue(advertisers.getValue());
                    }
                });
    }

    private void publish() {
        ArrayList<Object> items = new ArrayList<>();
        int ongoingCount = 0;
        synchronized (loaded) {
            for (MetaAdvertiser advertiser : loaded) {
                if (!advertiser.isFinishedStatus()) {
                    ongoingCount++;
                }
            }
            items.addAll(loaded);
        }
        if (!items.isEmpty()) {
            items.add(ongoingCount, new GoToDiscoverItem());
        }
        advertisers.postValue(items);
        acceptedStatus.postValue(!items.isEmpty());
    }

    /**
     * The "go to discover" row switches to the discover tab. An advertiser with a reward waiting
     * collects it; any other advertiser opens its detail page.
     */
    public void handleAdvertiserClick(final Activity activity, Object item) {
        if (activity == null) {
            return;
        }
        if (item instanceof GoToDiscoverItem) {
            if (activity instanceof OfferWallActivity) {
                ((OfferWallActivity) activity).selectTab(R.id.menu_unaccepted_task);
            }
            return;
        }
        if (!(item instanceof MetaAdvertiser)) {
            return;
        }
        final MetaAdvertiser advertiser = (MetaAdvertiser) item;
        if (advertiser.hasRewardingOffer()) {
            MetaOfferWallManager.getInstance().receiveOfferReward(activity, advertiser,
                    new MetaOfferWallManager.ReceiveOfferRewardListener() {
                        @Override
                        public void onSuccess() {
                            Logger2.info(TAG, "receiveOfferReward success: " + advertiser.getName());
                        }

                        @Override
                        public void onFail(int code, String message) {
                            Logger2.error(TAG, "receiveOfferReward fail, code: " + code + ", message: " + message);
                        }
                    });
        } else {
            AdvertiserDetailActivity.start(activity, advertiser);
        }
    }
}
