package app.network.callback;

/** Result of an HTTP request: code 0 means success and body holds the response text. */
public interface ResponseHandler {
    void onResponse(int code, String message, String body);
}
