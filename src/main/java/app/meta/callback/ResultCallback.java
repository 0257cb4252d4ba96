/*
 * Hands a generic object response to its caller once a request ends.
 */
package app.meta.callback;

import app.response.ObjectResponse;

public interface ResultCallback {
    void onFinish(ObjectResponse response);
}
