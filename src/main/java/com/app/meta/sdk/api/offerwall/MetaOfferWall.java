package com.app.meta.sdk.api.offerwall;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * One page of the offer wall as the server returns it, filled by Gson. The SerializedName values
 * are the wire keys.
 */
public class MetaOfferWall implements Serializable {

    @SerializedName("count")
    private int count;

    @SerializedName("advertisers")
    private ArrayList<MetaAdvertiser> advertiserList;

    @SerializedName("rt_id")
    private String requestTrackingId;

    @SerializedName("timestamp")
    private long timeStamp;

    /**
     * Number of advertisers the server returned in this page, before any local filtering.
     */
    public int getCount() {
        return count;
    }

    /**
     * Never null. Advertisers that came without their own tracking id take the page's one, so
     * their events can be matched to this request.
     */
    public List<MetaAdvertiser> getAdvertiserList() {
        if (advertiserList == null) {
            advertiserList = new ArrayList<>();
        }
        for (MetaAdvertiser advertiser : advertiserList) {
            if (advertiser != null && TextUtils.isEmpty(advertiser.getRequestTrackingId())) {
                advertiser.setRequestTrackingId(requestTrackingId);
            }
        }
        return advertiserList;
    }

    /**
     * Drops advertisers the user has not started yet whose app is already on the device: their
     * install task can no longer be done.
     */
    public void removeInstalledAdvertiser(Context context) {
        if (advertiserList == null || context == null) {
            return;
        }
        Iterator<MetaAdvertiser> iterator = advertiserList.iterator();
        while (iterator.hasNext()) {
            MetaAdvertiser advertiser = iterator.next();
            if (advertiser == null || (advertiser.isInitStatus() && advertiser.hasInstalled(context))) {
                iterator.remove();
            }
        }
    }

    public String getRequestTrackingId() {
        return requestTrackingId;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    @Override
    public String toString() {
        return "MetaOfferWall{" +
                "count=" + count +
                ", advertiserList=" + advertiserList +
                ", requestTrackingId='" + requestTrackingId + '\'' +
                ", timeStamp=" + timeStamp +
                '}';
    }

    /**
     * Whether the offer wall may be shown to this user. Code 0 means it may; other codes carry the
     * reason in the message.
     */
    public static class Status implements Serializable {

        @SerializedName("code")
        private int code;

        @SerializedName("message")
        private String message;

        public Status(int code, String message) {
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }

        public boolean canShow() {
            return code == 0;
        }

        @Override
        public String toString() {
            return "Status{" +
                    "code=" + code +
                    ", message='" + message + '\'' +
                    '}';
        }
    }
}
