/*
 * Holds one advertiser and its list of offers, as parsed by Gson from the JSON keys in the
 * annotations, and answers display and progress questions from that list. Most queries walk the
 * offers in list order and return the first match, so list order decides which offer counts as
 * first, active or starting. The install-category offer is looked up on demand and kept once
 * found. Many queries leave it out: the exclude-install list, the status lookups and the asset
 * totals all remove or subtract it. Three fields without JSON keys cache the click URL, the
 * install offer and the local install time between calls.
 */
package com.app.meta.sdk.api.offerwall;

import android.content.Context;
import android.text.TextUtils;

import base.util.AppInfo;
import app.log.Logger2;
import base.util.TimeUtil;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MetaAdvertiser implements Serializable {

    @SerializedName("advertiser_id")
    private long advertiserId;

    @SerializedName("title")
    private String title;

    @SerializedName("advertiser_name")
    private String advertiserName;

    @SerializedName("package_name")
    private String packageName;

    @SerializedName("icon_url")
    private String iconUrl;

    @SerializedName("description")
    private String description;

    @SerializedName("material")
    private Material material;

    @SerializedName("tracking_url_imp")
    private ArrayList<String> impTrackingUrls;

    @SerializedName("tracking_url_click")
    private ArrayList<String> clickTrackingUrls;

    @SerializedName("tracking_url_event")
    private ArrayList<String> eventTrackingUrls;

    @SerializedName("status")
    private String status;

    @SerializedName("total_asset")
    private float totalAsset;

    @SerializedName("finish_code")
    private int finishCode;

    @SerializedName("active_time_ms")
    private long activeTime;

    @SerializedName("ast")
    private int appStoreType;

    @SerializedName("rt_id")
    private String requestTrackingId;

    @SerializedName("timestamp")
    private long timeStamp;

    @SerializedName("genre")
    private String genre;

    @SerializedName("offers")
    private ArrayList<MetaOffer> offers;

    /**
     * An empty string means no URL has been found yet. getClickUrl keeps searching the offers
     * until a non-empty URL is cached, and after that it no longer reads them.
     */
    private String clickUrlCache = "";

    /**
     * -1 means the local install time has not been read yet. getInstallTime fills it once the
     * lookup succeeds.
     */
    private long localInstallTime = -1;

    /**
     * Filled by getInstallOffer. A null result is not remembered, so the search repeats until an
     * install offer is found.
     */
    private MetaOffer installOfferCache;

    /**
     * Values for appStoreType, which is read from the "ast" key.
     */
    public interface AppStoreType {
        int GooglePlay = 1;
        int Offline = 2;
    }

    /**
     * Values that the advertiser's status string is compared against.
     */
    public interface Status {
        String Init = "init";
        String OnGoing = "ongoing";
        String Finished = "finished";
    }

    /**
     * Shallow copy, so callers can remove or filter entries without changing offers. A null offers
     * list yields an empty list.
     */
    private ArrayList<MetaOffer> copyOffers() {
        return (offers != null) ? new ArrayList<>(offers) : new ArrayList<>();
    }

    // The category argument may hold several categories separated by commas
    private MetaOffer getActiveOfferByCategory(String category) {
        if (offers != null) {
            for (MetaOffer offer: offers) {
                // Matching is by substring: an offer matches when its category occurs anywhere in
                // the argument, so "use_time,activate" matches both categories. The first active
                // match in list order wins.
                if (offer.isActive() && category.contains(offer.getCategory())) return offer;
            }
        }
        return null;
    }

    /**
     * Returns the first offer in list order whose category is a substring of the argument, whether
     * active or not. Returns null when nothing matches or offers is null.
     */
    private MetaOffer getFirstOfferByCategory(String category) {
        if (offers != null) {
            for (MetaOffer offer: offers) {
                if (category.contains(offer.getCategory())) return offer;
            }
        }
        return null;
    }

    /**
     * Uses the same substring match as getFirstOfferByCategory but keeps scanning, so it returns
     * the last match in list order.
     */
    private MetaOffer getLastOfferByCategory(String category) {
        if (offers != null) {
            MetaOffer lastMatch = null;
            for (MetaOffer offer: offers) {
                if (category.contains(offer.getCategory())) lastMatch = offer;
            }
            return lastMatch;
        }
        return null;
    }

    /**
     * Searches only the non-install offers and returns the first whose status is a substring of
     * the argument.
     */
    private MetaOffer getOfferByStatus(String status) {
        for (MetaOffer offer: getOfferListExcludeInstall()) {
            if (status.contains(offer.getStatus())) return offer;
        }
        return null;
    }

    /**
     * Unlike the lookups above, this uses exact equality, so a comma-joined argument matches
     * nothing.
     */
    private ArrayList<MetaOffer> getOffersByCategory(String category) {
        ArrayList<MetaOffer> list = new ArrayList<>();
        if (offers != null) {
            for (MetaOffer offer: offers) {
                if (offer.getCategory().equals(category)) list.add(offer);
            }
        }
        return list;
    }

    /**
     * The static form lets callers test a raw store type without an instance.
     */
    public static boolean isOfflineStore(int appStoreType) {
        return appStoreType == AppStoreType.Offline;
    }

    /**
     * Two advertisers are equal when they have the same class and id. All other fields, offers
     * included, are ignored, which matches hashCode.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || MetaAdvertiser.class != obj.getClass()) return false;

        MetaAdvertiser advertiser = (MetaAdvertiser) obj;
        return advertiserId == advertiser.advertiserId;
    }

    public ArrayList<MetaOffer> getActivationOfferList() {
        return getOffersByCategory(MetaOffer.Category.Activation);
    }

    public MetaOffer getActiveActivationOffer() {
        return getActiveOfferByCategory(MetaOffer.Category.Activation);
    }

    public MetaOffer getActiveDurationOffer() {
        return getActiveOfferByCategory(MetaOffer.Category.Duration);
    }

    /**
     * Returns the first offer in list order flagged active, of any category including install.
     */
    public MetaOffer getActiveOffer() {
        if (offers != null) {
            for (MetaOffer offer: offers) {
                if (offer.isActive()) return offer;
            }
        }
        return null;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public int getAppStoreType() {
        return appStoreType;
    }

    public ArrayList<String> getClickTrackingUrlList() {
        return clickTrackingUrls;
    }

    /**
     * Returns the cached URL if it is non-empty. Otherwise it takes the trimmed click URL of the
     * first offer that has one and caches it. Returns "" when no offer has one, and then the
     * search repeats on the next call.
     */
    public String getClickUrl() {
        if (!TextUtils.isEmpty(clickUrlCache)) return clickUrlCache;

        if (offers != null) {
            for (MetaOffer offer: offers) {
                if (offer != null && !TextUtils.isEmpty(offer.getClickUrl())) {
                    clickUrlCache = offer.getClickUrl();
                    return clickUrlCache;
                }
            }
        }
        return clickUrlCache;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Gives the position within the duration-only list, not within offers, and -1 if the offer is
     * not a duration offer. Equality is by offer id.
     */
    public int getDurationOfferIndex(MetaOffer offer) {
        return getDurationOfferList().indexOf(offer);
    }

    public ArrayList<MetaOffer> getDurationOfferList() {
        return getOffersByCategory(MetaOffer.Category.Duration);
    }

    public ArrayList<String> getEventTrackingUrlList() {
        return eventTrackingUrls;
    }

    public int getFinishCode() {
        return finishCode;
    }

    /**
     * Sums the int-truncated asset amounts of finished non-install offers, working over a copy of
     * the list. An offer whose checks throw is logged and skipped. Example: finished offers of
     * 10.9 and 5 plus a finished install offer of 50 give 10 + 5 = 15.
     */
    public int getFinishedAssetAmount() {
        int finishedAssetAmount = 0;
        for (MetaOffer copyOffer: copyOffers()) {
            try {
                if (copyOffer.isFinishedStatus() && !copyOffer.isInstallCategory()) {
                    finishedAssetAmount += copyOffer.getAssetAmount();
                }
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return finishedAssetAmount;
    }

    /**
     * Formats with the default locale's grouping, e.g. 12345 becomes "12,345" in an English
     * locale.
     */
    public String getFinishedAssetAmountString() {
        final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        return numberFormat.format(getFinishedAssetAmount());
    }

    public MetaOffer getFirstActivationOffer() {
        return getFirstOfferByCategory(MetaOffer.Category.Activation);
    }

    public MetaOffer getFirstDurationOffer() {
        return getFirstOfferByCategory(MetaOffer.Category.Duration);
    }

    /**
     * The categories are comma-joined so the substring match accepts either duration or
     * activation. The first such offer in list order is returned.
     */
    public MetaOffer getFirstNonInstallOffer() {
        return getFirstOfferByCategory(MetaOffer.Category.Duration + "," + MetaOffer.Category.Activation);
    }

    public String getGenre() {
        return genre;
    }

    /**
     * Trimmed, and "" instead of null.
     */
    public String getIconUrl() {
        return (iconUrl != null) ? iconUrl.trim() : "";
    }

    public long getId() {
        return advertiserId;
    }

    public ArrayList<String> getImpTrackingUrlList() {
        return impTrackingUrls;
    }

    /**
     * The install offer is the first offer with the install category. Because offers compare by
     * id, this result is what the exclude-install lists remove.
     */
    public MetaOffer getInstallOffer() {
        if (installOfferCache != null) return installOfferCache;

        installOfferCache = getFirstOfferByCategory(MetaOffer.Category.Install);
        return installOfferCache;
    }

    // Uses the server install time when it is known and earlier than the local one
    public long getInstallTime(Context context) {
        // The local time is read only once. If the lookup throws, the field stays -1 and the
        // lookup is retried on the next call.
        if (localInstallTime == -1) {
            try {
                localInstallTime = AppInfo.getInstallTime(context, packageName);
                Logger2.log("Advertiser", "name: " + getName() + ", localInstallTime: " + localInstallTime);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        // The server time is the install offer's complete time, or its asset time when the
        // complete time is not positive. It is 0 when there is no install offer.
        long serverInstallTime = 0;
        MetaOffer installOffer = getInstallOffer();
        if (installOffer != null) {
            serverInstallTime = installOffer.getCompleteTime();
            if (serverInstallTime <= 0) serverInstallTime = installOffer.getAssetTime();
        }
        Logger2.log("Advertiser", "serverInstallTime: " + serverInstallTime);
        // The server time wins only when it is positive and smaller than the local time. Example:
        // server 1000 and local 2000 give 1000, and a server time of 0 gives the local time. A
        // local -1 is returned as is, because -1 is never greater than a positive server time.
        long realInstallTime = (serverInstallTime > 0 && localInstallTime > serverInstallTime) ? serverInstallTime : localInstallTime;
        Logger2.log("Advertiser", "realInstallTime: " + TimeUtil.format(realInstallTime, "yyyy-MM-dd HH:mm:ss"));
        return realInstallTime;
    }

    public MetaOffer getLastDurationOffer() {
        return getLastOfferByCategory(MetaOffer.Category.Duration);
    }

    /**
     * Never null: an absent material becomes an empty one, whose URL getters return "".
     */
    public Material getMaterial() {
        return (material != null) ? material : new Material();
    }

    /**
     * The title takes precedence. Otherwise this falls back to advertiserName, which may be null.
     */
    public String getName() {
        return !TextUtils.isEmpty(title) ? title : advertiserName;
    }

    /**
     * Returns the first duration offer whose custom config has retention day 0. An absent or
     * unparsable config also counts as 0.
     */
    public MetaOffer getNonRetentionDurationOffer() {
        if (offers != null) {
            for (MetaOffer offer: offers) {
                if (offer.isDurationCategory() && offer.getCustomConfig().getRetentionDay() == 0) {
                    return offer;
                }
            }
        }
        return null;
    }

    public MetaOffer getOffer(long offerId) {
        if (offers != null) {
            for (MetaOffer offer: offers) {
                if (offer != null && offer.getId() == offerId) {
                    return offer;
                }
            }
        }
        return null;
    }

    /**
     * Index in the full list including the install offer, unlike getOfferIndexExcludeInstall.
     */
    public int getOfferIndex(MetaOffer offer) {
        return (offers != null) ? offers.indexOf(offer) : -1;
    }

    public int getOfferIndexExcludeInstall(MetaOffer offer) {
        return getOfferList().indexOf(offer);
    }

    public ArrayList<MetaOffer> getOfferList() {
        return getOfferListExcludeInstall();
    }

    /**
     * Removes the first entry equal by id to the install offer, working on a copy. With no install
     * offer, remove(null) drops only a null entry, if the list has one.
     */
    public ArrayList<MetaOffer> getOfferListExcludeInstall() {
        ArrayList<MetaOffer> list = copyOffers();
        list.remove(getInstallOffer());
        return list;
    }

    public MetaOffer getOnGoingOffer() {
        return getOfferByStatus(MetaOffer.Status.OnGoing);
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Walks the offers in order, remembering the latest duration offer seen, and returns it once
     * the given offer is reached. The result is therefore the nearest earlier duration offer. If
     * the given offer is absent, the last duration offer overall is returned. Example: in [D1, A1,
     * D2, A2], A2 gives D2.
     */
    public MetaOffer getPreDurationOffer(MetaOffer offer) {
        MetaOffer previousDurationOffer = null;
        if (offers != null) {
            for (MetaOffer item: offers) {
                if (offer.equals(item)) return previousDurationOffer;
                else if (item.isDurationCategory()) previousDurationOffer = item;
            }
        }
        return previousDurationOffer;
    }

    public String getRequestTrackingId() {
        return requestTrackingId;
    }

    public MetaOffer getRewardingOffer() {
        return getOfferByStatus(MetaOffer.Status.Rewarding);
    }

    /**
     * Order of choice: the install offer while it is still init, then an active duration offer in
     * init status, then the first active activation offer, which may be null.
     */
    public MetaOffer getStartOffer() {
        MetaOffer installOffer = getInstallOffer();
        if (installOffer != null && installOffer.isInitStatus()) {
            return installOffer;
        } else {
            return getStartOfferExcludeInstall();
        }
    }

    public MetaOffer getStartOfferExcludeInstall() {
        MetaOffer durationOffer = getActiveDurationOffer();
        if (durationOffer != null && durationOffer.isInitStatus()) {
            return durationOffer;
        } else {
            return getActiveActivationOffer();
        }
    }

    public String getStatus() {
        return status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    /**
     * Truncates totalAsset toward zero and subtracts the install offer's truncated amount.
     * Example: 150.7 with an install amount of 50 gives 100.
     */
    public int getTotalAssetAmount() {
        int totalAssetAmount = (int) totalAsset;
        MetaOffer installOffer = getInstallOffer();
        if (installOffer != null) {
            totalAssetAmount -= installOffer.getAssetAmount();
        }
        return totalAssetAmount;
    }

    /**
     * Same computation as getTotalAssetAmount: the truncated total minus the install offer's
     * amount.
     */
    public int getTotalAssetAmountExcludeInstall() {
        int totalAssetAmount = (int) totalAsset;
        MetaOffer installOffer = getInstallOffer();
        if (installOffer != null) {
            totalAssetAmount -= installOffer.getAssetAmount();
        }
        return totalAssetAmount;
    }

    public String getTotalAssetAmountString() {
        final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        return numberFormat.format(getTotalAssetAmount());
    }

    public String getTotalAssetAmountStringExcludeInstall() {
        final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        return numberFormat.format(getTotalAssetAmountExcludeInstall());
    }

    /**
     * True once the server has reported a positive active time.
     */
    public boolean hasActive() {
        return activeTime > 0;
    }

    public boolean hasActiveOffer() {
        return getActiveOffer() != null;
    }

    public boolean hasDurationOffer() {
        return getFirstDurationOffer() != null;
    }

    public boolean hasInstalled(Context context) {
        return AppInfo.isInstalled(context, packageName);
    }

    public boolean hasNonRetentionDurationOffer() {
        return getNonRetentionDurationOffer() != null;
    }

    public boolean hasOnGoingOffer() {
        return getOnGoingOffer() != null;
    }

    public boolean hasRewardingOffer() {
        return getRewardingOffer() != null;
    }

    /**
     * Only non-install offers are considered. Since && binds tighter than ||, an offer counts as
     * started when its status is not init, or when it is a duration offer with a positive current
     * time.
     */
    public boolean hasStarted() {
        for (MetaOffer offer: getOfferList()) {
            if (!offer.isInstallCategory() && (!offer.isInitStatus() || offer.isDurationCategory() && offer.getCurrentTime() > 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds the 64-bit id into 32 bits the same way Long.hashCode does, which keeps it consistent
     * with equals.
     */
    @Override
    public int hashCode() {
        return (int) (advertiserId ^ (advertiserId >>> 32));
    }

    /**
     * Unlocked when there is no duration offer with zero retention, or once the advertiser has an
     * active time.
     */
    public boolean isActivationOfferUnLock() {
        return !hasNonRetentionDurationOffer() || hasActive();
    }

    public boolean isActiveOfferUnLock() {
        return !hasNonRetentionDurationOffer() || hasActive();
    }

    public boolean isFinishedStatus() {
        return MetaAdvertiser.Status.Finished.equals(status);
    }

    public boolean isInitStatus() {
        return MetaAdvertiser.Status.Init.equals(status);
    }

    public boolean isOfflineStore() {
        return isOfflineStore(appStoreType);
    }

    public boolean isOnGoingStatus() {
        return MetaAdvertiser.Status.OnGoing.equals(status);
    }

    /**
     * Out of stock means the first duration offer is finished or ongoing while no active time has
     * been reported. Returns false when there is no duration offer.
     */
    public boolean isOutOfStock() {
        MetaOffer durationOffer = getFirstDurationOffer();
        if (durationOffer != null) {
            boolean isDurationOfferDone = durationOffer.isFinishedStatus() || durationOffer.isOnGoingStatus();
            boolean isActiveDurationOfferEmpty = !hasActive();
            return isDurationOfferDone && isActiveDurationOfferEmpty;
        }
        return false;
    }

    public void setId(long advertiserId) {
        this.advertiserId = advertiserId;
    }

    public void setRequestTrackingId(String requestTrackingId) {
        this.requestTrackingId = requestTrackingId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Media block for the advertiser. Its getters return trimmed URLs, or "" for null.
     */
    public static class Material implements Serializable {

        @SerializedName("id")
        private String id;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("video_url")
        private String videoUrl;

        public String getImageUrl() {
            return (imageUrl != null) ? imageUrl.trim() : "";
        }

        public String getVideoUrl() {
            return (videoUrl != null) ? videoUrl.trim() : "";
        }

        @Override
        public String toString() {
            return "Material{mId='" + id + '\'' +
                    ", mImageUrl='" + imageUrl + '\'' +
                    ", mVideoUrl='" + videoUrl + '\'' +
                    '}';
        }
    }
}
