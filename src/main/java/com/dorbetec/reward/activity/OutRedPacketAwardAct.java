/*
 * Grants a bonus from an outside scene at most a configured number of times per day, then offers
 * to double it. onCreate checks a date-scoped counter against the configured limit and submits a
 * random reward mission. On success it raises the counter and opens the reward dialog. A rewarded
 * watch there submits a second mission for the same amount and shows a result dialog with the
 * doubled figure. mSubmittedReward carries the amount from onCreate to both dialogs, and the
 * activity finishes when a mission fails or a dialog is dismissed.
 */
package com.dorbetec.reward.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.analytics2.Analytics;
import app.config2.ConfigCallback;
import app.oblatix.ErrorMessages;
import app.oblatix.PriraToManager;
import app.oblatix.SuffixHelper;

import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.dialog.OutRVDialog;
import com.dorbetec.reward.dialog.OutRVResultDialog;
import com.dorbetec.reward.manager.RewardConfigResolver;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.util.HashMap;

public class OutRedPacketAwardAct extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tempx counts today's shown dialogs; with a limit of 3, values 0 to 2 go on and 3
        // finishes at once. alreadyShown is the count that is stored if this attempt succeeds.
        int number = RewardConfigResolver.getOutSceneCount();
        int tempx = PrefsUtils.getDateScopedInt("out_show_count", 0);
        int alreadyShown = tempx + 1;
        if (tempx >= number) {
            DebugLog.log("alreadyShown = " + alreadyShown + ", number = " + number + " 不展示");
            finish();
            return;
        }

        // The count only rises after this mission succeeds, so a failed call uses no slot. On
        // failure only onResult runs, which logs and finishes, and no dialog is shown.
        mSubmittedReward = RewardConfigResolver.getRandomOutScenePoint();
        PriraToManager.completeMission(this, SuffixHelper.withSuffix("Scenes"),
                mSubmittedReward, new ConfigCallback<NormalMissionResult>() {
                    @Override
                    public void onSuccess(NormalMissionResult data) {

                        PrefsUtils.putDateScopedInt("out_show_count", alreadyShown);
                        DebugLog.log("alreadyShown = " + alreadyShown + ", number = " + number + " 展示");
                        showDialog();
                    }

                    @Override
                    public void onResult(int i, String msg) {
                        DebugLog.log("code = " + i + ", msg = " + msg);
                        finish();
                    }
                });
    }

    /**
     * Set in onCreate before the first mission is submitted, and read when its callback opens the
     * dialog.
     */
    private int mSubmittedReward;

    private void showDialog() {
        // This is the value submitted in onCreate. The doubled mission uses this one.
        int mReward = mSubmittedReward;
        OutRVDialog dialog = new OutRVDialog(this, mReward);
        dialog.setListener(new OutRVDialog.RewardListener() {
            @Override
            public void onRewarded(OutRVDialog dialog) {
                // The listener is cleared before dismissing so this dismissal does not finish the
                // activity, which must stay alive to submit the doubled mission and host the
                // result dialog.
                dialog.setOnDismissListener(null);
                dialog.dismiss();
                String scene = SuffixHelper.withDoubleSuffix("Scenes");
                submitDoubleTask(scene, mReward);
            }

            @Override
            public void onAdClosed(OutRVDialog dialog) {
                // When the activity is already finishing the dialog is left alone; otherwise
                // dismissing it runs the listener that finishes.
                if (!isFinishing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onNoAd() {
                // With no ad there is nothing to double, so the activity closes.
                finish();
            }
        });
        // Every dismissal finishes the activity, except the one in onRewarded, which hands over
        // to the double mission.
        dialog.setOnDismissListener(di -> finish());
        dialog.showIfAlive(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        DebugLog.log("");
    }

    /**
     * Submits the doubled mission for the same score. On success it logs the task id and shows the
     * result dialog on the UI thread; on failure it toasts the message for the code and finishes.
     */
    private void submitDoubleTask(String taskId, int score) {
        PriraToManager.completeMission(this, taskId, score, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult data) {
                HashMap<String, String> map = new HashMap<>();
                map.put("task_id", taskId);
                Analytics.getInstance().logEvent2("scene_dialog_reward", map);
                runOnUiThread(() -> onDoubleReward(score));
            }

            @Override
            public void onResult(int i, String msg) {
                ToastUtils.showToast(ErrorMessages.getCodeMessage(i));
                finish();
            }

            private void onDoubleReward(int score) {
                // The result dialog gets the original and the doubled amount, e.g. 50 and 100.
                showSecondDialog(score, score * 2);
            }
        });
    }

    private void showSecondDialog(int preCoins, int curCoins) {
        OutRVResultDialog dialog = new OutRVResultDialog(this, preCoins, curCoins);
        dialog.setOwnerActivity(this);
        // Closing the result dialog ends the flow.
        dialog.setOnDismissListener(dialog1 -> {
            finish();
        });
        dialog.showIfAlive(this);
    }
}
