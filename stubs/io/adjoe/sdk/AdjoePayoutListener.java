// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): payout callback.
package io.adjoe.sdk;

public interface AdjoePayoutListener {
    void onPayoutExecuted(int amount);

    void onPayoutError(AdjoePayoutError error);
}
