/*
 * Represents one advertiser offer as parsed by Gson. It carries server fields such as category,
 * status, reward amount and timestamps, plus meta_sdk_ fields that the setters update with local
 * progress. Category and status are plain strings compared against the constants in the nested
 * interfaces. Identity is the numeric id alone, and MetaAdvertiser relies on that to find, remove
 * and index offers. The custom config travels as a JSON string and is parsed into CustomConfig on
 * each request.
 */
package com.app.meta.sdk.api.offerwall;

import android.text.TextUtils;

import app.offerwall2.MetaOfferWallManager2;
import base.util.UrlUtil;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Locale;

public class MetaOffer implements Serializable {

    @SerializedName("id")
    private long id;

    @SerializedName("category")
    private String category;

    @SerializedName("tag")
    private String tag;

    @SerializedName("material")
    private Material material;

    @SerializedName("name")
    private String name;

    /**
     * Stored as a float but exposed truncated to int by getAssetAmount.
     */
    @SerializedName("asset_amount")
    private float assetAmount;

    @SerializedName("condition")
    private Condition condition;

    @SerializedName("status")
    private String status;

    @SerializedName("is_unlock")
    private boolean unLock;

    @SerializedName("unlock_type")
    private int unLockType;

    @SerializedName("unlock_time_ms")
    private long unLockTime;

    @SerializedName("complete_timestamp_ms")
    private long completeTime;

    @SerializedName("expire_time_ms")
    private long expireTime;

    @SerializedName("asset_timestamp_ms")
    private long assetTime;

    @SerializedName("advertiser")
    private MetaAdvertiser advertiser;

    @SerializedName("click_url")
    private String clickUrl;

    @SerializedName("tracking_url_click")
    private ArrayList<String> clickTrackingUrls;

    /**
     * Raw JSON text, which getCustomConfig parses on every call.
     */
    @SerializedName("custom_config")
    private String customConfig;

    /**
     * The fields with a meta_sdk_ key hold start, spare, play and current times plus the active
     * flag, all of which the setters below change.
     */
    @SerializedName("meta_sdk_start_time")
    private long startTime;

    @SerializedName("meta_sdk_spare_time")
    private long spareTime;

    @SerializedName("meta_sdk_play_duration")
    private long playDuration;

    @SerializedName("meta_sdk_current_time")
    private long currentTime;

    @SerializedName("meta_sdk_is_active")
    private boolean active;

    public interface Category {
        String Activation = "activate";
        String Duration = "use_time";
        String Install = "install";
    }

    public interface Status {
        String Init = "init";
        String OnGoing = "ongoing";
        String Rewarding = "rewarding";
        String Finished = "finished";
    }

    public interface UnLockType {
        int Wait_Other_Offer_Finish = 1;
        int Wait_Retention_Time = 2;
    }

    /**
     * Equal when the class and id match, so a refreshed copy of an offer equals the old one and
     * list indexOf and remove find it.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || MetaOffer.class != obj.getClass()) return false;
        MetaOffer metaOffer = (MetaOffer) obj;
        return id == metaOffer.id;
    }

    public MetaAdvertiser getAdvertiser() {
        return advertiser;
    }

    /**
     * The cast truncates toward zero, e.g. 12.9 becomes 12.
     */
    public int getAssetAmount() {
        return (int) assetAmount;
    }

    public String getAssetAmountString() {
        final NumberFormat numberFormat = NumberFormat.getInstance(Locale.getDefault());
        return numberFormat.format(getAssetAmount());
    }

