/*
 * Mutable holder for one request's settings: the method is fixed by the constructor, while URL,
 * response handler, post data and headers are set afterwards and stay null until then.
 */
package com.obtador.tax.http;

import app.network.callback.ResponseHandler;

import java.util.Map;

public class RequestConfig {

    private String url;
    private ResponseHandler callback;
    private JsonRequest.RequestHelper.Method method;
    private String postData;
    private Map<String,String> headers;
    /**
     * Both timeouts default to 60 * 1000 = 60000, the same values HttpRequests hard-codes.
     */
    private int connectTimeout = 60 * 1000;
    private int readTimeout = 60 * 1000;

    /**
     * There is no setter for method, so it can only be chosen here.
     */
    public RequestConfig(JsonRequest.RequestHelper.Method method){
        this.method = method;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ResponseHandler getCallback() {
        return callback;
    }

    public void setCallback(ResponseHandler callback) {
        this.callback = callback;
    }

    public JsonRequest.RequestHelper.Method getMethod() {
        return method;
    }

    public String getPostData() {
        return postData;
    }

    public void setPostData(String postData) {
        this.postData = postData;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

}
