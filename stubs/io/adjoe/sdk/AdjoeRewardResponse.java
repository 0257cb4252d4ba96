// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): reward query result.
package io.adjoe.sdk;

public final class AdjoeRewardResponse {
    private final int reward;
    private final int availablePayoutCoins;
    private final int alreadySpentCoins;

    AdjoeRewardResponse(int reward, int availablePayoutCoins, int alreadySpentCoins) {
        this.reward = reward;
        this.availablePayoutCoins = availablePayoutCoins;
        this.alreadySpentCoins = alreadySpentCoins;
    }

    public int getReward() {
        return reward;
    }

    public int getAvailablePayoutCoins() {
        return availablePayoutCoins;
    }

    public int getAlreadySpentCoins() {
        return alreadySpentCoins;
    }
}
