// Stand-in for the satori event SDK (com.satori.sdk.io.event): event delivery callback.
package com.satori.sdk.io.event.core;

public interface OnEventTrackingListener {
    void onFinishedEventTrackingSucceeded(String eventId, String message);

    void onFinishedEventTrackingFailed(String eventId, String message);
}
