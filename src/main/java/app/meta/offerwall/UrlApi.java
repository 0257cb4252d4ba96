package app.meta.offerwall;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface UrlApi {

    @GET
    Call<ResponseBody> fetchUrl(@Url String url);

    // The name the track sender calls; the same request as fetchUrl.
    @GET
    Call<ResponseBody> trackUrl(@Url String url);

}
