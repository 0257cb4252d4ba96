/*
 * Sends a request through JsonRequest by wrapping the call arguments in an anonymous
 * RequestHelper, whose getters log each value and hand it back when JsonRequest asks for it. get
 * is the entry point and fixes the method to GET with no post data. Results come back through
 * onResult, which reports the status code and message to the optional FailureCallback.
 */
package com.obtador.tax.http;

import android.text.TextUtils;

import app.log2.SdkLog;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

public class HttpRequests {

    public static void get(String url, Map<String, String> headers, FailureCallback callback) {
        // Post data is null for GET, so getPostData returns and logs null.
        execute(url, JsonRequest.RequestHelper.Method.GET, headers, null, callback);
    }

    private static void execute(final String url, final JsonRequest.RequestHelper.Method method,
                         final Map<String, String> headers, final String postData,
                         final FailureCallback callback) {
        JsonRequest request = new JsonRequest();
        request.setHelper(new JsonRequest.RequestHelper() {
            @Override
            public JsonRequest.RequestHelper.Method getMethod() {
                SdkLog.verboseIfDebug("nath-release", "request method : " + method);
                return method;
            }
            @Override
            public String getUrl() {
                SdkLog.verboseIfDebug("nath-release", "request url : " + url);
                return url;
            }
            @Override
            public String getPostData() {
                SdkLog.verboseIfDebug("nath-release", "request post data : " + postData);
                return postData;
            }
            @Override
            public Map<String, String> getHeaders() {
                SdkLog.verboseIfDebug("nath-release", "request header map : " + headers);
                return headers;
            }
            @Override
            public void onResult(int code, byte[] body, Map<String, List<String>> headers, String message) {
                // A null or empty message becomes "Http Exception", so the callback never receives
                // an empty message.
                if (TextUtils.isEmpty(message)) {
                    message = "Http Exception";
                }
                // Each result, whatever its code, goes to onFailure; a null callback just skips
                // reporting.
                if (callback != null) {
                    callback.onFailure(code, message);
                }
                // The body is decoded as UTF-8 only to log it, after the callback has run; null or
                // empty bodies are not logged.
                if (body != null && body.length > 0) {
                    String info = new String(body, Charset.forName("utf-8"));
                    SdkLog.verboseIfDebug("nath-release", "result : " + info);
                }
            }
            @Override
            public int getConnectTimeout() {
                // Both timeouts are 60000, the same as the defaults in RequestConfig.
                return 60000;
            }
            @Override
            public int getReadTimeout() {
                return 60000;
            }
        });
        request.execute();
    }

    /**
     * Receives the code and message that onResult reports for a completed request.
     */
    public interface FailureCallback{
        void onFailure(int code, String message);
    }
}