    public long getAssetTime() {
        return assetTime;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<String> getClickTrackingUrlList() {
        return UrlUtil.safeList(clickTrackingUrls);
    }

    /**
     * Trimmed, with "" for null. MetaAdvertiser.getClickUrl treats "" as having no URL.
     */
    public String getClickUrl() {
        return (clickUrl != null) ? clickUrl.trim() : "";
    }

    public long getCompleteTime() {
        return completeTime;
    }

    /**
     * Never null: a missing condition gives a duration of 0.
     */
    public Condition getCondition() {
        return (condition != null) ? condition : new Condition();
    }

    public long getCurrentTime() {
        return currentTime;
    }

    // The custom config arrives as a JSON string
    public CustomConfig getCustomConfig() {
        CustomConfig config = null;
        // Null or empty text and parse failures both fall back to a default config with retention
        // 0. A new object is built on each call, so changes made to it are not kept.
        if (!TextUtils.isEmpty(customConfig)) {
            try {
                config = new Gson().fromJson(customConfig, CustomConfig.class);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
        }
        return (config != null) ? config : new CustomConfig();
    }

    public long getExpireTime() {
        return expireTime;
    }

    public long getId() {
        return id;
    }

    public Material getMaterial() {
        return (material != null) ? material : new Material();
    }

    public String getName() {
        return name;
    }

    public long getPlayDuration() {
        return playDuration;
    }

    public long getSpareTime() {
        return spareTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getStatus() {
        return status;
    }

    public String getTag() {
        return tag;
    }

    public long getUnLockTime() {
        return unLockTime;
    }

    public int getUnLockType() {
        return unLockType;
    }

    /**
     * Any value other than the two known types, including 0, maps to "No".
     */
    public String getUnLockTypeString() {
        switch (getUnLockType()) {
            case UnLockType.Wait_Other_Offer_Finish:
                return "Wait Other Offer Finish";
            case UnLockType.Wait_Retention_Time:
                return "Wait Retention Time";
            default:
                return "No";
        }
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits like Long.hashCode, consistent with equals on id.
        return (int) (id ^ (id >>> 32));
    }

    public boolean isActivationCategory() {
        return Category.Activation.equals(category);
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Performs the same check as isActivationCategory.
     */
    @Deprecated
    public boolean isActiveCategory() {
        return Category.Activation.equals(category);
    }

    public boolean isDurationCategory() {
        return Category.Duration.equals(category);
    }

    /**
     * Never expired when expireTime is 0 or negative. Otherwise the offer is expired once the
     * manager's timestamp reaches expireTime, equality included.
     */
    public boolean isExpire() {
        return getExpireTime() > 0
                && MetaOfferWallManager2.getInstance().getTimeStamp() >= getExpireTime();
    }

    public boolean isFinishedStatus() {
        return MetaOffer.Status.Finished.equals(status);
    }

    public boolean isInitStatus() {
        return MetaOffer.Status.Init.equals(status);
    }

    public boolean isInstallCategory() {
        return Category.Install.equals(category);
    }

    public boolean isOnGoingStatus() {
        return MetaOffer.Status.OnGoing.equals(status);
    }

    public boolean isRewardingStatus() {
        return MetaOffer.Status.Rewarding.equals(status);
    }

    public boolean isUnLock() {
        return unLock;
    }

    @Deprecated
    public boolean isUseTimeCategory() {
        return Category.Duration.equals(category);
    }

    /**
     * The int is stored into the float field, so getAssetAmount returns it unchanged.
     */
    public void setAssetAmount(int assetAmount) {
        this.assetAmount = assetAmount;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Passing false resets the status to init, not to ongoing or rewarding, so any earlier
     * progress status is lost.
     */
    public void setFinished(boolean isFinished) {
        status = (isFinished) ? Status.Finished : Status.Init;
    }

    public void setIsActive(boolean isActive) {
        this.active = isActive;
    }

    public void setPlayDuration(long playDuration) {
        this.playDuration = playDuration;
    }

    public void setSpareTime(long spareTime) {
        this.spareTime = spareTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public String toString() {
        return "MetaOffer{" +
                "mId=" + id +
                ", mCategory='" + category + '\'' +
                ", mTag='" + tag + '\'' +
                ", mMaterial=" + material +
                ", mName='" + name + '\'' +
                ", mAssetAmount=" + assetAmount +
                ", mCondition=" + condition +
                ", mStatus='" + status + '\'' +
                ", mIsUnLock=" + unLock +
                ", mUnLockType=" + unLockType +
                ", mUnLockTime=" + unLockTime +
                ", mExpireTime=" + expireTime +
                ", mCompleteTime=" + completeTime +
                ", mAssetTime=" + assetTime +
                ", mAdvertiser=" + advertiser +
                ", mCustomConfig='" + customConfig + '\'' +
                ", mStartTime=" + startTime +
                ", mSpareTime=" + spareTime +
                ", mPlayDuration=" + playDuration +
                ", mCurrentTime=" + currentTime +
                ", mIsActive=" + active +
                '}';
    }

    /**
     * Completion condition. duration_ms defaults to 0 when absent.
     */
    public static class Condition implements Serializable {

        @SerializedName("duration_ms")
        private long duration;

        public long getDuration() {
            return duration;
        }

        @Override
        public String toString() {
            return "Condition{" +
                    "mDuration=" + duration +
                    '}';
        }
    }

    /**
     * The JSON key "retentionTime" fills retentionDay. MetaAdvertiser treats 0 as a duration offer
     * without retention.
     */
    public static class CustomConfig implements Serializable {

        @SerializedName("retentionTime")
        private int retentionDay;

        public int getRetentionDay() {
            return retentionDay;
        }

        @Override
        public String toString() {
            return "CustomConfig{" +
                    "mRetentionTime=" + retentionDay +
                    '}';
        }
    }

    /**
     * Text fields of the offer. getTitle and getText return "" for null, while getId may return
     * null.
     */
    public static class Material implements Serializable {

        @SerializedName("title")
        private String title;

        @SerializedName("text")
        private String text;

        @SerializedName("id")
        private String id;

        public String getId() {
            return id;
        }

        public String getText() {
            return (text == null) ? "" : text;
        }

        public String getTitle() {
            return (title == null) ? "" : title;
        }
    }
}
