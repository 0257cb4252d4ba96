/*
 * Retrofit declarations of the two user POST endpoints; each sends a prebuilt JSON body and maps
 * the reply to its response type.
 */
package app.user;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    @POST("api/v1/user/set_user_id")
    Call<UserResponse> setUserId(@Body RequestBody body);

    @POST("api/v1/user/get_value")
    Call<UserValueResponse> getUserValue(@Body RequestBody body);

}
