/*
 * Types the shared response wrapper for advertiser data; create returns a fresh, unfilled
 * instance.
 */
package app.meta.advertiser;

import app.response.BaseResponse;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;

public class AdvertiserResponse extends BaseResponse<MetaAdvertiser> {

    public static AdvertiserResponse create() {
        return new AdvertiserResponse();
    }

}
