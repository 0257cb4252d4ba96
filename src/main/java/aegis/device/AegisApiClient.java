/*
 * Holds one process-wide Retrofit setup for the device API. init builds an OkHttp client that adds
 * the API key through ApiKeyInterceptor with a 15-second connect timeout, picks the base URL and
 * stores a Retrofit instance with Gson conversion. getService then lazily creates and caches the
 * AegisApi proxy, returning null until init has run.
 */
package aegis.device;

import com.aegis.sdk_oversea.api.AegisSDK;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AegisApiClient {
    private static final AegisApiClient instance = new AegisApiClient();

    private Retrofit retrofit;
    private AegisApi service;

    private AegisApiClient() {
    }

    public static AegisApiClient getInstance() {
        return instance;
    }

    /**
     * A second init replaces the Retrofit instance, but a proxy already cached by getService stays
     * bound to the earlier one.
     */
    public void init(AegisSDK.InitConfig initConfig) {
        ApiKeyInterceptor interceptor = new ApiKeyInterceptor(initConfig.getAegisApiKey());
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(15, TimeUnit.SECONDS)
                .build();

        String baseUrl;
        if (initConfig.isTestMode()) {
            baseUrl = "http://203.0.113.10/";
        } else {
            // The setting "aegis.baseurl" points the client at another server (a local one in tests).
            baseUrl = System.getProperty("aegis.baseurl", "https://api.device-check.example/");
        }

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .callFactory(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Synchronized so concurrent first calls create only one proxy; the null returned before init
     * shows up in AegisRequest as code -100.
     */
    public synchronized AegisApi getService() {
        if (retrofit == null) {
            return null;
        }

        if (service == null) {
            service = retrofit.create(AegisApi.class);
        }

        return service;
    }
}
