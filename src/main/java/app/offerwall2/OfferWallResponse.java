/*
 * Typed response wrapper whose data is one offer wall page; create() builds an empty instance for
 * failures.
 */
package app.offerwall2;

import app.response.BaseResponse;

import com.app.meta.sdk.api.offerwall.MetaOfferWall;

public class OfferWallResponse extends BaseResponse<MetaOfferWall> {

    public OfferWallResponse() {

    }

    public static OfferWallResponse create() {
        return new OfferWallResponse();
    }
}
