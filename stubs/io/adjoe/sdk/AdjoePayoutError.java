// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): payout error.
package io.adjoe.sdk;

public final class AdjoePayoutError {
    public int getReason() {
        return 0;
    }

    public Exception getException() {
        return null;
    }
}
