/*
 * Typed response wrapper whose data is the offer wall status; create() builds an empty instance
 * that the manager fills in on failure paths.
 */
package app.offerwall2;

import app.response.BaseResponse;

import com.app.meta.sdk.api.offerwall.MetaOfferWall;

public class OfferWallStatusResponse extends BaseResponse<MetaOfferWall.Status> {

    public OfferWallStatusResponse() {

    }

    public static OfferWallStatusResponse create() {
        return new OfferWallStatusResponse();
    }
}
