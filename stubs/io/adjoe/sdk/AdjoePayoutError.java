// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): payout error.
package io.adjoe.sdk;

public final class AdjoePayoutError {
    public static final int NOT_ENOUGH_COINS = 1;

    private final int reason;
    private final Exception exception;

    AdjoePayoutError(int reason, Exception exception) {
        this.reason = reason;
        this.exception = exception;
    }

    public int getReason() {
        return reason;
    }

    public Exception getException() {
        return exception;
    }
}
