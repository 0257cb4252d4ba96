/*
 * Sends offer wall analytics events through MetaOfferWallManager2.reportEvent, tagging each with
 * the offer wall id from the SDK init config and the caller's request tracking id. Advertiser
 * impressions are sent once per advertiser id for the life of this shared tracker, while
 * advertiser and offer clicks are sent on every call.
 */
package app.offerwall;

import android.content.Context;

import app.offerwall2.MetaOfferWallManager2;

import app.log.Logger2;

import com.app.meta.sdk.api.MetaSDK;

import java.util.ArrayList;

public class OfferWallEventTracker {

    private static final OfferWallEventTracker instance = new OfferWallEventTracker();
    /**
     * Advertiser ids whose impression was already sent; held in memory only, so it starts empty
     * again in a new process.
     */
    private final ArrayList<Long> advertiserImpIds = new ArrayList<>();

    public static OfferWallEventTracker getInstance() {
        return instance;
    }

    // 노출 이벤트
    public void reportAdvertiserImp(final Context context, final long advertiserId,
            final String requestTrackingId) {
        if (isAdvertiserImpReported(advertiserId)) {
            return;
        }
        Logger2.info("AppMetaOfferWallEvent", "reportAdvertiserImp: " + advertiserId);
        // The id is recorded before the event is sent, so a later call for the same advertiser
        // returns early at the check above.
        advertiserImpIds.add(advertiserId);
        MetaOfferWallManager2.getInstance()
                .reportEvent(context, "advertiser_imp", MetaSDK.getInstance().getInitConfig().getOfferWallId(), advertiserId, 0, requestTrackingId);
    }

    public boolean isAdvertiserImpReported(long advertiserId) {
        return advertiserImpIds.contains(advertiserId);
    }

    // 광고주 클릭 이벤트
    public void reportAdvertiserClick(final Context context, final long advertiserId,
            final String requestTrackingId) {
        Logger2.info("AppMetaOfferWallEvent", "reportAdvertiserClick: " + advertiserId);
        // Advertiser-level events pass 0 as the offer id.
        MetaOfferWallManager2.getInstance()
                .reportEvent(context, "advertiser_click", MetaSDK.getInstance().getInitConfig().getOfferWallId(), advertiserId, 0, requestTrackingId);
    }

    // offer 클릭 이벤트
    public void reportOfferClick(final Context context, final long advertiserId,
            final long offerId, final String requestTrackingId) {
        Logger2.info("AppMetaOfferWallEvent",
                "reportOfferClick: " + advertiserId + ", offerId: " + offerId);
        MetaOfferWallManager2.getInstance()
                .reportEvent(context, "offer_click", MetaSDK.getInstance().getInitConfig().getOfferWallId(), advertiserId, offerId, requestTrackingId);
    }

}
