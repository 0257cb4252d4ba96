/*
 * Shows a points reward popup whose main button either plays a rewarded video (watch mode) or
 * restarts play after an optional interstitial (play-again mode). Callers configure it with
 * chained setters, then call showInActivity, which shows the dialog and only then runs
 * refreshContent to size the window, preload ads, fill the points text and choose the mode from
 * playAgainText. Clicks go through onViewClick, which reports reward and ad-close events to a
 * RewardListener and restarts to a PlayAgainListener. Every dismissal passes through
 * internalDismissListener, which forwards to the caller's listener and calls CloseListener only
 * when an interstitial was shown.
 */
package com.dorbetec.reward.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import app.analytics.AttributionTracker;
import app.ads.AdConfig;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.reward.R;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.dorbetec.reward.invite.InviteManager;

/**
 * 全局积分奖励弹窗.
 */
public class CommonRewardDialog extends Dialog implements View.OnClickListener{

    private String playAgainText;
    private String label;
    private String adPlacement; // 广告的placement
    private int pointReward;
    private int multiplier; // 倍数
    private RewardListener listener;
    private Activity activity;
    private PlayAgainListener playAgainListener;
    @BindView(R.id.watch_video_iv)
    ImageView watchVideoIv;
    @BindView(R.id.watch_video_btn)
    ImageView watchVideoBtn;
    private String playAgainHint;
    @BindView(R.id.btn_tv)
    TextView watchBtnTv;
    @BindView(R.id.play_again_tv)
    TextView playAgainTv;
    /**
     * When true, loadAds skips the interstitial preload and the play-again paths show no
     * interstitial, so adShown stays false.
     */
    private boolean skipPreload = false;
    /**
     * Controls only the container ad in loadAds; rewarded video and interstitials are unaffected.
     */
    private boolean showAd = true;
    private boolean watchMode; // false-> onlyPlayAgain  true-> playAndWatch

    private AdManager.AdScence adScene = AdManager.AdScence.UNKNOW;
    @BindView(R.id.points)
    TextView points;
    /**
     * Set in the constructor to one of two containers depending on AttributionTracker.isOrganic(),
     * then filled by loadAds.
     */
    ViewGroup adContainer;

    public CommonRewardDialog setCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    private Activity hostActivity;

    /**
     * The content view already exists after construction, so the bonus row is updated right away;
     * a null or empty value leaves the row as the layout defines it.
     */
    public CommonRewardDialog setAmazonBonus(String amazonBonus){
        this.amazonBonus = amazonBonus;
        showAmazonBonus(amazonBonus);
        return this;
    }

    private void showAmazonBonus(String amazonBonus){
        if(!TextUtils.isEmpty(amazonBonus)){
            LinearLayoutCompat amazonGroup =   findViewById(R.id.amazon_group);
            TextView amazonTv = findViewById(R.id.tv_amazon);
            if(amazonGroup != null && amazonTv != null){
                amazonGroup.setVisibility(View.VISIBLE);
                amazonTv.setText("+"+amazonBonus);
            }
        }
    }

    public interface CloseListener{
        void closeWithInsOpen();
    }

    public CommonRewardDialog setAdScene(AdManager.AdScence adScene) {
        this.adScene = adScene;
        return this;
    }

    public CommonRewardDialog setShowAd(boolean showAd){
        this.showAd = showAd;
        return this;
    }

    /**
     * 本次弹窗是否展示了插屏广告, 用来标识是否在关闭时打开ins
     */
    private boolean adShown = false;
    private CloseListener closeListener = null;

    public CommonRewardDialog(Activity activity){
        this(activity, 0);
    }

