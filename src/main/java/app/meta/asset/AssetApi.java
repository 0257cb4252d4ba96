/*
 * Declares the Retrofit POST call that fetches the user's asset using a body the caller builds.
 */
package app.meta.asset;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AssetApi {

    @POST("api/v1/user/get_asset")
    Call<AssetResponse> getAsset(@Body RequestBody body);

}
