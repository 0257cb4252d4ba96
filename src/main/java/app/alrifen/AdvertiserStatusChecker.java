package app.alrifen;

import android.text.TextUtils;

import com.app.meta.sdk.api.MetaSDK;
import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The switches the offer-status preprocessing (AlriFenHelper) and the task lists read.
 * "Unlock mode" is an advertiser whose offers unlock one after another (the server gives them an
 * unlock type); such advertisers are remembered by id for the play-time checks.
 */
public class AdvertiserStatusChecker {

    private static final AdvertiserStatusChecker instance = new AdvertiserStatusChecker();

    private final Set<Long> unlockModeAdvertiserIds = Collections.synchronizedSet(new HashSet<Long>());

    private AdvertiserStatusChecker() {
    }

    public static AdvertiserStatusChecker getInstance() {
        return instance;
    }

    /**
     * Offers can be started only once the SDK is initialised and its user registered.
     */
    public boolean isAvailable() {
        return MetaSDK.getInstance().hasInit();
    }

    /**
     * Offers are done in order: a play-time offer not started yet that comes after the activation
     * offer due now is not offered in the task list.
     */
    public boolean shouldSkipDurationOffer() {
        return true;
    }

    /**
     * A play-time offer is titled with its minutes when the server gave it no title of its own.
     */
    public boolean isTimeTitleEnabled(MetaAdvertiser advertiser) {
        if (advertiser == null) {
            return false;
        }
        MetaOffer offer = advertiser.getActiveDurationOffer();
        return offer == null || offer.getMaterial() == null || TextUtils.isEmpty(offer.getMaterial().getTitle());
    }

    public boolean isDebugMode() {
        return MetaSDK.getInstance().getInitConfig().isDebugMode();
    }

    /**
     * Whether the advertiser was last seen in unlock mode.
     */
    public boolean isAlrifen(long advertiserId) {
        return unlockModeAdvertiserIds.contains(advertiserId);
    }

    public boolean isUnlockMode(MetaAdvertiser advertiser) {
        if (advertiser == null) {
            return false;
        }
        boolean unlockMode = false;
        for (MetaOffer offer : advertiser.getOfferList()) {
            if (offer.getUnLockType() != 0) {
                unlockMode = true;
                break;
            }
        }
        if (unlockMode) {
            unlockModeAdvertiserIds.add(advertiser.getId());
        } else {
            unlockModeAdvertiserIds.remove(advertiser.getId());
        }
        return unlockMode;
    }
}
