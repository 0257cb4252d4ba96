/*
 * Requests one bid for a placement over HTTP and hands it to a callback with the SDK's app id, the
 * placement and the mute flag set on it. Preconditions fail synchronously. Non-zero transport
 * codes go through AdErrorFactory, and any exception while parsing becomes PARSE_AD_ERROR. On
 * every shown path the callback gets a single onBid or onFailed.
 */
package com.obtador.tax;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.core.AdErrorFactory;
import com.obtador.tax.http.HttpClient;
import com.obtador.tax.http.JsonRequest;
import com.obtador.tax.http.RequestConfig;
import com.obtador.tax.openrtp.response.ResponseParser;
import com.obtador.tax.openrtp.response.seatbid.Bid;

import org.json.JSONObject;

import app.adrequest.AdRequestFactory;
import app.adrequest.AdRequestUtils;

/** Asks the ad server for one bid for a placement (used by the full-screen ad formats). */
final class BidRequester {

    interface Callback {
        void onBid(Bid bid);

        void onFailed(ErrorCode error);
    }

    private BidRequester() {
    }

    static void request(Context context, final String placementId, final boolean muted, final Callback callback) {
        // An empty or null placement also fails here, before any request is built.
        if (!AdsSdk.isInitialized() || TextUtils.isEmpty(placementId)) {
            callback.onFailed(ErrorCode.ofCode1("not initialized or no placement"));
            return;
        }
        RequestConfig request = new RequestConfig(JsonRequest.RequestHelper.Method.POST);
        request.setUrl(AdRequestUtils.getEndpointUrl(context));
        request.setHeaders(AdRequestUtils.getJsonHeaders());
        request.setPostData(AdRequestFactory.buildRequest(context, placementId, "android").build().toJson());
        HttpClient.send(request, new HttpClient.ResponseCallback() {
            @Override
            public void onResponse(int code, String message, String response) {
                // Code 0 is treated as success. Any other value is mapped by AdErrorFactory; for
                // example, 204 becomes a no-fill error and -1 a network or timeout error.
                if (code != 0) {
                    callback.onFailed(AdErrorFactory.create(code));
                    return;
                }
                try {
                    // Only the first bid of the first seat bid is used. Malformed JSON or any
                    // other exception thrown here falls to the catch below.
                    Bid bid = ResponseParser.parse(new JSONObject(response)).getSeatBid(0).getBid(0);
                    if (bid == null) {
                        callback.onFailed(ErrorCode.ofCode3("NO BID"));
                        return;
                    }
                    // These values come from the caller, not the response, and are stamped on the
                    // bid so later users of the bid have them.
                    bid.setAppId(AdsSdk.getAppId());
                    bid.setTagId(placementId);
                    bid.setMuteStatus(muted);
                    callback.onBid(bid);
                } catch (Exception e) {
                    callback.onFailed(ErrorCode.ofCode1("PARSE_AD_ERROR"));
                }
            }
        });
    }
}
