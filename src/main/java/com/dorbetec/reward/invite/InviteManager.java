package com.dorbetec.reward.invite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.config2.CloudConfig;
import app.config2.ConfigCallback;
import app.oblatix.InviteGuideDialog;
import app.oblatix.PriraToManager;
import app.reward.coin.StepRewardConfig;
import app.reward.coin.TaskWall;
import app.user2.UserInfoStore;
import app.user2.UserProfile;

import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.prirato.strategy.normal.bean.NormalMissionResult;

/**
 * The invite-a-friend activity, for both sides of an invite.
 * <p>
 * As inviter: the activity runs when the cloud config enables it for the user's country, the
 * current time lies inside its window and an invite link is set. {@link #interceptedLiveData}
 * carries that state once the remote config is ready; the earn tab shows the invite entrance for
 * it and the login flow waits for it. {@link #showInviteScene()} opens the invite page.
 * <p>
 * As invited user (the profile has an inviter): the three invite missions are reported once each,
 * which credits the inviter: the sign-up when the user becomes active ("sharesignup"), five watched
 * reward videos ("sharewatch") and the first withdrawal ("sharewithdraw"). Each is paid at the
 * country's coin rule rate, the same rates InviteRepository reads the inviter's award with.
 */
public final class InviteManager {

    private static final String MISSION_SIGN_UP = "sharesignup";
    private static final String MISSION_WATCH = "sharewatch";
    private static final String MISSION_WITHDRAW = "sharewithdraw";

    private static final String KEY_GUIDE_SHOWN = "is_invite_guide_show_v2";
    private static final String KEY_WATCH_COUNT = "invite_watch_video_count";
    private static final String KEY_REPORTED_PREFIX = "invite_mission_reported_";

    private static final int WATCH_VIDEO_TARGET = 5;

    /**
     * True while the invite activity runs for this user. It gets its first value when the remote
     * config is ready ({@link #markRemoteOk()}), so observers may wait for it.
     */
    public static final MutableLiveData<Boolean> interceptedLiveData = new MutableLiveData<>();

    private static volatile boolean remoteOk;

    private InviteManager() {
    }

    /**
     * The remote config is loaded: works out whether the invite activity runs and publishes it.
     */
    public static void markRemoteOk() {
        remoteOk = true;
        boolean active = isInviteActive();
        DebugLog.logWithTag(DebugLog.inviteTag, "markRemoteOk, invite active: " + active);
        interceptedLiveData.postValue(active);
    }

    /**
     * Whether the invite activity runs now: the remote config is ready, the user's country is
     * enabled, now is inside the activity window and an invite link is configured.
     */
    public static boolean isInviteActive() {
        if (!remoteOk) {
            return false;
        }
        CloudConfig config = CloudConfig.getInstance();
        return Boolean.TRUE.equals(config.isInviteEnabledForCountry(UserInfoStore.getCountryId()))
                && config.isInviteActive(System.currentTimeMillis())
                && !TextUtils.isEmpty(config.getInviteUrlLink());
    }

    /**
     * Opens the invite page (the configured invite link). Does nothing while the activity does not
     * run.
     */
    public static void showInviteScene() {
        if (!isInviteActive()) {
            DebugLog.logWithTag(DebugLog.inviteTag, "showInviteScene: invite activity not active");
            return;
        }
        Context context = BaseApplication.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CloudConfig.getInstance().getInviteUrlLink()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            DebugLog.logWithTag(DebugLog.inviteTag, "showInviteScene failed: " + e.getMessage());
        }
    }

    /**
     * Shows the invite guide dialog once, while the activity runs. Returns true when it was shown,
     * so the caller skips its other start-up dialogs.
     */
    public static boolean showGuideIfNeeded(Activity activity) {
        if (activity == null || activity.isFinishing() || !isInviteActive()) {
            return false;
        }
        if (PrefsUtils.getBoolean(KEY_GUIDE_SHOWN, false)) {
            return false;
        }
        return new InviteGuideDialog(activity).showIfNotFinishing(activity);
    }

    /**
     * Called where the home screen sees that the user came through an invite: reports the sign-up
     * to the inviter if that has not been done yet.
     */
    public static void prepareInvite(Activity activity) {
        DebugLog.logWithTag(DebugLog.inviteTag, "prepareInvite, invited user: " + isInvitedUser());
        reportSignUp();
    }

    /**
     * The user has used the app (a step exchange is done): reports the sign-up to the inviter once.
     */
    public static void reportActiveUser(Activity activity) {
        reportSignUp();
    }

    /**
     * Counts one watched reward video; the fifth reports the watch mission to the inviter.
     */
    public static void reportWatchFiveVideo() {
        if (!isInvitedUser()) {
            return;
        }
        int count = PrefsUtils.getInt(KEY_WATCH_COUNT, 0) + 1;
        PrefsUtils.putInt(KEY_WATCH_COUNT, count);
        if (count >= WATCH_VIDEO_TARGET) {
            reportOnce(MISSION_WATCH, getRule().bonusCoin);
        }
    }

    /**
     * The user's first withdrawal went through: reports the withdraw mission to the inviter once.
     */
    public static void reportFirstWithdraw() {
        if (!isInvitedUser()) {
            return;
        }
        reportOnce(MISSION_WITHDRAW, getRule().maxCoin);
    }

    private static void reportSignUp() {
        if (!isInvitedUser()) {
            return;
        }
        reportOnce(MISSION_SIGN_UP, getRule().initialCoin);
    }

    /**
     * An inviter id that is empty or the literal text "null" counts as no inviter.
     */
    private static boolean isInvitedUser() {
        UserProfile user = UserInfoStore.getUserProfile();
        return user != null && !TextUtils.isEmpty(user.inviterId) && !TextUtils.equals("null", user.inviterId);
    }

    private static StepRewardConfig getRule() {
        return TaskWall.getCoinRule(UserInfoStore.getCountryId());
    }

    /**
     * Completes the mission on the server unless it was reported before; the flag is stored only on
     * success, so a failed report is tried again next time.
     */
    private static void reportOnce(final String missionId, int amount) {
        final String key = KEY_REPORTED_PREFIX + missionId;
        if (PrefsUtils.getBoolean(key, false)) {
            return;
        }
        PriraToManager.completeMissionSilently(missionId, amount, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onResult(int code, String msg) {
                DebugLog.logWithTag(DebugLog.inviteTag, "report " + missionId + " failed, code: " + code + ", msg: " + msg);
            }

            @Override
            public void onSuccess(NormalMissionResult info) {
                DebugLog.logWithTag(DebugLog.inviteTag, "report " + missionId + " done");
                PrefsUtils.putBoolean(key, true);
            }
        });
    }
}
