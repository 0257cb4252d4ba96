/*
 * Bridges a RequestConfig onto JsonRequest and delivers the result to a ResponseHandler on the
 * main thread. send wraps the config in a RequestHelper whose getters read the config on
 * JsonRequest's worker thread. The helper's onResult decodes the body as UTF-8 and posts to the
 * main looper. It maps HTTP 200 to code 0 and passes any other status, or -1 for a failed request,
 * unchanged.
 */
package com.obtador.tax.http;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;

import app.network.callback.ResponseHandler;

/**
 * Sends a {@link RequestConfig} and reports on the main thread: code 0 with the body for HTTP
 * 200, otherwise the HTTP status (or -1) and a message.
 */
public final class HttpClient {

    /** Result of {@link #send}. */
    public interface ResponseCallback extends ResponseHandler {
    }

    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread first loads the
     * class.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private HttpClient() {
    }

    /** The callback argument wins; without one the config's own callback is used. */
    public static void send(final RequestConfig config, ResponseHandler callback) {
        // Chosen once, before the request starts; when both are null the request still runs but
        // its result is dropped.
        final ResponseHandler target = callback != null ? callback : config.getCallback();
        JsonRequest request = new JsonRequest();
        request.setHelper(new JsonRequest.RequestHelper() {
            @Override
            public Method getMethod() {
                return config.getMethod();
            }

            @Override
            public String getUrl() {
                return config.getUrl();
            }

            @Override
            public String getPostData() {
                return config.getPostData();
            }

            @Override
            public Map<String, String> getHeaders() {
                return config.getHeaders();
            }

            @Override
            public void onResult(final int code, byte[] body, Map<String, List<String>> headers, final String message) {
                // Decoding happens on the worker thread before the post. A null body from the
                // failure path stays null, while an empty 200 body becomes the empty string.
                final String text = body == null ? null : new String(body, Charset.forName("utf-8"));
                if (target == null) {
                    return;
                }
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only 200 counts as success; a 201 or 204 arrives with its own code.
                        if (code == 200) {
                            target.onResponse(0, message, text);
                        } else {
                            target.onResponse(code, message, text);
                        }
                    }
                });
            }
        });
        request.execute();
    }
}
