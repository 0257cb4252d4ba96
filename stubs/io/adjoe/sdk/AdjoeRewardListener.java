// Stand-in for the Adjoe offerwall SDK (io.adjoe:adjoe-sdk-android): reward query callback.
package io.adjoe.sdk;

public interface AdjoeRewardListener {
    void onUserReceivesReward(AdjoeRewardResponse response);

    void onUserReceivesRewardError(AdjoeRewardResponseError error);
}
