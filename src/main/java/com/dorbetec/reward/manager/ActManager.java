package com.dorbetec.reward.manager;

import android.app.Activity;
import android.text.TextUtils;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;
import app.config2.ConfigCallback;
import app.oblatix.ErrorMessages;
import app.oblatix.PriraToManager;
import app.oblatix.SuffixHelper;
import app.invite.CardConfig;

import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.dialog.CommonRewardDialog;
import com.prirato.strategy.normal.bean.NormalMissionResult;

/**
 * Award flow shared by the daily wheel (CONFIG_TYPE_SPINNER) and the scratch card
 * (CONFIG_TYPE_SCRATCH). The day's n-th play reads row n of the game's sequence config
 * ("2,1,-1": the first value is the prize level, "2" big and "1" small). The coins are drawn from
 * the game's ranges in the coin rule, credited through the game's mission, and shown in the
 * award dialog, which offers to double them for a rewarded video.
 */
public class ActManager {

    public static final String CONFIG_TYPE_SPINNER = "CONFIG_TYPE_SPINNER";
    public static final String CONFIG_TYPE_SCRATCH = "CONFIG_TYPE_SCRATCH";
    public static final String AWARD_DIALOG_OPEN = "AWARD_DIALOG_OPEN";

    /** Row used when the sequence config cannot be read: a small prize. */
    private static final String DEFAULT_PARAMS = "1,1,-1";
    /** The doubling offer multiplies the base coins by this. */
    private static final int DOUBLE_RATE = 2;

    /**
     * Called on the first scratch or spin of a visit: loads the rewarded video that the award
     * dialog offers, so it is ready when the result shows.
     */
    public static void preloadAwardVideo(Activity activity, String cfgType) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        DebugLog.log("preload award video for " + cfgType);
        AdManager.loadRewardVideo2(activity, AdConfig.getFallbackKey8(), null);
    }

    /**
     * Row usedCount of the game's sequence config, split on ",". Counts past the last row use the
     * last row. Never null and never empty.
     */
    public static String[] getRewardParams(String cfgType, int usedCount) {
        String key = DEFAULT_PARAMS;
        CardConfig config = RewardConfigLoader.getInstance().getSequenceConfig(cfgType);
        if (config != null && config.actConfigs != null && !config.actConfigs.isEmpty()) {
            int index = Math.max(0, Math.min(usedCount, config.actConfigs.size() - 1));
            CardConfig.CardStep step = config.actConfigs.get(index);
            if (step != null && !TextUtils.isEmpty(step.key)) {
                key = step.key;
            }
        }
        return key.split(",");
    }

    /**
     * Credits the play's coins and shows the award dialog. The listener hears onShown once the
     * dialog is up, onRewarded when the doubled coins were credited after the video, onCancelled
     * when the dialog closed without the video, and onFinished when the flow is over (also after a
     * failed credit, when no dialog shows). forceSmall gives a small prize whatever the row says.
     */
    public static void onAwardDialogAction(final Activity activity, final String cfgType, int usedCount,
                                           String action, final AwardListener listener, boolean forceSmall) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }
        final boolean spinner = CONFIG_TYPE_SPINNER.equals(cfgType);
        String[] params = getRewardParams(cfgType, usedCount);
        final boolean big = !forceSmall && "2".equals(params[0]);
        final boolean isOrganic = AttributionTracker.isOrganic();
        // Non-organic users draw from the buffed range, organic users from the plain one.
        final int coins;
        if (spinner) {
            coins = big ? RewardConfigResolver.getRandomWheelBigPoint()
                    : RewardConfigResolver.getRandomWheelPoint(!isOrganic);
        } else {
            coins = big ? RewardConfigResolver.getRandomCardBigPoint()
                    : RewardConfigResolver.getRandomCardPoint(!isOrganic);
        }
        final String mission = spinner ? "SpinnerReward" : "ScratchReward";
        DebugLog.log("award " + action + " type = " + cfgType + ", used = " + usedCount
                + ", big = " + big + ", coins = " + coins);

        PriraToManager.completeMission(activity, SuffixHelper.withSuffix(mission), coins, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                showAwardDialog(activity, mission, coins, isOrganic, listener);
            }

            @Override
            public void onResult(int code, String msg) {
                ToastUtils.showToast(ErrorMessages.getCodeMessage(code));
                if (listener != null) {
                    listener.onFinished();
                }
            }
        });
    }

    private static void showAwardDialog(final Activity activity, final String mission, final int coins,
                                        boolean isOrganic, final AwardListener listener) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            if (listener != null) {
                listener.onFinished();
            }
            return;
        }
        final boolean[] doubled = {false};
        final CommonRewardDialog dialog = new CommonRewardDialog(activity)
                .setSkipPreload(isOrganic)
                .setLabel(AdConfig.getFallbackKey3())
                .setAdPlacement(AdConfig.getFallbackKey8())
                .setShowAd(!isOrganic)
                .setMultiplier(DOUBLE_RATE)
                .setPlayAgainText(activity.getString(R.string.watch_video_point_double))
                .setPointReward(coins)
                .setRewardListener(new CommonRewardDialog.RewardListener() {
                    @Override
                    public void onAdDismissed(CommonRewardDialog d) {
                        super.onAdDismissed(d);
                        if (!activity.isFinishing()) {
                            d.dismiss();
                        }
                    }

                    @Override
                    public void onRewardGranted(CommonRewardDialog d) {
                        super.onRewardGranted(d);
                        doubled[0] = true;
                        // The base coins are already credited, so only the extra is sent.
                        submitDouble(activity, mission, (DOUBLE_RATE - 1) * coins, listener);
                    }
                });
        dialog.setOnDismissListener(di -> {
            if (listener == null) {
                return;
            }
            if (!doubled[0]) {
                listener.onCancelled();
            }
            listener.onFinished();
        });
        dialog.showInActivity(activity);
        if (dialog.isShowing() && listener != null) {
            listener.onShown();
        }
    }

    private static void submitDouble(final Activity activity, String mission, final int extra, final AwardListener listener) {
        PriraToManager.completeMission(activity, SuffixHelper.withDoubleSuffix(mission), extra, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                if (listener != null) {
                    listener.onRewarded();
                }
            }

            @Override
            public void onResult(int code, String msg) {
                ToastUtils.showToast(ErrorMessages.getCodeMessage(code));
            }
        });
    }

    /**
     * Events of one award flow. onCancelled and onFinished may be left out.
     */
    public abstract static class AwardListener {
        /** The award dialog is on screen: the play counts. */
        public abstract void onShown();

        /** The doubled coins were credited after the video. */
        public abstract void onRewarded();

        /** The dialog closed without the video. */
        public void onCancelled() {
        }

        /** The flow is over; the game may take the next play. */
        public void onFinished() {
        }
    }
}