    public CommonRewardDialog(Activity activity, int themeId) {
        super(activity, R.style.dialogNoBg);
        this.hostActivity = activity;
        View rootView = View.inflate(activity, R.layout.dialog_global_award_point, null);
        // Fills the @BindView fields and wires the two click targets to onViewClick through
        // CommonRewardDialog_ViewBinding, so it must run before any of those fields are read.
        ButterKnife.bind(this, rootView);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);//屏蔽返回键
        // Organic installs get their own container plus a visible close button that dismisses;
        // other installs get a different container and no close button from this code.
        if(AttributionTracker.isOrganic()){
            adContainer = rootView.findViewById(R.id.ad_container_organic);
            View closeIv = rootView.findViewById(R.id.iv_close_organic);
            closeIv.setVisibility(View.VISIBLE);
            closeIv.setOnClickListener(this::onCloseClick);
        }else{
            adContainer = rootView.findViewById(R.id.ad_container_not_organic);
        }
        adContainer.setVisibility(View.VISIBLE);
        titleImage = rootView.findViewById(R.id.iv_title);
        bgImage = rootView.findViewById(R.id.iv_bg);
        lightImage = rootView.findViewById(R.id.iv_light);
        // Goes through super because this class overrides setOnDismissListener to only store the
        // caller's listener, so later calls to that setter cannot replace the chained dismiss
        // logic.
        super.setOnDismissListener(internalDismissListener);
    }

    private void onCloseClick(View view){
        dismiss();
    }

    private String amazonBonus = "";

    private DialogInterface.OnDismissListener dismissListener = null;
    /**
     * Stores the listener instead of installing it, so internalDismissListener stays the one
     * registered with Dialog; passing null just stops the forwarding.
     */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * Runs the caller's listener first, then CloseListener if an interstitial was shown while this
     * dialog was up.
     */
    private DialogInterface.OnDismissListener internalDismissListener = dialog -> {
        if (dismissListener != null){
            dismissListener.onDismiss(dialog);
        }
        if(adShown && closeListener != null){
            closeListener.closeWithInsOpen();
        }
    };

    private ImageView titleImage;
    private ImageView bgImage;
    private ImageView lightImage;

    /**
     * Cancels only an animator that startRotation stored in the view's tag; views without one are
     * left alone.
     */
    private void cancelRotation(View view){
        if (view != null){
            ObjectAnimator animator = null;
            Object tag = view.getTag();
            if (tag instanceof  ObjectAnimator){
                animator = (ObjectAnimator) tag;
            }
            if (animator != null){
                animator.cancel();
            }
        }
    }

    /**
     * Reuses the tagged animator on later attaches, so the view never collects several animators.
     * Each turn is 360 degrees in 5000 ms at constant speed, repeating until it is cancelled.
     */
    private void startRotation(View view){
        if (view != null){
            ObjectAnimator animator = null;
            Object tag = view.getTag();
            if (tag instanceof  ObjectAnimator){
                animator = (ObjectAnimator) tag;
            }

           if (animator == null){
               animator =  ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
               animator.setDuration(5000);
               animator.setStartDelay(0);
               animator.setInterpolator(new LinearInterpolator());
               animator.setRepeatMode(Animation.RESTART);
               animator.setRepeatCount(Animation.INFINITE);
               // 保存到tag, 便于复用和在detach时取消
               view.setTag(animator);
           }
           animator.start();

        }
    }

    /**
     * Any multiplier above 1 picks the multi background and title, so 2 and 5 look the same, while
     * 0 and 1 get the plain pair.
     */
    private void updateBackground(int multiplier){
        if(bgImage!=null&&titleImage!=null){
            boolean isM = isMultiplier(multiplier);
            bgImage.setImageResource(isM? R.drawable.common_dialog_bg_multi : R.drawable.common_dialog_bg_no_multi);
            titleImage.setImageResource(isM? R.drawable.common_dialog_title_multi : R.drawable.common_dialog_title_no_multi);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        cancelRotation(lightImage);
        super.onDetachedFromWindow();
    }

    /**
     * Runs on show, so a multiplier set after construction is applied here as well as by
     * setMultiplier.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRotation(lightImage);
        updateBackground(multiplier);
    }

    public CommonRewardDialog setSkipPreload(boolean skip) {
        skipPreload = skip;
        return this;
    }

    private void refreshContent() {
         loadAds();
        setupWindow();

        // Any text other than the play_again string, including a null playAgainText, selects watch
        // mode.
        watchMode = !TextUtils.equals(hostActivity.getString(R.string.play_again), this.playAgainText);

        points.setText(String.format(hostActivity.getString(R.string.point_reward), this.pointReward));

        if(watchMode){
            if(isMultiplier(this.multiplier)){
                // Example: an organic user with multiplier 3 sees 2, and with 5 sees 4. Multiplier
                // 2 stays 2 because the reduction starts at 3, and non-organic users always see
                // the real value.
                int displayMultiplier  = AttributionTracker.isOrganic() && this.multiplier >= 3 ?  this.multiplier - 1 : this.multiplier; // 自然量用户展示倍数-1
                watchBtnTv.setText(String.format(hostActivity.getString(R.string.watch_video_point_double), displayMultiplier));
            }else{
                watchBtnTv.setText(hostActivity.getString(R.string.watch_video_point));
                if(DebugLog.enabled){
                    DebugLog.log("不翻倍的任务激励视频按钮直接展示");
                }
                // Without a multiplier the button is shown even if the rewarded video is still
                // loading; onViewClick handles the not-ready case.
                watchVideoBtn.setVisibility(View.VISIBLE);
            }

            // Runs after the captions above, so while this AmazonHelper state holds, this label
            // replaces both the multiplied and the plain caption.
            if(AmazonHelper.INSTANCE.isEnabled()&&!AmazonHelper.INSTANCE.isCashOutDone()){
                //Amazon活动未完成时替换按钮文案
                View watchVideoSushiIv = findViewById(R.id.watch_video_sushi_iv);
                watchBtnTv.setText("超ギフトパック");
                if (watchVideoSushiIv != null){
                    watchVideoSushiIv.setVisibility(View.VISIBLE);
                }
            }

        }else{
            watchVideoIv.setVisibility(View.GONE);
            watchVideoBtn.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the hint's space in the layout.
            playAgainTv.setVisibility(View.INVISIBLE);
            watchBtnTv.setText(hostActivity.getString(R.string.play_again));
        }

        // The hint replaces the play_again_tv text in both modes, though in play-again mode that
        // view is invisible.
        if(!TextUtils.isEmpty(playAgainHint)){
            playAgainTv.setText(playAgainHint);
        }
    }

    /**
     * Rewarded video readiness controls the watch button: it becomes visible at once if a video is
     * ready, otherwise in the preload callback's onLoaded.
     */
    private void loadAds() {
        if (!skipPreload) {
            AdManager.preloadInterstitial(hostActivity, AdConfig.interstitialPlacement(), null);
        }
        boolean isRewardVideoReady = AdManager.isRewardVideoReady(hostActivity, this.adPlacement);
        if(!isRewardVideoReady){
            AdManager.preloadRewardVideo(hostActivity, this.adPlacement, new AdCallback() { //触发预加载
                @Override
                public void onLoaded() {
                    super.onLoaded();
                    watchVideoBtn.setVisibility(View.VISIBLE);
                }
            });
        }else{
            watchVideoBtn.setVisibility(View.VISIBLE);
        }


        if (showAd){


            // Uses the activity passed to showInActivity, which is assigned before refreshContent
            // calls this method.
            AdManager.showContainerAd(activity, adContainer, AdConfig.containerAdPlacement(),
                    AdConfig.containerAdConfig(), new AdCallback() {
                        @Override
                        public AdManager.AdScence getAdScene() {
                            return adScene;
                        }
                    });

        }


    }


    @OnClick({R.id.play_again_tv, R.id.watch_video_btn})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.watch_video_btn) {
            if(watchMode){
                boolean ret = AdManager.showRewardVideo(hostActivity, adPlacement, new AdCallback() {
                    @Override
                    public AdManager.AdScence getAdScene() {
                        return adScene;
                    }

                    @Override
                    public void onRewarded() {
                        super.onRewarded();
                        if(listener!=null){
                            listener.onRewardGranted(CommonRewardDialog.this);
                        }

                        InviteManager.reportWatchFiveVideo();
                    }

                    @Override
                    public void onClosed() {
                        super.onClosed();
                        if(listener!=null){
                            listener.onAdDismissed(CommonRewardDialog.this);
                        }
                    }
                });

                // A false return means no video was shown. The user gets a preparing toast, and
                // the dialog also closes, but only when DebugLog is enabled and there is no
                // multiplier.
                if(!ret){
                    ToastUtils.showToast(getContext().getString(R.string.preload_rv));//显示正在准备广告中的提示
                    if(!isMultiplier(multiplier) && DebugLog.enabled){ //调试模式下, 倍数不大于1且激励视频没好时直接关闭
                        DebugLog.log("弹窗倍数<1,  激励视频没好, 直接dismiss");
                        dismiss();
                    }
                }
            }else{
                if (!skipPreload) {
                    // adShown must be set before dismiss, because internalDismissListener reads it
                    // to decide whether to call closeWithInsOpen.
                    adShown = AdManager.showInterstitial(hostActivity, AdConfig.interstitialPlacement(),
                            new AdCallback() {
                                @Override
                                public AdManager.AdScence getAdScene() {
                                    return adScene;
                                }
                            });
                }
                dismiss();
                if (playAgainListener != null) {
                    playAgainListener.onPlayAgain();
                }
            }


        } else if (id == R.id.play_again_tv) {
            // Same play-again path as the watch button outside watch mode.
            if (!skipPreload) {

                adShown = AdManager.showInterstitial(hostActivity, AdConfig.interstitialPlacement(),
                        new AdCallback() {
                            @Override
                            public AdManager.AdScence getAdScene() {
                                return adScene;
                            }
                        });
            }
            dismiss();
            if (playAgainListener != null) {
                playAgainListener.onPlayAgain();
            }
        }
    }

    public interface PlayAgainListener {
        public void onPlayAgain();
    }

    public CommonRewardDialog setRewardListener(RewardListener listener) {
        this.listener = listener;
        return this;
    }

    public CommonRewardDialog setMultiplier(int multiplier){
        this.multiplier = multiplier;
        updateBackground(multiplier);
        return this;
    }

    public CommonRewardDialog setPlayAgainText(String playAgainText) {
        this.playAgainText = playAgainText;
        return this;
    }


    public CommonRewardDialog setPlayAgainHint(String hint){
        this.playAgainHint = hint;
        return this;
    }

    public CommonRewardDialog setAdPlacement(String placement) {
        this.adPlacement = placement;
        return this;
    }


    public CommonRewardDialog setLabel(String label){
        this.label = label;
        return this;
    }

    public CommonRewardDialog setPointReward(int pointReward){
        this.pointReward = pointReward;
        return this;
    }
    /**
     * Both callbacks default to doing nothing, so subclasses override only the events they need.
     */
    public abstract static class RewardListener {

        public void onAdDismissed(CommonRewardDialog dialog) { }

        public void onRewardGranted(CommonRewardDialog dialog) {}
    }

    private void setupWindow(){
        Window window = getWindow();
        assert window != null;
        window.setBackgroundDrawableResource(android.R.color.transparent);
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a screen 1080 px wide gives a window 972 px wide; the height follows the
        // content.
        layoutParams.width = (int) (dm.widthPixels * 0.90f);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.CENTER);
    }

    public void showInActivity(Activity activity) {

        // With a missing, finishing or destroyed host, nothing is shown and no ads are loaded.
        if(activity==null||activity.isFinishing()||activity.isDestroyed()){
            return;
        }

        this.activity = activity;

        //显示优先
        show();

        // Runs after show, so the window attributes and ad calls apply to a window that is already
        // on screen.
        refreshContent();
    }

    /**
     * Values of 1 or less, including 0 from a multiplier that was never set, count as no
     * multiplier.
     */
    private boolean isMultiplier(int m){
        return m>1;
    }

    @Override
    public void onClick(View view) {
        // Forwards the click to the analytics Tracker; this runs only for views that have this
        // dialog set as their click listener.
        Tracker.onClick(view);
    }

}
