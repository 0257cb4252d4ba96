/*
 * Holds a page of offers parsed from JSON along with two counts. The offers are handed out with
 * install-category entries filtered out, in a fresh list on each call, and the list is empty when
 * offers is null or empty.
 */
package com.app.meta.sdk.api.offerwall;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MetaOfferRecord {

    @SerializedName("total_count")
    private int totalCount;

    @SerializedName("count")
    private int count;

    @SerializedName("offers")
    private ArrayList<MetaOffer> offers;

    public int getCount() {
        return count;
    }

    public ArrayList<MetaOffer> getOfferList() {
        if (offers != null && !offers.isEmpty()) {
            ArrayList<MetaOffer> list = new ArrayList<>();
            for (MetaOffer offer : offers) {
                if (!offer.isInstallCategory()) list.add(offer);
            }
            return list;
        }
        return new ArrayList<>();
    }

    public int getTotalCount() {
        return totalCount;
    }

    @Override
    public String toString() {
        // Prints the filtered list, so install offers never appear here.
        return "OfferRecord{" +
                "mCount=" + count +
                ", mTotalCount=" + totalCount +
                ", mOfferList=" + getOfferList() +
                '}';
    }
}
