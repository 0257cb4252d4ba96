package com.obtador.tax.openrtp.response;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/** An OpenRTB-style bid response: "id" and "seatbid". */
public class BidResponse {
    private String id;
    private final ArrayList<SeatBidResponse> seatBids = new ArrayList<>();

    static BidResponse parse(JSONObject json) {
        BidResponse r = new BidResponse();
        r.id = JsonUtil.str(json, "id");
        JSONArray array = json.optJSONArray("seatbid");
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                r.seatBids.add(SeatBidResponse.parse(array.optJSONObject(i)));
            }
        }
        return r;
    }

    public String getId() {
        return id;
    }

    /** The seat bid at the index; an empty one when there is none. */
    public SeatBidResponse getSeatBid(int index) {
        return index >= 0 && index < seatBids.size() ? seatBids.get(index) : new SeatBidResponse();
    }
}
