/*
 * Stamps each outgoing request with the User-Agent string from UserAgentProvider, leaving
 * everything else as it was.
 */
package app.meta.net;

import android.content.Context;
import android.text.TextUtils;

import app.device.UserAgentProvider;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class UserAgentInterceptor implements Interceptor {

    private Context context;

    public UserAgentInterceptor(Context context) {
        this.context = context;
    }


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request orig = chain.request();
        String user_agent = UserAgentProvider.getUserAgent(context);
        Request.Builder builder = orig.newBuilder();
        // header() replaces any existing value; when the provider returns null or empty, the
        // request keeps whatever User-Agent it already had.
        if(!TextUtils.isEmpty(user_agent)){
            builder.header("User-Agent", user_agent);
        }
        return chain.proceed(builder.build());
    }
}
