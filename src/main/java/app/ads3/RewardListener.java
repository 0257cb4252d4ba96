/*
 * Implements the rewarded-ad earned-reward callback but takes no action when the reward arrives.
 */
package app.ads3;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

public final class RewardListener implements OnUserEarnedRewardListener {
    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // do nothing
    }
}
