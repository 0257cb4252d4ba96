/*
 * Retrofit interface with two POST calls, registering a device and fetching its info, each sending
 * a raw body and decoding an AegisInfoResponse.
 */
package aegis.device;

import aegis.model.AegisInfoResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface AegisApi {
    @POST("sdk/device/new")
    Call<AegisInfoResponse> registerDevice(@Body RequestBody body);

    @POST("sdk/device/info")
    Call<AegisInfoResponse> getDeviceInfo(@Body RequestBody body);
}
