/*
 * Records one tracked duration offer: advertiser and offer ids, its position, the target package,
 * the time window and the required use time, with field names mapped for Gson. Identity is offer
 * id plus package name, which both equals and hashCode use, so list searches and removeAll match
 * entries by those two fields. setTimes changes only the time fields, so an entry's hash stays the
 * same when its window is refreshed.
 */
package app.duration;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class DurationOffer {

    @SerializedName("adv_id")
    private long advertiserId;

    @SerializedName("offer_id")
    private long offerId;

    @SerializedName("index")
    private int index;

    @SerializedName("pkg")
    private String packageName;

    @SerializedName("start_time")
    private long startTime;

    @SerializedName("end_time")
    private long endTime;

    @SerializedName("duration")
    private long duration;

    @SerializedName("retry_send")
    private boolean retrySend;

    /**
     * The no-argument constructor lets Gson create an instance and then fill the fields from JSON.
     */
    public DurationOffer() {}

    public DurationOffer(long advertiserId, long offerId, int index, String packageName, long startTime, long endTime, long duration, boolean retrySend) {
        this.advertiserId = advertiserId;
        this.offerId = offerId;
        this.index = index;
        this.packageName = packageName;
        // Times go through setTimes, the same path DurationOfferHelper uses to refresh them later.
        setTimes(startTime, endTime, duration);
        this.retrySend = retrySend;
    }

    public void setTimes(long startTime, long endTime, long duration) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
    }

    public long getAdvertiserId() {
        return advertiserId;
    }

    public long getOfferId() {
        return offerId;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        // Required use time, which DurationOfferHelper compares with the millisecond total from
        // UsageTimeCalculator.
        return duration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DurationOffer)) {
            return false;
        }
        DurationOffer that = (DurationOffer) o;
        // Times, index, advertiser id and retrySend are ignored, so two entries with the same
        // offer and package are equal even when their windows differ.
        return offerId == that.offerId && Objects.equals(packageName, that.packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(offerId, packageName);
    }

    @Override
    public String toString() {
        return "DurationOffer{" +
                "mAdvertiserId=" + advertiserId +
                ", mOfferId=" + offerId +
                ", mIndex=" + index +
                ", mPackageName='" + packageName + '\'' +
                ", mStartTime=" + startTime +
                ", mEndTime=" + endTime +
                ", mDuration=" + duration +
                ", mIsRetrySend=" + retrySend +
                '}';
    }
}
