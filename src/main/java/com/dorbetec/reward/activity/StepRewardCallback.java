/*
 * Handles the reply to a step-task reward claim, opening the activity's reward dialog on success
 * and toasting the returned message on failure.
 */
package com.dorbetec.reward.activity;

import app.config2.ConfigCallback;
import app.reward.coin.TaskWall;

import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.R;
import com.prirato.strategy.normal.bean.NormalMissionResult;

class StepRewardCallback extends ConfigCallback<NormalMissionResult> {
    final TaskWallActivity activity;

    StepRewardCallback(TaskWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NormalMissionResult normalMissionResult) {
        // When TaskWall.isTigerComplete() is false, the dialog button reads play_again instead of
        // the default text; the title stays null in both cases.
        if (TaskWall.isTigerComplete()) {
            activity.showDiamondsResultDialog(normalMissionResult);
        } else {
            activity.showDiamondsResultDialog(normalMissionResult, null, activity.getString(R.string.play_again));
        }
    }

    @Override
    public void onResult(int i, String s) {
        ToastUtils.showToast(s);
    }
}
