/*
 * Runs the daily check-in: showDialog reports a check-in mission, and on success it marks the day
 * signed, posts EmptyConfig so listeners refresh, and shows this dialog offering a random coin
 * amount. Choosing the video plays a rewarded ad, or skips straight on if none shows, then reports
 * a second mission under the double suffix, followed by an AmazonHelper reward and a
 * CheckInResultDialog. The static requesting flag keeps showDialog calls from overlapping.
 * notifyOnDismiss and the result dialog's listener decide where onFinish comes from.
 */
package com.dorbetec.reward.sign;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;
import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.config2.ConfigCallback;
import app.oblatix.ErrorMessages;
import app.oblatix.PriraToManager;
import app.oblatix.SuffixHelper;
import app.invite.EmptyConfig;
import app.reward.strategy.StrategyCodes;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorbetec.baselib.act.BDialog;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.db.AppDatabaseProvider;
import com.dorbetec.baselib.db.Sign;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.DensityUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.dorbetec.reward.arouter.CoinModuleService;
import com.dorbetec.reward.invite.InviteManager;
import com.dorbetec.reward.manager.RewardConfigResolver;
import com.dorbetec.reward.tigermachine.tigersupport.AsyncRunner;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SignDialog extends BDialog {

    // Guards against starting a second check-in request while one is pending.
    private static boolean requesting;
    /**
     * Set through setDismissListener; showDialog's own callback argument is not stored here and is
     * used only inside showDialog's request callbacks.
     */
    private CoinModuleService.DialogCallback dismissListener;
    private boolean notifyOnDismiss = true;
    @BindView(R.id.coin)
    TextView coin;
    @BindView(R.id.btn_watch_video)
    ClickAbleTextView btnWatchVideo;
    private ScaleAnimation pulseAnimation;
    /**
     * Chosen once in initView and used both for the displayed text and for the second mission
     * request, so the coins shown match the coins requested.
     */
    private int rewardCoins;
    /**
     * Null until the first mission succeeds in showDialog; initView reads it for the ads, and
     * watchVideoAd does nothing while it is null.
     */
    private Activity activity;

    public SignDialog(Context context) {
        super(context);
    }

    public void setDismissListener(CoinModuleService.DialogCallback listener) {
        this.dismissListener = listener;
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Uses the same key that watchVideoAd later passes to showRewardVideo2.
        AdManager.preloadRewardVideo(activity, AdConfig.getFallbackKey8(), null);
        rewardCoins = RewardConfigResolver.getRandomCheckInPoint();
        coin.setText(String.format(getContext().getString(R.string.point_reward), rewardCoins));

        startPulseAnimation(this.btnWatchVideo);

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                ThinkingAnalytics.getInstance().track("check_in_dialog_close");
                // notifyOnDismiss is cleared when the video is chosen; the result dialog's own
                // listener, or a failed request, then calls onFinish, so the callback fires once
                // per flow.
                if (notifyOnDismiss && dismissListener != null) {
                    dismissListener.onFinish();
                }
            }
        });
        // The native ad is only requested for a live activity; organic-attributed users get it in
        // ad_container_organic, others in ad_container.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            FrameLayout adContainer = findViewById(AttributionTracker.isOrganic() ? R.id.ad_container_organic : R.id.ad_container);
            AdCallback cb = new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.SIGN;
                }
            };
            AdManager.showNativeAd(activity, adContainer, AdConfig.getKeyG(),
                    AdConfig.getAwardDialogLayout(), cb);
        }
        // Organic-attributed users also get a close icon that dismisses like the cancel button, so
        // the dismiss listener still reports the close.
        if (AttributionTracker.isOrganic()) {
            View organicIcon = view.findViewById(R.id.iv_close_organic);
            organicIcon.setVisibility(View.VISIBLE);
            organicIcon.setOnClickListener(this::onCloseOrganicClick);
        }
        ThinkingAnalytics.getInstance().track("check_in_dialog_show");
        // While the Amazon helper is enabled and its cash-out is not done, the video button gets
        // icons on both sides and 20dp of horizontal padding.
        if (AmazonHelper.INSTANCE.isEnabled() && !AmazonHelper.INSTANCE.isCashOutDone()) {
            this.btnWatchVideo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.new_user_dialog_video_icon, 0, R.drawable.amazon_watch_video_icon, 0);
            this.btnWatchVideo.setPadding(DensityUtils.dpToPx(this.getContext(), 20.0f),0,DensityUtils.dpToPx(this.getContext(), 20.0f),0);
        }
    }

    private void onCloseOrganicClick(View view) {
        dismiss();
    }

    private void startPulseAnimation(View view) {
        // Scales from 100% to 105% around the center, reversing every 300 ms without end, so one
        // grow-and-shrink cycle takes 600 ms.
        pulseAnimation = new ScaleAnimation(1, 1.05f, 1, 1.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulseAnimation.setRepeatMode(Animation.REVERSE);
        pulseAnimation.setRepeatCount(Animation.INFINITE);
        pulseAnimation.setDuration(300);
        view.startAnimation(pulseAnimation);
    }

    @Override
    protected int getLayoutId2() {
        return R.layout.out_rv_layout;
    }

    @OnClick({R.id.btn_watch_video, R.id.btn_cancel})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Order matters: the flag is cleared before dismiss() so closing this dialog for the video
        // does not fire onFinish; the result dialog or a failed second request calls it later.
        if (id == R.id.btn_watch_video) {
            notifyOnDismiss = false;
            watchVideoAd();
            dismiss();
        } else if (id == R.id.btn_cancel) {
            dismiss();
        }
    }

    private void watchVideoAd() {
        if (activity != null) {
            AdCallback adCallback = new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.SIGN;
                }

                @Override
                public void onAdClosed2() {
                    super.onAdClosed2();
                    requestCheckInReward(activity, rewardCoins);
                    InviteManager.reportWatchFiveVideo();
                }
            };
            // If showRewardVideo2 reports that no ad was shown, the reward is requested at once
            // instead of waiting for onAdClosed2.
            boolean adShow = AdManager.showRewardVideo2(activity, AdConfig.getFallbackKey8(), adCallback);
            if (!adShow) {
                requestCheckInReward(activity, rewardCoins);
            }
        }
    }

    private void requestCheckInReward(Activity activity, int coins) {
        // Reports the second mission under the double suffix with the same coin count shown in the
        // dialog. On success the Amazon reward is fetched, and the result dialog shows its amount,
        // or no amount if that call fails.
        PriraToManager.completeMission(activity, SuffixHelper.withDoubleSuffix("CheckIn"), coins, new ConfigCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult t) {
                AmazonHelper.INSTANCE.reward(activity, AmazonHelper.REWARD_SUSHI_SCENES.SIGN, new CommonCallback() {
                    @Override
                    public void onSuccess(Object value) {
                        // The value is cast to Integer; for example, 25 becomes the text "+25" in
                        // the result dialog.
                        showResult((Integer) value);
                    }

                    public void showResult(Integer value) {
                        showResultDialog(activity, value);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        showResultDialog(activity, null);
                    }
                });
            }

            @Override
            public void onResult(int resultCode, String message) {
                // For either of these two result codes the day is still marked signed and
                // listeners are told to refresh. Every result ends with a toast for the code and
                // onFinish, because this dialog was already dismissed with notifyOnDismiss
                // cleared.
                if (resultCode == 5407 || resultCode == 5405) {
                    markSignedToday();
                    EventBus.getDefault().post(new EmptyConfig());
                }
                ToastUtils.showToast(ErrorMessages.getCodeMessage(resultCode));
                if (dismissListener != null) {
                    dismissListener.onFinish();
                }
            }
        });
    }

    private void showResultDialog(Activity activity, Integer amazonRewardSum) {
        // Clearing the flag first keeps this dialog's dismissal from calling onFinish; the result
        // dialog's dismiss listener calls it instead, once.
        notifyOnDismiss = false;
        dismiss();
        CheckInResultDialog resultDialog;
        if (amazonRewardSum != null) {
            resultDialog = new CheckInResultDialog(activity, "+" + amazonRewardSum);
        } else {
            resultDialog = new CheckInResultDialog(activity);
        }
        resultDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (dismissListener != null) {
                    dismissListener.onFinish();
                }
            }
        });
        resultDialog.showIfAlive(activity);
    }

    private void markSignedToday() {
        // isSignedToday and CheckInImageView's badge read this prefs flag; the Sign row, stamped
        // with the current time in milliseconds, is inserted through AsyncRunner.
        PrefsUtils.putDateScopedBoolean("sp_is_sign_today", true);
        AsyncRunner.getInstance().execute(this::saveSignRecord);
    }

    private void saveSignRecord() {
        AppDatabaseProvider.getDatabase(getContext()).signDao().insert(new Sign(System.currentTimeMillis()));
    }

    public static LiveData<List<Sign>> getSignHistory(Context context) {
        // Returns observable rows from signDao's recent-sign query with a limit argument of 7.
        return AppDatabaseProvider.getDatabase(context).signDao().getRecentSigns(7);
    }

    public static boolean isSignedToday() {
        return PrefsUtils.getDateScopedBoolean("sp_is_sign_today", false);
    }

    public boolean showDialog(Activity activity, boolean justForShow, CoinModuleService.DialogCallback callback) {
        // A request is already in flight, so this call returns false without starting another.
        if (requesting) {
            DebugLog.log("正在请求展示逻辑, 就不在重复请求");
            return false;
        }
        requesting = true;

        // justForShow bypasses the once-per-day show flag, so a tap on CheckInImageView can still
        // open the dialog after it was shown automatically that day.
        boolean isShowSignToday = PrefsUtils.getDateScopedBoolean("sp_is_show_sign_today", false);
        if (!isShowSignToday || justForShow) {
            if (activity != null) {
                if (!activity.isFinishing()) {
                    int coins = RewardConfigResolver.getRandomCheckInPoint();
                    // Reports the first mission under the single suffix. true is returned as soon
                    // as it is sent, and requesting stays set until one of the callbacks clears
                    // it.
                    PriraToManager.completeMission(activity, SuffixHelper.withSuffix("CheckIn"), coins, new ConfigCallback<NormalMissionResult>() {

                        @Override
                        public void onSuccess(NormalMissionResult obj) {
                            Analytics.getInstance().logEvent3("check_in_succeed");
                            markSignedToday();
                            EventBus.getDefault().post(new EmptyConfig());

                            // The activity is stored before show() for initView and the video
                            // flow, and the show flag makes later calls with justForShow false
                            // skip the dialog for the day.
                            SignDialog.this.activity = activity;
                            PrefsUtils.putDateScopedBoolean("sp_is_show_sign_today", true);
                            try {
                                show();
                            } catch (Exception e) {
                                DebugLog.log("error = " + Log.getStackTraceString(e));
                                if (callback != null) {
                                    callback.onFinish();
                                }
                            }
                            requesting = false;
                        }

                        @Override
                        public void onResult(int resultCode, String msg) {
                            // An over-limit code is treated as already signed: the day is marked,
                            // listeners refresh and the result dialog shows with no amount. Other
                            // codes just finish the callback.
                            if (StrategyCodes.isOverLimitCode(resultCode)) {
                                markSignedToday();
                                EventBus.getDefault().post(new EmptyConfig());
                                CheckInResultDialog resultDialog = new CheckInResultDialog(activity);
                                resultDialog.showIfAlive(activity);
                                // The listener is attached after showIfAlive; dismissing the
                                // result dialog then calls the caller's callback.
                                resultDialog.setOnDismissListener(dialog -> invokeCallback(callback, dialog));
                            } else if (callback != null) {
                                callback.onFinish();
                            }
                            requesting = false;
                        }

                        private static void invokeCallback(CoinModuleService.DialogCallback callback, DialogInterface dialog) {
                            if (callback != null) {
                                callback.onFinish();
                            }
                        }
                    });
                    return true;
                }
            }
            // Reached when activity is null or finishing: nothing was requested, so the flag is
            // released and false is returned.
            requesting = false;
        } else {
            DebugLog.log("今天已经弹过窗了, 不弹窗了");
        }
        requesting = false;
        return false;
    }

}
