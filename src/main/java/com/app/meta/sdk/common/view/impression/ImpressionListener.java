package com.app.meta.sdk.common.view.impression;

/**
 * Called once, when the tracked view has been seen.
 */
public interface ImpressionListener {
    void onImpression();
}
