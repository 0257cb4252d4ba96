/*
 * Wraps every OkHttp exchange in a compress-then-encrypt scheme. GET requests only gain the app id
 * and content-encoding headers. Other requests have their JSON body extended with device
 * parameters, then compressed by TextCodec and encrypted with the app meta id and value. Responses
 * that carry the same encoding header are decrypted and then decompressed, so later code sees
 * plain bytes.
 */
package app.meta.net;

import android.content.Context;
import android.text.TextUtils;

import app.config.ConfigStore;
import bs.meta.MetaApiManager;
import app.util2.SymmetricCipher;
import app.log.Logger2;
import app.util.TextCodec;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class EncryptionInterceptor implements Interceptor {

    private Context mContext;
    private String mAppId;

    public EncryptionInterceptor(Context context, String appId) {
        mContext = context;
        mAppId = appId;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request orig = chain.request();
        Request request;
        boolean isGetMethod = orig.method().equalsIgnoreCase("GET");
        if (isGetMethod) {
            request = orig.newBuilder()
                    .header("x-app-id", mAppId)
                    .header("x-ssp-ce", "aesgzip")
                    .build();
        } else {
            // 对之前的 body 数据进行改变
            String reqStr;
            String oriStr = ConfigStore.bodyToString(orig.body());
            try {
                // A body that is not a JSON object throws here; the catch then leaves reqStr null,
                // so the original text is sent unchanged.
                JSONObject jsonObject = new JSONObject(oriStr);
                MetaApiManager.addDeviceParams(mContext, jsonObject);
                reqStr = jsonObject.toString();
            } catch (Exception | Error e) {
                e.printStackTrace();
                reqStr = null;
            }
            if (!TextUtils.isEmpty(reqStr)) {
                oriStr = reqStr;
            }
            Logger2.debug("MetaInterceptor", "request body is: " + oriStr);
            // Compression runs first and encryption second; the response path below undoes them in
            // the opposite order.
            byte[] requestBody = SymmetricCipher.encrypt(TextCodec.compress(oriStr), MetaApiManager.getAppMetaId(), MetaApiManager.getAppMetaValue());
            RequestBody newBody = RequestBody.create(MediaType.get("application/json; charset=UTF-8"), requestBody);
            request = orig.newBuilder().header("x-app-id", mAppId).header("x-ssp-ce", "aesgzip")
                    .header("Content-Type", "application/json")
                    .method(orig.method(), newBody)
                    .build();
        }
        Response origResponse = chain.proceed(request);
        // Calling equalsIgnoreCase on the literal keeps a missing header (null) from throwing;
        // unmarked responses pass through unchanged.
        if ("aesgzip".equalsIgnoreCase(origResponse.header("x-ssp-ce"))) {
            // decrypt返回的response
            byte[] decryptedResponse = TextCodec.decompress(SymmetricCipher.decrypt(origResponse.body().bytes(), MetaApiManager.getAppMetaId(), MetaApiManager.getAppMetaValue()));
            Logger2.debug("MetaInterceptor", "response body is: " + new String(decryptedResponse, StandardCharsets.UTF_8));

            // The original content type is kept for the decrypted bytes.
            ResponseBody newResponseBody = ResponseBody.create(origResponse.body().contentType(), decryptedResponse);
            return origResponse.newBuilder()
                    .body(newResponseBody)
                    .build();
        }
        return origResponse;
    }

}
