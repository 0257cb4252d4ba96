/*
 * Implements the router's coin service: it initialises the reward backend, logs the visitor in,
 * runs a chain of start-up dialogs and turns walked steps into coins after a rewarded video.
 * bindCoinViewModel starts the chain. Backend init success calls tryLogin, and dispatchAfterLogin
 * then picks either the new-user gift flow or showOtherDialogs. The gift flow ends in
 * showOtherDialogs after success, failure or cancel. Shared state lives in preferences: the
 * new-user gift flag, the date-scoped count of steps exchanged today and the coin-page open
 * counter that gates interstitials. Waits on LiveData use observeForever and remove the observer
 * on the first value, so each follow-up runs once per wait.
 */
package com.dorbetec.reward.arouter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import app.ads.AdConfig;
import app.analytics2.ThinkingAnalytics;
import app.analytics.AttributionTracker;
import app.navigation.BaseCallback;
import app.oblatix.CountryRules;
import app.oblatix.ErrorMessages;
import app.oblatix.PriraToManager;
import app.oblatix.SceneTrigger;
import app.oblatix.SuffixHelper;
import app.offerwall3.OfferWallManager;
import app.offerwall3.OfferWallState;
import app.config2.ConfigCallback;
import app.reward.coin.TaskWall;
import app.user2.UserInfoStore;
import app.user2.UserProfile;

import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.FeatureGate;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ReviewUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.WithdrawActivity;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.dorbetec.reward.dialog.AdjoeAwardDialog;
import com.dorbetec.reward.dialog.LazadaDialog;
import com.dorbetec.reward.dialog.NewComerAwardDialog;
import com.dorbetec.reward.dialog.NewComerAwradResultDialog;
import com.dorbetec.reward.dialog.PedometerAwardErrDialog;
import com.dorbetec.reward.dialog.PedometerAwardSuccessDialog;
import com.dorbetec.reward.invite.InviteManager;
import com.dorbetec.reward.manager.RewardConfigResolver;
import com.dorbetec.reward.sign.SignDialog;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.util.HashMap;

/**
 * Holds no fields, so all state between calls goes through preferences, the user store and the
 * managers it calls.
 */
public class CoinModuleService implements ICoinService {

    /**
     * Empty. Setup happens in bindCoinViewModel, which has to run before login and the start-up
     * dialogs.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Logs in as a visitor. On success it either waits for the invite check or goes straight to
     * the post-login dialogs. On failure it only reports an analytics event.
     */
    public void tryLogin(Activity activity, ViewModelStoreOwner viewModelStoreOwner) {
        PriraToManager.registerVisitorLogin(activity, viewModelStoreOwner, new BaseCallback<UserProfile>() {
            @Override
            public void onSuccess(UserProfile result) {
                super.onSuccess(result);
                if (DebugLog.enabled) DebugLog.log("loginflow userTryToLogin success");
                // When the gate is on, success returns here: no login event and no post-login
                // dialogs.
                if (FeatureGate.isEnabled()) {
                    return;
                }
                ThinkingAnalytics.getInstance().track("login_ok");
                // BR waits for the invite check; every other country goes straight on.
                if (result.countryId != null && "BR".contains(result.countryId) && viewModelStoreOwner != null) {
                        // observeForever has no lifecycle owner, so the observer below has to
                        // remove itself; otherwise every later invite update would rerun the
                        // post-login dialogs.
                        InviteManager.interceptedLiveData.observeForever(new Observer<Boolean>() {
                            @Override
                            public void onChanged(Boolean isIntercepted) {
                                onInviteObserved(isIntercepted);
                            }

                            public void onInviteObserved(Boolean isIntercepted) {
                                // Removal comes before dispatch so the first emitted value,
                                // whether true or false, triggers dispatch and later values do
                                // nothing.
                                InviteManager.interceptedLiveData.removeObserver(this);
                                dispatchAfterLogin(result, viewModelStoreOwner, activity);
                            }
                        });
                } else {
                    dispatchAfterLogin(result, viewModelStoreOwner, activity);
                }
            }

            // Failure path: the code and message are joined into one "code, msg" property, for
            // example "500, timeout", and nothing is shown to the user.
            @Override
            public void onResult(int code, String msg) {
                super.onResult(code, msg);
                if (DebugLog.enabled) DebugLog.log("loginflow code: " + code + ", message: " + msg);
                HashMap<String, String> map = new HashMap<>();
                map.put("code_msg", code + ", " + msg);
                ThinkingAnalytics.getInstance().trackWithProperties("login_failed", map);
            }
        });
    }

