/*
 * Declares the Retrofit POST that uploads an app trace event body and returns a generic object
 * response.
 */
package app.meta.event;

import app.response.ObjectResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EventApi {


    @POST("api/v1/event/app_trace")
    Call<ObjectResponse> trackEvent(@Body RequestBody body);


}
