/*
 * Handles the reply to a manual sign-in reward claim: on success it opens the activity's reward
 * dialog with the default title and button text, and on failure it toasts the returned message.
 */
package com.dorbetec.reward.activity;

import app.config2.ConfigCallback;

import com.dorbetec.baselib.utils.ToastUtils;
import com.prirato.strategy.normal.bean.NormalMissionResult;

class SignInRewardCallback extends ConfigCallback<NormalMissionResult> {
    final TaskWallActivity activity;

    SignInRewardCallback(TaskWallActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(NormalMissionResult normalMissionResult) {
        activity.showDiamondsResultDialog(normalMissionResult);
    }

    @Override
    public void onResult(int code, String msg) {
        ToastUtils.showToast(msg);
    }
}
