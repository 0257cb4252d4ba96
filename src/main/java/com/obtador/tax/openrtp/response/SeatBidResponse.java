/*
 * Holds one seatbid entry and its bids, built by parse, which BidResponse calls for each array
 * element. Unlike the other parsers, parse turns a null object into an empty instance, so
 * getSeatBid never returns null. Each bid object is handed the seat, so a Bid records where it
 * came from, and entries that are not objects are skipped.
 */
package com.obtador.tax.openrtp.response;

import com.obtador.tax.openrtp.response.seatbid.Bid;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** One "seatbid" entry: the seat and its bids. */
public class SeatBidResponse {
    private String seat;
    private final ArrayList<Bid> bids = new ArrayList<>();

    public static SeatBidResponse parse(JSONObject json) {
        SeatBidResponse r = new SeatBidResponse();
        if (json == null) {
            return r;
        }
        r.seat = JsonUtil.str(json, "seat");
        JSONArray array = json.optJSONArray("bid");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                JSONObject b = array.optJSONObject(i);
                if (b != null) {
                    r.bids.add(Bid.parse(b, r.seat));
                }
            }
        }
        return r;
    }

    /** The bid at the index, or null. */
    public Bid getBid(int index) {
        // An out-of-range index, including any index on an empty seat, gives null.
        return index >= 0 && index < bids.size() ? bids.get(index) : null;
    }
}