    /**
     * Chooses the first post-login flow. Nothing happens when either the profile or the owner is
     * null.
     */
    private void dispatchAfterLogin(UserProfile userInfo,
                                    ViewModelStoreOwner viewModelStoreOwner, Activity activity) {
        if (userInfo != null && viewModelStoreOwner != null) {
            int newUserGiftThreshold = CountryRules.getCountryIntervalMs();
            // The gift is offered only while the preference flag is unset and the balance is below
            // the value from CountryRules. With a value of 1000, a user with 200 coins gets the
            // gift and one with 1500 goes to the other dialogs.
            if (!PrefsUtils.getBoolean("sp_is_get_new_user_gift", false) && userInfo.coin < newUserGiftThreshold) {
                ThinkingAnalytics.getInstance().track("login_after_new_user");
                showNewUserGift(activity, viewModelStoreOwner);
            } else {
                showOtherDialogs(activity, viewModelStoreOwner, "loginafter");
            }
        }
    }

    /**
     * Returns whether the sign dialog appeared. The callback runs from the dismiss listener when
     * it appears, or at once when it does not, so callers can chain the next step either way.
     */
    private boolean showSignDialog(Activity activity, DialogCallback callback) {
        SignDialog dialog = new SignDialog(activity);
        dialog.setDismissListener(callback);
        boolean showDialog = dialog.showDialog(activity, false, callback);
        if (!showDialog) {
            if (callback != null) {
                callback.onFinish();
            }
        }
        return showDialog;
    }

    private boolean showLazadaDialog(Activity activity, DialogCallback callback) {
        LazadaDialog dialog = new LazadaDialog(activity);
        // The dismiss listener runs the callback. The DialogInterface is ignored.
        dialog.setOnDismissListener(di -> invokeCallback(callback, di));
        // Shown at most once per day according to showOncePerDay. On a false return the callback
        // runs right away, as in showSignDialog.
        boolean showDialog = dialog.showOncePerDay(activity);
        if (!showDialog) {
            if (callback != null) {
                callback.onFinish();
            }
        }
        return showDialog;
    }

