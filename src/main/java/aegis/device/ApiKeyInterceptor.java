/*
 * OkHttp interceptor that sets the X-Api-Key header on each outgoing request before passing it
 * down the chain.
 */
package aegis.device;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the client's API key to every request.
 */
class ApiKeyInterceptor implements Interceptor {

    private static final String HEADER_API_KEY = "X-Api-Key";

    private final String apiKey;

    ApiKeyInterceptor(String apiKey) {
        // A null key becomes empty, so the header is still sent.
        this.apiKey = apiKey == null ? "" : apiKey;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder().header(HEADER_API_KEY, apiKey).build();
        return chain.proceed(request);
    }
}
