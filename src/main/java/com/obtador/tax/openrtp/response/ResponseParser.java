/*
 * Turns a bid response JSONObject into a BidResponse. Only a null object is rejected, because
 * BidResponse.parse accepts missing fields.
 */
package com.obtador.tax.openrtp.response;

import org.json.JSONException;
import org.json.JSONObject;

/** Parses the ad server's bid response. */
public final class ResponseParser {

    private ResponseParser() {
    }

    public static BidResponse parse(JSONObject json) throws JSONException {
        if (json == null) {
            throw new JSONException("empty response");
        }
        return BidResponse.parse(json);
    }
}
