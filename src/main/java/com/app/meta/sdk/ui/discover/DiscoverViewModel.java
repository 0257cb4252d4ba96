/*
 * Pages advertisers from the offer wall manager, 20 per request, and publishes the combined list
 * through LiveData. A refresh resets the offset and replaces the list, while load-more puts the
 * new page after the current items before duplicates are removed. A TaskTimerManager listener,
 * registered in the constructor and removed in onCleared, deletes an advertiser by id from the
 * published list on each tick. The requesting flag, guarded by this object's monitor, makes those
 * ticks do nothing while a request is in flight.
 */
package com.app.meta.sdk.ui.discover;

import android.app.Activity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.log.Logger2;
import app.alrifen.TaskTimerManager;
import app.alrifen.TaskTimerManager.TickListener;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOfferWall;
import com.app.meta.sdk.api.offerwall.MetaOfferWallManager;
import com.app.meta.sdk.ui.detail.AdvertiserDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class DiscoverViewModel extends ViewModel {

    /**
     * Next page start, advanced by each successful response's count. For example, it is 0 after a
     * refresh, 20 after one full page, and 40 after load-more.
     */
    private int offset = 0;
    private final MutableLiveData<List<MetaAdvertiser>> advertisersLiveData =
            new MutableLiveData<>();
    /**
     * True from the moment a request is sent until its success or failure callback, and read by
     * the tick listener under the same lock.
     */
    private boolean requesting;
    // Removes an advertiser that no longer has an offer, unless a request is in progress
    private TickListener noOfferListener = new TickListener() {
        @Override
        public void onTick(long adId) {
            Logger2.info("UnAcceptedTaskViewModel", "onNoOffer, adId: " + adId);
            synchronized (DiscoverViewModel.this) {
                if (requesting) {
                    Logger2.info("UnAcceptedTaskViewModel", "isRequest...");
                    return;
                }
                // The published list is edited in place and then posted again, so observers
                // receive the same list object.
                List<MetaAdvertiser> list = advertisersLiveData.getValue();
                if (list != null) {
                    MetaAdvertiser adv = null;
                    for (MetaAdvertiser item : list) {
                        if (item.getId() == adId) {
                            adv = item;
                            break;
                        }
                    }
                    Logger2.info("UnAcceptedTaskViewModel", "find NoOfferAd: " + adv);
                    // When no id matches, adv stays null, remove finds nothing unless the list
                    // holds a null, and the list is still reposted.
                    list.remove(adv);
                    advertisersLiveData.postValue(list);
                }
            }
        }
    };
    public DiscoverViewModel() {
        TaskTimerManager.getInstance().addListener(noOfferListener);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        TaskTimerManager.getInstance().removeListener(noOfferListener);
    }

    public MutableLiveData<List<MetaAdvertiser>> getAdvertisersLiveData() {
        return advertisersLiveData;
    }

    public void refreshAdvertisers(Activity activity) {
        offset = 0;
        requestAdvertisers(activity, true);
    }

    public void loadNextPage(Activity activity) {
        requestAdvertisers(activity, false);
    }

    private void requestAdvertisers(Activity activity, boolean isRefresh) {
        Logger2.info("UnAcceptedTaskViewModel", "requestAdvertiserList, offset: " + offset
                + ", requestCount: 20");
        // Set before the call so any tick arriving during the request is ignored rather than
        // editing a list about to be replaced.
        synchronized (DiscoverViewModel.this) { requesting = true; }
        MetaOfferWallManager.getInstance().requestOfferWall(activity, "init", offset,
                20, new MetaOfferWallManager.RequestOfferWallListener() {
                    @Override
                    public void onFail(int code, String message) {
                        Logger2.error("UnAcceptedTaskViewModel",
                                "requestOfferWall onFail, code: " + code + ", message: " + message);
                        synchronized (DiscoverViewModel.this) { requesting = false; }
                        // The current value, possibly null, is reposted so the fragment's observer
                        // still runs and stops its spinners.
                        advertisersLiveData.postValue(advertisersLiveData.getValue());
                    }

                    @Override
                    public void onSuccess(MetaOfferWall offerWall) {
                        Logger2.info("UnAcceptedTaskViewModel", "requestOfferWall onSuccess");

                        int count = offerWall.getCount();
                        Logger2.info("UnAcceptedTaskViewModel", "Advertiser Count: " + count);
                        if (count == 0) {
                            Logger2.error("UnAcceptedTaskViewModel", "No More Data!");
                        }

                        List<MetaAdvertiser> advertiserList =
                                new ArrayList<>(offerWall.getAdvertiserList());
                        // The offset grows by the server's count, not by the list size after
                        // duplicates are removed.
                        offset += count;

                        // When loading more, the current items stay in front of the new page
                        if (!isRefresh && advertisersLiveData.getValue() != null) {
                            advertiserList.addAll(0, advertisersLiveData.getValue());
                        }
                        MetaOfferWallManager.getInstance().removeDuplicateAdvertiser(advertiserList);
                        // Cleared before posting, so a tick arriving after this point edits the
                        // new list.
                        synchronized (DiscoverViewModel.this) { requesting = false; }
                        advertisersLiveData.postValue(advertiserList);
                    }
                });
    }

    public void openDetail(Activity activity, MetaAdvertiser advertiser) {
        AdvertiserDetailActivity.start(activity, advertiser);
    }
}
