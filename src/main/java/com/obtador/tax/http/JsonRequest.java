/*
 * Performs one HTTP request per execute call on a shared cached thread pool, using
 * HttpURLConnection. A RequestHelper subclass supplies the method, URL, body, headers and
 * timeouts, all read on the worker thread, and receives the result through onResult on that same
 * worker thread. Status codes of 400 and above have their body read from the error stream. An
 * exception ends in onResult(-1, null, null, message).
 */
package com.obtador.tax.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one HTTP request described by a {@link RequestHelper} on a background thread and hands the
 * result back to it: onResult(code, body, headers, message), where code is the HTTP status or -1 when
 * the request could not be made.
 */
public class JsonRequest {

    /**
     * A cached pool gives each request an idle or new thread, so concurrent requests do not wait
     * behind each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    /** What to send and where the result goes. */
    public abstract static class RequestHelper {
        public enum Method {
            GET,
            POST
        }

        public abstract Method getMethod();

        /** URL. */
        public abstract String getUrl();

        /** Body for POST, or null. */
        public abstract String getPostData();

        /** Headers, or null. */
        public abstract Map<String, String> getHeaders();

        /** Result. */
        public abstract void onResult(int code, byte[] body, Map<String, List<String>> headers, String message);

        /** Connect timeout, ms. */
        public int getConnectTimeout() {
            // 60 seconds; a subclass overrides this to use another value.
            return 60000;
        }

        /** Read timeout, ms. */
        public int getReadTimeout() {
            return 60000;
        }
    }

    private RequestHelper helper;

    public void setHelper(RequestHelper helper) {
        this.helper = helper;
    }

    /** Starts the request. */
    public void execute() {
        // Copied into a local so that a later setHelper does not affect a request already queued;
        // without a helper, execute does nothing and no callback fires.
        final RequestHelper h = helper;
        if (h == null) {
            return;
        }
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(h.getUrl()).openConnection();
                    conn.setConnectTimeout(h.getConnectTimeout());
                    conn.setReadTimeout(h.getReadTimeout());
                    // Any method other than POST, including null, is sent as GET.
                    conn.setRequestMethod(h.getMethod() == RequestHelper.Method.POST ? "POST" : "GET");
                    Map<String, String> headers = h.getHeaders();
                    if (headers != null) {
                        for (Map.Entry<String, String> e : headers.entrySet()) {
                            conn.setRequestProperty(e.getKey(), e.getValue());
                        }
                    }
                    String body = h.getPostData();
                    // A GET never writes a body, and a POST with null data writes none.
                    if (h.getMethod() == RequestHelper.Method.POST && body != null) {
                        conn.setDoOutput(true);
                        OutputStream out = conn.getOutputStream();
                        out.write(body.getBytes(Charset.forName("utf-8")));
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    // Statuses of 400 and up carry their body on the error stream, and
                    // getInputStream throws for them. A null error stream leaves an empty body,
                    // not null.
                    InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
                    byte[] bytes = new byte[0];
                    if (in != null) {
                        ByteArrayOutputStream buf = new ByteArrayOutputStream();
                        byte[] chunk = new byte[4096];
                        int n;
                        // Reading ends when read returns -1 at the end of the stream.
                        while ((n = in.read(chunk)) > 0) {
                            buf.write(chunk, 0, n);
                        }
                        in.close();
                        bytes = buf.toByteArray();
                    }
                    // On this path the body is never null, only possibly empty, which tells it
                    // apart from the exception path.
                    h.onResult(code, bytes, conn.getHeaderFields(), conn.getResponseMessage());
                } catch (Exception e) {
                    // Bad URLs, connection failures and timeouts land here with code -1, and so
                    // does an exception thrown by the onResult call above. A null exception
                    // message becomes the string "null".
                    h.onResult(-1, null, null, String.valueOf(e.getMessage()));
                } finally {
                    if (conn != null) {
                        // Runs on every path, releasing the connection after the body is read or
                        // the error is reported.
                        conn.disconnect();
                    }
                }
            }
        });
    }
}
