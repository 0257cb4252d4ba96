/*
 * Decides whether the Adjoe offerwall is offered, starts the Adjoe SDK, and turns offerwall
 * earnings into in-app coins. init sets the shared static state: offerWallEnabled, and
 * offerWallValid, which is null until a result is known. It then reports that result to registered
 * OfferWallListeners. init must run before showOfferwall, which does nothing while the offerwall
 * is disabled or its state is not valid. Closing the offerwall starts a chain: refreshRewards asks
 * for the balance, doPayout pays out the available coins, and grantRewardWithRetry credits them
 * through ICoinService, with one retry, then shows a reward dialog.
 */
package com.dorbetec.baselib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.analytics.AttributionTracker;
import app.router.ServiceLocator;

import com.dorbetec.baselib.R;
import com.dorbetec.baselib.app.BaseApplication;
import com.dorbetec.baselib.router.service.ICoinService;
import com.safedk.android.utils.Logger;

import io.adjoe.sdk.Adjoe;
import io.adjoe.sdk.AdjoeException;
import io.adjoe.sdk.AdjoeInitialisationListener;
import io.adjoe.sdk.AdjoeNotInitializedException;
import io.adjoe.sdk.AdjoeOfferwallListener;
import io.adjoe.sdk.AdjoeParams;
import io.adjoe.sdk.AdjoePayoutError;
import io.adjoe.sdk.AdjoePayoutListener;
import io.adjoe.sdk.AdjoeRewardListener;
import io.adjoe.sdk.AdjoeRewardResponse;
import io.adjoe.sdk.AdjoeRewardResponseError;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class AdjoeManager {

    /**
     * Set only by init and false until then, so showOfferwall and the lifecycle hooks return early
     * before init has run.
     */
    private static boolean offerWallEnabled = false;
    /**
     * Iterated with for-each in notifyOfferWallValid, so a listener must not add or remove
     * listeners from inside onOfferWallValid, or the iteration throws
     * ConcurrentModificationException.
     */
    private static List<AdjoeManager.OfferWallListener> listeners = new ArrayList<>();
    /**
     * Three states: null means undecided, false means gated off or initialisation failed, and true
     * or false after a successful init is what Adjoe.canShowOfferwall returned.
     */
    public static Boolean offerWallValid = null;
    /**
     * Copied from per-country cloud switches during init, and left false whenever the offerwall is
     * disabled for this user.
     */
    public static boolean offerWallSupported = false;
    public static boolean payoutSupported = false;
    public static boolean rewardSupported = false;

    /**
     * Entry point for the offerwall-closed callback, so each closed offerwall triggers a fresh
     * reward query.
     */
    static void refreshRewards() {
        requestRewards();
    }

    /**
     * A listener registered after the result is known is told at once, before it joins the list,
     * so it hears that result exactly once rather than never.
     */
    public static void addListener(AdjoeManager.OfferWallListener listener) {
        Boolean offerWallValid1 = offerWallValid;
        if (offerWallValid1 != null) {
            listener.onOfferWallValid(offerWallValid1);
        }
        listeners.add(listener);
    }

    public static void removeListener(AdjoeManager.OfferWallListener listener) {
        listeners.remove(listener);
    }

    private static void notifyOfferWallValid(boolean valid) {
        for (AdjoeManager.OfferWallListener listener : listeners) {
            listener.onOfferWallValid(valid);
        }
    }

    /**
     * 是否是adjoe子进程
     *
     * @return boolean
     */
    public static boolean isAdjoeProcess() {
        return Adjoe.isAdjoeProcess();
    }

    /**
     * All three gates must pass: non-organic attribution, the remote per-country flag, and the
     * hard-coded country list. For example, a non-organic user with cc "CA" fails the local list,
     * so offerWallValid becomes false and listeners are told synchronously on the calling thread.
     */
    public static void init(Activity activity, String uuid, String cc) {
        Boolean isRemoteSupport = app.config2.CloudConfig.getInstance().isAdjoeEnabledForCountry(cc);
        // Exact, case-sensitive match against upper-case codes, so "us" is treated as unsupported.
        boolean isLocalSupport = Arrays.asList("BR,JP,US,FR,DE,TW,VN,IN,TH,MY,MX,GB,ID,RU".split(",")).contains(cc);

        boolean organic = AttributionTracker.isOrganic();
        boolean offerWallEnabled = !organic && isRemoteSupport && isLocalSupport;

        DebugLog.log(" adjoe 是否使能 organic = " + organic + ", isRemoteSupport = " + isRemoteSupport + ", isLocalSupport = " + isLocalSupport);

        AdjoeManager.offerWallEnabled = offerWallEnabled;
        // Disabled users still get a definite false, so waiting listeners are released instead of
        // staying undecided.
        if (!offerWallEnabled) {
            offerWallValid = false;
            notifyOfferWallValid(false);
            return;
        }

        try {
            offerWallSupported = app.config2.CloudConfig.getInstance().isAdjoeBrActive(cc);
            payoutSupported = app.config2.CloudConfig.getInstance().isAdjoeInActive(cc);
            rewardSupported = app.config2.CloudConfig.getInstance().isAdjoeUeActive(cc);

            // The network sent to Adjoe falls back to "unknown" when no media source has been
            // attributed.
            String source = AttributionTracker.getMediaSource() == null ? "unknown" : AttributionTracker.mediaSource;
            AdjoeParams params = new AdjoeParams.Builder()
                    .setUaNetwork(source)
                    .build();
            if (DebugLog.enabled) DebugLog.log(" BaseApplicationHelper.MediaSource=" + AttributionTracker.mediaSource);
            Adjoe.init(activity, "YOUR_ADJOE_SDK_HASH", new Adjoe.Options()
                    .setParams(params)
                    .setUserId(uuid), new AdjoeInitialisationListener() {
                @Override
                public void onInitialisationFinished() {
                    DebugLog.log(" Adjoe 初始化成功");
                    // Evaluated in the SDK callback; only the publishing of the result is moved to
                    // the main thread below.
                    final boolean canShow = Adjoe.canShowOfferwall(activity);

                    Bundle bundle = new Bundle();
                    bundle.putString("item_id", uuid);
                    app.analytics2.Analytics.getInstance().logFirebaseEvent("s_adjoe_uuid", bundle);

                    DebugLog.log("isAvailable=" + canShow);

                    //初始化完成
                    // offerWallValid is set on the main thread together with the notification, so
                    // each listener hears the result once.
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            offerWallValid = canShow;
                            notifyOfferWallValid(canShow);
                        }
                    });
                }

                @Override
                public void onInitialisationError(final Exception e) {
                    //初始化错误
                    ThreadUtils.runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            offerWallValid = false;
                            notifyOfferWallValid(false);
                        }
                    });
                    DebugLog.log("Adjoe 初始化失败 = " + android.util.Log.getStackTraceString(e));
                }
            });

            // Registered right after the init call regardless of its outcome; it is the only place
            // in this code that starts the reward and payout chain.
            Adjoe.setOfferwallListener(new AdjoeOfferwallListener() {
                @Override
                public void onOfferwallOpened(String offerwallType) {
                    DebugLog.log("Offerwall of type '" + offerwallType + "' was opened");
                }

                @Override
                public void onOfferwallClosed(String offerwallType) {
                    DebugLog.log("Offerwall of type '" + offerwallType + "' was closed");
                    refreshRewards();
                }
            });
        } catch(Exception e) {
            // Configuration or SDK setup errors are only logged; in that case offerWallValid stays
            // null and no listener is notified.
            if (DebugLog.enabled) DebugLog.log("err = " + android.util.Log.getStackTraceString(e));
        }

    }

    /**
     * On success, only the available payout coins move on to doPayout. If the SDK is not
     * initialised, the failure is logged and nothing else happens.
     */
    private static void requestRewards() {
        try {
            Adjoe.requestRewards(BaseApplication.getContext(), new AdjoeRewardListener() {
                @Override
                public void onUserReceivesReward(AdjoeRewardResponse response) {
                    int reward = response.getReward();
                    int availableForPayout = response.getAvailablePayoutCoins();
                    int alreadySpentCoins = response.getAlreadySpentCoins();
                    DebugLog.log("奖励查询 reward = " + reward + ", availableForPayout = " + availableForPayout + " alreadySpentCoins = " + alreadySpentCoins);

                    doPayout(availableForPayout);
                }


                @Override
                public void onUserReceivesRewardError(AdjoeRewardResponseError err) {
                    DebugLog.log("查询奖励失败 err = " + err);
                    if (err.getException() != null) {
                        DebugLog.log("查询奖励失败 = " + android.util.Log.getStackTraceString(err.getException()));
                    }
                }
            });
        } catch (AdjoeNotInitializedException e) {
            DebugLog.log("查询奖励失败 e = " + android.util.Log.getStackTraceString(e));
        }
    }

    /**
     * rewardAmount only decides whether a payout is attempted; for example, 0 available coins
     * stops here. The coins actually credited are the amount that onPayoutExecuted reports.
     */
    private static void doPayout(final int rewardAmount) {
        DebugLog.log("执行payout 奖励 = " + rewardAmount);

        if (rewardAmount <= 0) {
            DebugLog.log("执行payout 失败, availableForPayout <= 0");
            return;
        }

        try {
            Adjoe.doPayout(BaseApplication.getContext(), new AdjoePayoutListener() {
                @Override
                public void onPayoutExecuted(int amount) {
                    grantRewardWithRetry(amount, 1);
                }

                @Override
                public void onPayoutError(AdjoePayoutError err) {
                    DebugLog.log("payout 失败 reason = " + err.getReason());
                    if (err.getException() != null) {
                        DebugLog.log("payout 失败 stack = " + android.util.Log.getStackTraceString(err.getException()));
                    }
                }
            });
        } catch (AdjoeNotInitializedException e) {
        }
    }

    /**
     * retry counts the attempts left after this one, so starting with 1 allows at most two
     * reportCoinEvent calls. Each failure logs its own activity_adjoe_failed event.
     */
    private static void grantRewardWithRetry(final int rewards, final int retry) {
        DebugLog.log("发放钻石奖励 rewards = " + rewards);
        if (rewards <= 0) {
            DebugLog.log("发放钻石奖励 失败 rewards <= 0");
            return;
        }
        ServiceLocator.getInstance().get(ICoinService.class).reportCoinEvent("ironsrc", rewards, new app.config2.ConfigCallback() {
            @Override
            public void onSuccess(Object o) {
                DebugLog.log("Adjoe 奖励发放成功 ");
                app.analytics2.Analytics.getInstance().logEvent3("activity_adjoe_success");
                ICoinService service = ServiceLocator.getInstance().get(ICoinService.class);
                // The dialog is shown only when a live, non-finishing top activity and the coin
                // service exist; otherwise the grant has succeeded, but no dialog is shown.
                Activity top = BaseApplication.topActivity.get();
                if (service != null && top != null && !top.isFinishing()) {
                    String title = top.getString(R.string.congrats_winning_awards);
                    String content = top.getString(R.string.play_again);
                    service.showCoinReward(top, rewards, title, content);
                }
            }

            @Override
            public void onResult(int code, String msg) {
                HashMap<String, String> properties = new HashMap<>();
                // Message and code are joined with no separator; for example, msg "timeout" with
                // code 500 gives the reason "timeout500".
                properties.put("reason", msg + code);
                app.analytics2.Analytics.getInstance().logEvent2("activity_adjoe_failed", properties);
                DebugLog.log("Adjoe 奖励发放失败 code = " + code + ", msg = " + msg);
                DebugLog.log("Adjoe 奖励发放失败 帮忙重试一次");
                // At retry 0 the failure is only logged, which ends the chain.
                if (retry > 0 ) {
                    grantRewardWithRetry(rewards, retry - 1);
                }
            }
        });
    }

    /**
     * 展示adjoe 广告墙
     *
     * @param context Context
     */
    public static void showOfferwall(final Context context) {

        // The click is counted before any gating, so it is logged even when the offerwall is
        // disabled or not yet valid.
        app.analytics2.Analytics.getInstance().logEvent3("activity_adjoe_click");
        if (!offerWallEnabled) {
            return;
        }

        // Checks for null before unboxing, so an undecided state behaves like invalid and nothing
        // opens.
        if (offerWallValid != null && offerWallValid) {
            try {
                app.analytics2.Analytics.getInstance().logEvent3("do_show_activity_adjoe");
                AdjoeManager.startActivityChecked(context, Adjoe.getOfferwallIntent(context));
            } catch (AdjoeNotInitializedException e) {
                //Adjoe不能用了
                DebugLog.log("adjoe 没有初始化完成");
            } catch (AdjoeException e) {
                //奇怪的错误
                DebugLog.log("adjoe 展示失败 + " + android.util.Log.getStackTraceString(e));
            }
        }
    }

    public static void onActivityResumed(Activity activity) {
        if (!offerWallEnabled) {
            return;
        }
    }

    public static void onActivityPaused(Activity activity) {
        if (!offerWallEnabled) {
            return;
        }
    }

    /**
     * Writes a fixed marker through the SafeDK Logger before launching, and ignores a null intent.
     */
    public static void startActivityChecked(Context context,Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }

    /**
     * onOfferWallValid can arrive synchronously inside addListener, on init's calling thread when
     * the offerwall is gated off, or on the main thread after SDK initialisation.
     */
    public interface OfferWallListener {

        void onOfferWallValid(boolean valid);
    }

}
