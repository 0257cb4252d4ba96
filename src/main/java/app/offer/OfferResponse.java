/*
 * Response envelope carrying a MetaOfferRecord; create returns an empty instance whose code is -1.
 */
package app.offer;

import app.response.BaseResponse;

import com.app.meta.sdk.api.offerwall.MetaOfferRecord;

public class OfferResponse extends BaseResponse<MetaOfferRecord> {

    public static OfferResponse create() {
        return new OfferResponse();
    }

}
