// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android 4.x): callback interface.
package com.adjust.sdk;

public interface OnEventTrackingFailedListener {
    void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData);
}
