/*
 * Declares the Retrofit POST calls for offerwall status, offerwall lists, the offers under one
 * offerwall, offer completion, finished records, reward claims and event reports. Each endpoint is
 * declared twice under different method names. Both methods of a pair share the path, body and
 * response type, so calling either one sends the same request.
 */
package app.meta.offerwall;

import app.meta.advertiser.AdvertiserResponse;
import app.offer.OfferResponse;
import app.offerwall2.OfferWallResponse;
import app.offerwall2.OfferWallStatusResponse;
import app.response.ObjectResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OfferwallApi {

    /**
     * Each method takes a body the caller builds; nothing is added here, so every field must
     * already be in it.
     */
    @POST("api/v1/offerwall/status")
    Call<OfferWallStatusResponse> getOfferwallStatus(@Body RequestBody body);

    // 拉取offerwall
    @POST("api/v1/offerwall/list")
    Call<OfferWallResponse> getOfferwallList(@Body RequestBody body);

    // 某个offerwall下面的offer
    @POST("api/v1/offerwall/offer/list")
    Call<AdvertiserResponse> getOfferList(@Body RequestBody body);

    // offer 完成
    @POST("api/v1/offerwall/offer/finish")
    Call<ObjectResponse> finishOffer(@Body RequestBody body);

    // 用户完成的offer
    @POST("api/v1/offerwall/offer/finished_record")
    Call<OfferResponse> getFinishedRecords(@Body RequestBody body);

    // 用户领取奖励
    @POST("api/v1/offerwall/offer/reward")
    Call<ObjectResponse> claimReward(@Body RequestBody body);


    /**
     * Event reports use the generic object response, as finishing an offer and claiming a reward
     * do.
     */
    @POST("api/v1/event/report")
    Call<ObjectResponse> reportEvent(@Body RequestBody body);

    // The names the SDK's managers and senders call; each posts to the endpoint of its
    // counterpart above.
    @POST("api/v1/offerwall/status")
    Call<OfferWallStatusResponse> offerWallStatus(@Body RequestBody body);

    @POST("api/v1/offerwall/list")
    Call<OfferWallResponse> offerWall(@Body RequestBody body);

    /**
     * The offer list comes back typed as an advertiser response, not an offer response.
     */
    @POST("api/v1/offerwall/offer/list")
    Call<AdvertiserResponse> advertiserDetail(@Body RequestBody body);

    @POST("api/v1/offerwall/offer/finish")
    Call<ObjectResponse> sendOfferFinishEvent(@Body RequestBody body);

    @POST("api/v1/offerwall/offer/finished_record")
    Call<OfferResponse> offerRecord(@Body RequestBody body);

    @POST("api/v1/offerwall/offer/reward")
    Call<ObjectResponse> receiveOfferReward(@Body RequestBody body);

    @POST("api/v1/event/report")
    Call<ObjectResponse> sendOfferWallEvents(@Body RequestBody body);
}
