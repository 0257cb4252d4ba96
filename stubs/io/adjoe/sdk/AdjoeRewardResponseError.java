// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): reward query error.
package io.adjoe.sdk;

public final class AdjoeRewardResponseError {
    public Exception getException() {
        return null;
    }
}
