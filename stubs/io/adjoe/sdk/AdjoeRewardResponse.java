// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): reward query result.
package io.adjoe.sdk;

public final class AdjoeRewardResponse {
    public int getReward() {
        return 0;
    }

    public int getAvailablePayoutCoins() {
        return 0;
    }

    public int getAlreadySpentCoins() {
        return 0;
    }
}
