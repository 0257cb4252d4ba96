/*
 * Loads a JSON configuration from an app asset into static state, which getString then reads, and
 * holds the JSON media type used for request bodies plus a helper that renders an OkHttp body as
 * text. Call init before getString.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.util2.AssetReader;
import app.util.ConfigDecoder;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

public class ConfigStore {
    private static JSONObject config;

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    public static void init(Context context, String path) {
        try {
            // Errors while reading, decoding or parsing are only logged, and config keeps its
            // earlier value.
            String decode = ConfigDecoder.decode(AssetReader.readAsset(context, path));
            if (!TextUtils.isEmpty(decode)) {
                config = new JSONObject(decode);
            }
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives "" both before a successful init and for absent keys.
     */
    public static String getString(String key) {
        if (config != null) {
            return config.optString(key);
        }
        return "";
    }

    /**
     * If writeTo fails, the error is logged and whatever already reached the buffer is still
     * returned.
     */
    public static String bodyToString(RequestBody requestBody) {
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
            } catch (Exception | Error e) {
                e.printStackTrace();
            }
            return buffer.readUtf8();
        }
        return "";
    }
}