    /**
     * Null-tolerant bridge from a dismiss listener to DialogCallback.onFinish.
     */
    private static void invokeCallback(DialogCallback callback, DialogInterface di) {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Runs the start-up dialog sequence in a fixed order: invite guide, then sign dialog, then
     * either the daily dialog or the scene guide. Each later step starts only after the earlier
     * one is skipped or finished. The from tag only labels the analytics events.
     */
    private void showOtherDialogs(Activity activity, ViewModelStoreOwner viewModelStoreOwner, String from) {
        if (DebugLog.enabled) DebugLog.log(" try show signdialog");

        // Two events with the same country and from properties are sent under different names.
        // Both are sent on every call, even when the guide ends the sequence.
        HashMap<String, String> map2 = new HashMap<>();
        map2.put("countryid", UserInfoStore.getCountryId());
        map2.put("from", from);
        ThinkingAnalytics.getInstance().trackWithProperties("appmeta_show_other_dialog", map2);

        HashMap<String, String> map22 = new HashMap<>();
        map22.put("countryid", UserInfoStore.getCountryId());
        map22.put("from", from);
        ThinkingAnalytics.getInstance().trackWithProperties("appmeta_show_other_dialog_1_0", map22);

        // A shown invite guide ends the whole sequence, so no sign, daily or scene guide dialog
        // follows it on this call.
        boolean guideShown = showInviteGuideIfNeeded(activity);
        if (guideShown) {
            return;
        }
        showSignDialog(activity, new DialogCallback() {
            @Override
            public void onFinish() {
                if (DebugLog.enabled) DebugLog.log(" signdialog flow finish");
                ThinkingAnalytics.getInstance().track("lazada_dialog_try_show_new");
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("countryid", UserInfoStore.getCountryId());
                ThinkingAnalytics.getInstance().trackWithProperties("lazada_dialog_try_show_old", map2);
                // Waits for the first offer-wall state. If a value is already held, LiveData
                // delivers it to the new observer, so the next step may run at once.
                OfferWallManager.INSTANCE.getOfferWallStateLiveData().observeForever(new Observer<OfferWallState>() {
                    @Override
                    public void onChanged(OfferWallState appMetaData) {
                        onStatusChanged(appMetaData);
                    }

                    public void onStatusChanged(OfferWallState appMetaData) {
                        OfferWallManager.INSTANCE.getOfferWallStateLiveData().removeObserver(this);
                        if (DebugLog.enabled) DebugLog.log("appMetaData.isInitOK = " + appMetaData.getEnabled());
                        // The daily dialog is tried only when the offer wall is enabled. It is
                        // passed no callback, so its dismissal starts nothing further.
                        if (appMetaData.getEnabled()) {
                            boolean showLazadaDialog = showLazadaDialog((Activity) activity, null);
                            if (showLazadaDialog) {
                                return;
                            }
                        }
                        if (DebugLog.enabled)
                            DebugLog.log("showAdjoeGuideDialogIfNeed");
                        // Reached when the offer wall is disabled or the daily dialog was not
                        // shown, so at most one of these two dialogs appears.
                        SceneTrigger.showGuideDialog(activity, null);
                    }
                });
            }
        });
    }

    /**
     * Returns true when the guide was shown, which stops showOtherDialogs.
     */
    private boolean showInviteGuideIfNeeded(Activity activity) {
        return InviteManager.showGuideIfNeeded(activity);
    }

    /**
     * Reads the balance held in UserInfoStore; no network call happens here.
     */
    @Override
    public int getCoinCount() {
        return UserInfoStore.getCoin();
    }

    /**
     * Exchanges walked steps for coins. It checks the daily cap and the remaining steps, shows a
     * rewarded video, and only after the video closes reports the mission and records the
     * exchanged steps.
     */
    @Override
    public void showCoinTaskDialog(Activity activity, int stepCount) {
        //点击兑换积分按钮
        ThinkingAnalytics.getInstance().track("exchange_points_button_click");
        // Date-scoped, so the count starts again from 0 on a new day.
        int stepHasExNumToday = PrefsUtils.getDateScopedInt("steps_has_ex_today", 0);
        int maxStepsPerDay = RewardConfigResolver.getMaxStepsPerDay();

        //今日已兑换数达到上限
        if (stepHasExNumToday >= maxStepsPerDay) {
            DebugLog.log("今日兑换步数超上限");
            String tipStr = activity.getString(R.string.conteinue_tomorrow);
            String subTipStr = activity.getString(R.string.step_ex_error_dialog_hint_tomorrow);
            PedometerAwardErrDialog dialog = new PedometerAwardErrDialog(activity, tipStr, subTipStr);
            dialog.show();
            return;
        }
        // stepCount is the total walked today, so already-exchanged steps are subtracted. With
        // 5250 walked and 2000 exchanged, 3250 remain; fewer remaining steps than one coin's rate
        // shows the "walk more" dialog.
        int canExchangeCount = stepCount - stepHasExNumToday;
        if (canExchangeCount < RewardConfigResolver.getStepRate()) {
            DebugLog.log("步数已全部兑换成积分，继续走路赚取更多积分吧");
            String tipStr = activity.getString(R.string.conteinue_walk);
            String subTipStr = activity.getString(R.string.step_ex_error_dialog_hint_has_no);
            PedometerAwardErrDialog dialog = new PedometerAwardErrDialog(activity, tipStr, subTipStr);
            dialog.show();
            return;
        }
        //点击到具体兑换积分项目
        ThinkingAnalytics.getInstance().track("exchange_action_click");
        // All reward work happens in onAdClosed. Closing the video early still grants the coins,
        // because no completion check is made here.
        boolean b = AdManager.showRewardVideo(activity, AdConfig.getStepExchangeAdKey(), new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.EX_STEP;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // With 3250 exchangeable, a per-exchange max of 5000 and a rate of 100, 3250 steps
                // give 32 coins, and stepFinal is 3250 - 50 = 3200, so the 50 leftover steps stay
                // available. With a max of 3000, 3000 steps give 30 coins and no remainder.
                int stepsToExchange = Math.min(canExchangeCount, RewardConfigResolver.getMaxStepsPerExchange());
                float ratio = RewardConfigResolver.getStepRate();
                // 兑换的积分
                int coinFinal = (int) (stepsToExchange / ratio);
                // 兑换的步数(余数不要)
                int stepFinal = ratio > 1 ? stepsToExchange - (int) (stepsToExchange % ratio) : stepsToExchange;
                // The step counter is updated only after the mission succeeds. A failed report
                // shows a toast and leaves today's count unchanged, so the same steps can be tried
                // again.
                PriraToManager.completeMission(activity, SuffixHelper.withSuffix("StepReward"), coinFinal, new ConfigCallback<NormalMissionResult>() {
                    @Override
                    public void onSuccess(NormalMissionResult result) {
                        // The extra reward is optional: on success its amount is passed on as
                        // "+amount", and on failure the success dialog is still shown with null
                        // extra.
                        AmazonHelper.INSTANCE.reward(activity, AmazonHelper.REWARD_SUSHI_SCENES.STEP, new CommonCallback() {
                            @Override
                            public void onSuccess(Object o) {
                                onRewardSuccess((Integer) o);
                            }

                            public void onRewardSuccess(Integer amount) {
                                onStepExchanged(stepFinal, stepHasExNumToday, activity, maxStepsPerDay, ratio, coinFinal, "+" + amount);
                            }

                            @Override
                            public void onFailed(int code, String message) {
                                onStepExchanged(stepFinal, stepHasExNumToday, activity, maxStepsPerDay, ratio, coinFinal, null);
                            }
                        });
                    }

                    @Override
                    public void onResult(int code, String message) {
                        ToastUtils.showToast(ErrorMessages.getCodeMessage(code));
                    }
                });
                // Reported as soon as the video closes, without waiting for the mission result.
                InviteManager.reportWatchFiveVideo();
            }
        });
        // If no video is ready, a load starts and a toast asks the user to try again. The exchange
        // itself is not retried automatically.
        if (!b) {
//            视频未准备好
            AdManager.loadRewardVideo(activity, AdConfig.getStepExchangeAdKey(), null);
            ToastUtils.showToast(activity.getString(R.string.preload_rv));
        } else {
//            激励视频已准备好
            ThinkingAnalytics.getInstance().track("exchange_action_ad_ok");
        }
    }

    /**
     * Records the exchange and shows the success dialog. stepHasExNumToday is the value read when
     * the exchange started, so exchangedToday is that value plus stepFinal, not a fresh read.
     */
    private void onStepExchanged(int stepFinal, int stepHasExNumToday, Activity activity, int maxStepsPerDay, float ratio, int coinFinal, String extra) {
        int exchangedToday = stepFinal + stepHasExNumToday;
        DebugLog.log("更新已兑换步数 = " + exchangedToday);
        // Written before the activity check, so the count is saved even when the activity is gone
        // and no dialog appears.
        PrefsUtils.putDateScopedInt("steps_has_ex_today", exchangedToday);
        TaskWall.onStepCompleted();
        ReviewUtils.onStepExchanged(activity);
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // The dialog shows how many points can still be earned today. With maxStepsPerDay
            // 6000, exchangedToday 2000 and ratio 100, it shows 40. Math.max keeps it from going
            // negative once exchangedToday passes the limit.
            int count = (int) (Math.max(0, maxStepsPerDay - exchangedToday) / ratio);
            PedometerAwardSuccessDialog dialog = new PedometerAwardSuccessDialog(activity, count, coinFinal, extra);
            dialog.setOnDismissListener(di -> onInviteDialogDismiss(activity, di));
            dialog.showIfAlive(activity);
        }

    }

    /**
     * Dismissing the success dialog reports the user as active. The DialogInterface is unused.
     */
    private static void onInviteDialogDismiss(Activity activity, DialogInterface di) {
        InviteManager.reportActiveUser(activity);
    }


    @Override
    public void bindCoinViewModel(Activity activity, ViewModelStoreOwner viewModelStoreOwner) {
        // Login is attempted only after PriraTo initialises successfully. An init failure does not
        // trigger login.
        PriraToManager.initPriraTo(activity.getApplicationContext(), new BaseCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                super.onSuccess(result);
                tryLogin(activity, viewModelStoreOwner);
            }
        });
    }

    /**
     * Offers the new-user gift. A video is preloaded while the dialog shows, and confirming grants
     * the gift after a video or, if none can be shown, without one.
     */
    private void showNewUserGift(Activity activity, ViewModelStoreOwner viewModelStoreOwner) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The earlier null check already returned, so this is a plain cast; the activity must be a
        // BActivity or the cast throws.
        BActivity dialogActivity = activity == null ? null : (BActivity) activity;
        // A one-element array so the anonymous callback can set the flag that onConfirm reads
        // later.
        final boolean[] preLoadFailed = {false};
        AdManager.loadRewardVideo(activity, AdConfig.getNewUserAdKey(), new AdCallback() {
            @Override
            public void onLoadFail() {
                super.onLoadFail();
                preLoadFailed[0] = true;
            }
        });
        int count = RewardConfigResolver.getRandomNewComerPoint();
        NewComerAwardDialog dialog = new NewComerAwardDialog(activity, true, count);
        final BActivity finalActivity = dialogActivity;
        dialog.setListener(new NewComerAwardDialog.AwardListener() {
            @Override
            public void onConfirm() {
                super.onConfirm();
                // The first attempt uses the preloaded video. complete=true is sent only when this
                // first video closes.
                boolean adShowResult = AdManager.showRewardVideo(finalActivity, AdConfig.getNewUserAdKey(), new AdCallback() {
                    @Override
                    public AdManager.AdScence getScene() {
                        return AdManager.AdScence.NEW_USER;
                    }

                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        sendNewUserGift(true, finalActivity, count, viewModelStoreOwner);
                        InviteManager.reportWatchFiveVideo();
                    }
                });
                if (!adShowResult) {
                    BActivity tempActivity = finalActivity;
                    if (tempActivity != null) {
                        // A new load is started only if the preload reported failure; otherwise
                        // the pending preload is given the progress-dialog time to finish.
                        if (preLoadFailed[0]) {
                            AdManager.loadRewardVideo(tempActivity, AdConfig.getNewUserAdKey(), null);
                        }
                        // The progress dialog's dismissal after 3000 ms is the single retry point.
                        // A second failure still grants the gift with complete=false.
                        tempActivity.displayProgressDialog(3000L);
                        tempActivity.getProgressDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface di) {
                                boolean b = AdManager.showRewardVideo(finalActivity, AdConfig.getNewUserAdKey(), new AdCallback() {
                                    @Override
                                    public AdManager.AdScence getScene() {
                                        return AdManager.AdScence.NEW_USER;
                                    }

                                    @Override
                                    public void onAdClosed() {
                                        super.onAdClosed();
                                        sendNewUserGift(false, finalActivity, count, viewModelStoreOwner);
                                        InviteManager.reportWatchFiveVideo();
                                    }
                                });
                                if (!b) {
                                    sendNewUserGift(false, finalActivity, count, viewModelStoreOwner);
                                }
                            }
                        });
                    }
                }
                ThinkingAnalytics.getInstance().track("new_user_gift_dialog_click_get");
            }

            @Override
            public void onCancel() {
                super.onCancel();
                // Cancelling skips the gift but still runs the rest of the start-up dialogs.
                showOtherDialogs(activity, viewModelStoreOwner, "giftcancel");
                // Only non-organic installs get the interstitial, and showEnterMixFull adds its
                // own open-count check.
                if (!AttributionTracker.isOrganic()) {
                    showEnterMixFull(activity);
                } else {
                    DebugLog.log("自然量 新人红包取消不弹出 插屏");
                }

            }
        });
        dialog.showIfAlive(activity);

    }

    /**
     * Reports the gift mission. complete tells the backend whether a video was watched. Every
     * outcome ends in showOtherDialogs: on success after the result dialog is dismissed, on
     * failure right away.
     */
    private void sendNewUserGift(boolean complete, Activity finalActivity, int count, ViewModelStoreOwner viewModelStoreOwner) {
        PriraToManager.completeMissionWithOverlay(finalActivity, complete, "NewUserGift", count
                , new ConfigCallback<NormalMissionResult>() {
                    @Override
                    public void onSuccess(NormalMissionResult result) {
                        ThinkingAnalytics.getInstance().track("new_user_gift_done");
                        // Setting the flag stops dispatchAfterLogin from offering the gift again
                        // on later logins.
                        PrefsUtils.putBoolean("sp_is_get_new_user_gift", true);
                        NewComerAwradResultDialog dialog = new NewComerAwradResultDialog(finalActivity, count);
                        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface di) {
                                DebugLog.log("新人红包结束尝试弹出签到弹窗");
                                showOtherDialogs(finalActivity, viewModelStoreOwner, "giftsuccess");
                            }
                        });
                        dialog.showIfAlive(finalActivity);
                    }

                    @Override
                    public void onResult(int code, String message) {
                        // For these two codes the flag is also set, so the gift is not offered
                        // again. Any other failure code leaves it unset, and the gift can reappear
                        // on the next login.
                        if (code == 5407 || code == 5405) {
                            PrefsUtils.putBoolean("sp_is_get_new_user_gift", true);
                        }
                        ToastUtils.showToast(ErrorMessages.getCodeMessage(code));
                        showOtherDialogs(finalActivity, viewModelStoreOwner, "giftfailed");
                    }

                });
    }


    /**
     * Counts coin-page opens. The first open only increments from 0 to 1; from the second open on,
     * an interstitial is preloaded before incrementing.
     */
    @Override
    public void openCoinPage(Activity activity) {
        int count = PrefsUtils.getInt("enter_main_count", 0);
        if (count >= 1) {
            DebugLog.log("preloadEnterAndQuitMFS");
            AdManager.loadInterstitial(activity, AdConfig.getEnterMixFullAdKey(), null);
        }
        PrefsUtils.putInt("enter_main_count", count + 1);
    }

    /**
     * Needs a counter above 1, that is, at least two earlier coin-page opens. With a count of 2 it
     * tries to show the ad.
     */
    private void showEnterMixFull(Activity activity) {
        int count = PrefsUtils.getInt("enter_main_count", 0);
        if (count <= 1) {
            DebugLog.log("can't showEnterMixFull");
            return;
        }
        // A new interstitial is loaded after the ad closes, and also when showing fails, so the
        // next call can find one ready.
        boolean b = AdManager.showInterstitial(activity, AdConfig.getEnterMixFullAdKey(), new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.NEW_USER;
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                AdManager.loadInterstitial(activity, AdConfig.getEnterMixFullAdKey(), null);
            }
        });
        if (!b) {
            AdManager.loadInterstitial(activity, AdConfig.getEnterMixFullAdKey(), null);
        }
    }

    /**
     * Reports the mission without UI; the result goes to the caller's callback.
     */
    @Override
    public void reportCoinEvent(String action, int coin, ConfigCallback callback) {
        PriraToManager.completeMissionSilently(action, coin, callback);
    }

    /**
     * Only coin is used; extra and extra2 are not read. Finishing or destroyed activities get no
     * dialog.
     */
    @Override
    public void showCoinReward(Activity activity, int coin, String extra, String extra2) {
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        AdjoeAwardDialog dialog = new AdjoeAwardDialog(activity, coin);
        dialog.show();
    }

    @Override
    public void incrementWithdrawWatchCount() {
        WithdrawActivity.WithdrawData.incrementWatchCount();
    }

    @Override
    public void incrementWithdrawRecordCounts() {
        WithdrawActivity.WithdrawData.incrementRecordCounts();
    }

    @Override
    public String getCountryCode() {
        return UserInfoStore.getCountryId();
    }

    /**
     * Clears nothing here. It signals the offer-wall, extra-reward and invite managers that their
     * remote setup can proceed.
     */
    @Override
    public void resetCoinCache() {
        OfferWallManager.INSTANCE.onRemoteConfigReady();
        AmazonHelper.INSTANCE.markStarted();
        InviteManager.markRemoteOk();
    }

    /**
     * Reads the amount stored under key in UserInfoStore.
     */
    @Override
    public double getCoinValue(String key) {
        return UserInfoStore.getAssetAmount(key);
    }

    /**
     * Called once a dialog step is done, whether its dialog was dismissed or never shown, so
     * chained steps can always continue.
     */
    public interface DialogCallback {
        void onFinish();
    }
}
