/*
 * Splash screen that plays a progress animation, records launch analytics, then either shows an
 * interstitial or embedded splash ad or times out, and moves on to the next screen. Every exit
 * goes through startApp to goAct, which routes a deep link via intecepetLaunch or opens
 * UserFillInfoAct, then finishes. One Handler holds both the timeout fallbacks and the ad-load
 * retries, and removeState clears them all at once. Each ad callback therefore cancels or re-arms
 * the timeout to decide when the app moves on, while canNotShowSplashNow drops callbacks that
 * arrive too late.
 */
package com.dorbetec.main.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.analytics.AttributionTracker;
import app.ads.AdConfig;
import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.reward.coin.TaskWall;
import app.router.ServiceLocator;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.dorbetec.baselib.act.BActivity;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.ad.SplashAdCallback;
import com.dorbetec.baselib.router.service.ICoinService;
import com.dorbetec.baselib.scene.CancelNotifyActivity;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.FeatureGate;
import com.dorbetec.baselib.utils.InstallTimeUtil;
import com.dorbetec.baselib.utils.LocaleUtils;
import com.dorbetec.baselib.utils.PrefsUtils;
import com.dorbetec.baselib.utils.ThreadUtils;
import com.dorbetec.baselib.utils.onesignal.OneSignalHelper;
import com.dorbetec.main.R;
import com.dorbetec.reward.activity.GuaKaActivity;
import com.dorbetec.reward.activity.TaskWallActivity;
import com.dorbetec.reward.activity.ZhuanPanAct;
import com.dorbetec.reward.tigermachine.activity.LHJActivity;

import java.util.Locale;

public class WelcomeAct extends BActivity {

    /**
     * Shared by setTimeOutState and loadNativeSplashRetryDelay, so removeState cancels pending
     * timeouts and pending retries together.
     */
    private Handler mHandler = new Handler();

    @Autowired()
    boolean isFromOut = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CancelNotifyActivity.doCancelNotificatonIfNeed(getIntent(), this);
        super.onCreate(savedInstanceState);
        ThinkingAnalytics.getInstance().track("app_login_success");

        ServiceLocator.getInstance().register(this);
        DebugLog.log("isFromOut = " + isFromOut);

        DebugLog.log("WelcomeAct top isFromOut = " + isFromOut);
        // Reads the same extra the injector uses but only overwrites on true, so an injected true
        // is never turned back to false.
        boolean isFromRouter = getIntent().getBooleanExtra("is_fromout",false);
        if(isFromRouter){
            isFromOut = isFromRouter;
        }
        DebugLog.log("isFromOut = " + isFromOut);
        DebugLog.log("WelcomeAct bottom isFromOut = " + isFromOut);

        startProgressBarAnim();

        AdManager.preloadAds(this);

        statEvent_Retention_7();

    }

    private void statEvent_Retention_7() {
        // The preference reads and the analytics call run on a background thread through
        // ThreadUtils, not on the UI thread.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // -1 marks "never stored". The first launch writes the current time, so on that
                // launch diff2FirstOpen stays 0 and only install age can trigger the event.
                Long firstOpenTime = PrefsUtils.getLong("first_open_time", -1L);
                boolean hasFirstOpenTime = (firstOpenTime > 0);
                if(!hasFirstOpenTime){
                    PrefsUtils.putLong("first_open_time", System.currentTimeMillis());
                }
                long cur = System.currentTimeMillis();
                long installTime = InstallTimeUtil.getInstallTime();
                long diff2FirstOpen =  hasFirstOpenTime ? (cur - firstOpenTime) : 0L ;
                long diff2FirstInstall = cur - installTime;
                // Clamping to 0 keeps a clock set backwards from producing negative ages.
                diff2FirstOpen = Math.max(0,diff2FirstOpen);
                diff2FirstInstall = Math.max(0,diff2FirstInstall);

                if(DebugLog.enabled){
                    String tmp = "cur: " + cur + ", installTime: " + installTime + ", firstOpenTime: " + firstOpenTime;
                    DebugLog.log(tmp);
                    DebugLog.log("retention_7 diff2FirstOpen: " + diff2FirstOpen + ", diff2FirstInstall: " + diff2FirstInstall + ", day_7: 604800000");
                }

                // 7 天 = 604800000 毫秒
                if(diff2FirstInstall >= 604800000L || diff2FirstOpen >= 604800000L){
                    if(DebugLog.enabled){
                        DebugLog.log("retention_7!!!");
                    }
                    // Either age reaching the threshold is enough. An install 8 days ago gives
                    // diff2FirstInstall 691200000, which passes even when first_open_time was only
                    // just written. Nothing here reads is_retention_7, so the flag and event
                    // repeat on every later launch past the threshold.
                    PrefsUtils.putBoolean("is_retention_7" , true);
                    ThinkingAnalytics.getInstance().track("retention_7");
                }
            }
        });
    }

    private ProgressBar progressBar;
    private TextView tv_progressbar;

    private void startProgressBarAnim() {
        // The views and the animator are created once and reused, so calling this again restarts
        // the same animator instead of adding another update listener.
        if(progressBar == null){
            progressBar = findViewById(R.id.process_bar);
        }
        if(tv_progressbar == null){
            tv_progressbar = findViewById(R.id.tv_progressbar);
        }
        if(progressBarAnim == null){
            // Counts 0 to 99 once over 8 seconds. A decelerate factor of 3 makes the bar move fast
            // at first and then crawl, and it tops out at 99, never 100.
            progressBarAnim = ObjectAnimator.ofInt(0, 99);
            progressBarAnim.setInterpolator(new DecelerateInterpolator(3.0f));
            progressBarAnim.setDuration(8000);
            progressBarAnim.setRepeatCount(0);
            progressBarAnim.addUpdateListener(animation -> {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
                String text = "";
                if(value < 0){
                    text += "0";
                }
                text += value;
                tv_progressbar.setText(text);
            });
        }
        progressBarAnim.start();
    }

    private void stopProgressBarAnim() {
        if(progressBarAnim != null){
            progressBarAnim.cancel();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelled only when the activity is leaving for good; a plain pause keeps the animation
        // running.
        if(isFinishing()){
            stopProgressBarAnim();
        }
    }

    /**
     * Cleared in onStop once the activity is finishing or destroyed, and read by
     * canNotShowSplashNow so that late ad callbacks are ignored.
     */
    private boolean isCanShowSplashAd = true;
    @BindView(R.id.app_info_layout)
    ViewGroup appInfoLayout;
    @BindView(R.id.app_top_layout)
    ViewGroup appTopLayout;
    @BindView(R.id.splash_layout)
    ViewGroup splashLayout;
    @BindView(R.id.skip)
    TextView skip;
    @BindView(R.id.splash_container)
    FrameLayout splash_container;

    @Override
    protected void initview() {
        appTopLayout.setVisibility(View.GONE);
        Analytics.getInstance().logEvent("splash_show");

        // Posting to the view's queue delays ad setup until the current UI work has run and the
        // view is attached.
        appTopLayout.post(() -> {

            initAds(false);

        });
    }

    @Override
    protected void initdata() {
        hideNavigationBar();
    }

    private void preloadEnterMFS() {
        ICoinService service = ServiceLocator.getInstance().getService(ICoinService.class);
        if(service != null){
            service.openCoinPage(this);
        }
    }

    @Override
    protected int getLayoutId() {
        Locale locale = LocaleUtils.getCurrentLocale(this);
        Locale localeJapan = Locale.JAPAN;
        int layoutId = R.layout.act_splash_layout;
        // The Christmas layout is used while the current time is at or before the configured time
        // and the language is not Japanese. A Japanese locale always gets the default layout.
        if(System.currentTimeMillis() <= com.dorbetec.main.manager.ConfigManager.getInstance().getChristmasEnableTime()){
            if(!TextUtils.equals(locale.getLanguage(),localeJapan.getLanguage())){
                layoutId = R.layout.act_splash_layout_christmas;
            }
        }

        return layoutId;
    }

    @OnClick(R.id.app_info_layout)
    public void onClickView(View v) {
        int vId = v.getId();
        // Tapping leaves at once without clearing the handler. Any pending timeout still fires,
        // but its runnable rechecks isFinishing, and onDestroy clears the handler.
        if (vId == R.id.app_info_layout) {
            Analytics.getInstance().logEvent("splash_click_enter");
            if(!isFinishing()){
                startApp();
            }
        }
    }

    private CountDownTimer countDownTimer;

    /**
     * The very first launch clears the flag and only arms a 1-second timeout, with no ad load.
     * Later launches arm 8 s (10 s when foregroundFirst) as a hard ceiling while up to 6
     * interstitial attempts run.
     */
    public void initAds(boolean foregroundFirst) {
        boolean isFirstInstall = PrefsUtils.getBoolean("is_first_install", true);
        if (isFirstInstall) {
            PrefsUtils.putBoolean("is_first_install", false);
            setTimeOutState(1000);
        } else {
            setTimeOutState(foregroundFirst ? 10000 : 8000);
            loadNativeSplashRetry(6, true);
        }
    }

    private boolean canNotShowSplashNow(){
        // True once onStop has disabled ads or the activity is finishing or destroyed; ad
        // callbacks check it before acting.
        return !isCanShowSplashAd || isFinishing() || isDestroyed();
    }

    /**
     * Organic installs take the embedded splash path in loadAndShowTPSplash instead of the
     * interstitial retry loop.
     */
    private boolean isNeedShowTPSplash(){
        return AttributionTracker.isOrganic();
    }


    /**
     * 尝试加载并展示开屏广告, 加载失败时按剩余次数重试
     *
     * @param time 剩余尝试次数
     */
    private void loadNativeSplashRetry(int time, boolean startAppOnError) {
        DebugLog.log(" load splash time : " + time);
        // Zero attempts left, or a finishing activity, ends the chain without starting the app;
        // the timeout already armed is left to do that.
        if (time <= 0 || isFinishing()) {
            DebugLog.log("no need retry");
            return;
        }

        if(isNeedShowTPSplash()){
            DebugLog.log("  开始尝试加载并展示 开屏");
            // The embedded path makes a single attempt and returns, so no retry applies to it.
            loadAndShowTPSplash();
            return;
        }

        String key;
        // The unit is chosen again on every attempt, so a change in FeatureGate between retries
        // takes effect.
        if(FeatureGate.isEnabled()){
            key = AdConfig.getFeatureSplashUnit();
        }else{
            key = AdConfig.getDefaultSplashUnit();
        }
        DebugLog.log(" adUnit = " + key);
        String adUnit = key;
        AdManager.loadInterstitial(this, key, new AdCallback(){
            @Override
            public void onLoadFail() {
                super.onLoadFail();
                DebugLog.log(" splash error " + time);
                // Failures that arrive once the screen is leaving are ignored, so they start
                // nothing further.
                if(canNotShowSplashNow()){
                    return;
                }
                // Starting from 6, failures step the count 6, 5, 4, 3, 2, 1, one second apart. The
                // failure at 1 clears the handler, including the 8 s timeout, and starts the app
                // at once when startAppOnError is set.
                if (time > 1) {
                    loadNativeSplashRetryDelay(time - 1, startAppOnError);
                } else if (startAppOnError) {
                    removeState();
                    if (!isFinishing()) {
                        DebugLog.log(" splash error to open app");
                        startApp();
                    }
                }
            }

            @Override
            public void onLoaded() {
                super.onLoaded();

                if(canNotShowSplashNow()){
                    DebugLog.log(" 开屏页面状态不对, 拦截开屏广告");
                    return;
                }

                DebugLog.log(" 先移除跳转逻辑, 给开屏广告展示一些缓冲时间");
                // Swaps the long timeout for a 3-second window. If the ad shows within it,
                // onAdShown clears the timeout and only onAdClosed starts the app; otherwise the
                // timeout starts it.
                removeState();
                setTimeOutState(3000);

                AdManager.showInterstitial(WelcomeAct.this, adUnit, new AdCallback(){
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        DebugLog.log(" splash onAdClosed");
                        if (!isFinishing()) {
                            startApp();
                        }
                    }

                    @Override
                    public AdManager.AdScence getScene() {
                        return AdManager.AdScence.SPLASH;
                    }

                    @Override
                    public void onAdShown() {
                        super.onAdShown();
                        Analytics.getInstance().logEvent("splash_ad_show");
                        // Clears the 3-second fallback so the app does not move on while the ad is
                        // on screen.
                        removeState();
                        DebugLog.log(" splash onAdShown");
                    }

                });
            }
        });
    }

    private void loadAndShowTPSplash() {
        // With no container nothing is shown, and only the timeout armed in initAds moves the app
        // on.
        if(splash_container  != null){
            splash_container.setVisibility(View.VISIBLE);
            // The container is made visible before this check, so a blocked attempt still leaves
            // it visible.
            if(canNotShowSplashNow()){
                DebugLog.log(" 开屏页面状态不对, 拦截开屏广告");
                return;
            }
            AdManager.showSplashAd(this, AdConfig.getTpSplashUnit(), splash_container, new SplashAdCallback(){

                @Override
                public boolean isSplashBlocked() {
                    // Lets the ad code consult the same gate as the activity before it displays
                    // anything.
                    return canNotShowSplashNow();
                }

                @Override
                public void onLoaded() {
                    super.onLoaded();
                    if(isSplashBlocked()){
                        DebugLog.log(" 开屏页面状态不对, 拦截开屏广告");
                        return;
                    }

                    DebugLog.log(" 先移除跳转逻辑, 给开屏广告展示一些缓冲时间");
                    removeState();
                    setTimeOutState(3000);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    DebugLog.log(" splash onAdClosed");
                    if (!isFinishing()) {
                        startApp();
                    }
                }

                @Override
                public void onAdShown() {
                    super.onAdShown();
                    Analytics.getInstance().logEvent("splash_ad_show_organic");
                    removeState();
                    DebugLog.log(" splash onAdShown");
                }

                @Override
                public void onLoadFail() {
                    super.onLoadFail();
                    // A failure here starts the app immediately, with no retry.
                    removeState();
                    if (!isFinishing()) {
                        DebugLog.log(" splash error to open app");
                        startApp();
                    }
                }
            });
        }
    }

    private void loadNativeSplashRetryDelay(int time, boolean startAppOnError) {
        // Puts a one-second gap between attempts. The retry sits on the same handler, so
        // removeState also cancels it.
        mHandler.postDelayed(() -> loadNativeSplashRetry(time, startAppOnError), 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Backgrounding without finishing keeps ads allowed, so an ad can still show after the
        // user comes back.
        if(isFinishing() || isDestroyed()){
            isCanShowSplashAd = false;
        }
    }

    private void setTimeOutState(int delay) {
        DebugLog.log("set time out state");
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Clears everything before starting the app so that no other timeout or retry
                    // fires afterwards.
                    removeState();
                    if (!isFinishing()) {
                        DebugLog.log(" time out start app");
                        startApp();
                    }
                }
            }, delay);
        }
    }

    private void removeState() {
        DebugLog.log("remote state");
        if (mHandler != null) {
            // The null token removes every callback and message on this handler, not just the
            // timeout.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private void startApp() {
        goAct();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(countDownTimer != null){
            countDownTimer.cancel();
        }
        // Stops any timeout or retry from running after the activity is destroyed.
        removeState();
    }

    private void goAct() {
        if (DebugLog.enabled) {
            DebugLog.log(" ");
        }

        // Login is tried on every exit path, before the launch intent is routed.
        HomeAct.tryToLogin(this, null);
        // A true result means intecepetLaunch has already started its screens; otherwise the app
        // opens UserFillInfoAct.
        if (intecepetLaunch(getIntent(), this)) {
            // 处理跳转
        } else {
            // With a jump_to_act extra, the launch intent itself is reused and retargeted to
            // UserFillInfoAct, so its extras and data travel along.
            if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("jump_to_act"))) {
                Intent intent = getIntent();
                intent.putExtra("is_fromout",isFromOut);
                intent.setClass(this, UserFillInfoAct.class);
                startActivity(intent);
            } else {
                Intent in = new Intent(this, UserFillInfoAct.class);
                in.putExtra("is_fromout",isFromOut);
                startActivity(in);
            }
        }
        // Finishes in every branch, so the splash screen never stays under the next screen.
        finish();
    }

    private void hideNavigationBar() {
        try {
            // The immersive-sticky flag needs API 19 or later. Any exception or error is ignored,
            // leaving the bar visible.
            if (Build.VERSION.SDK_INT >= 19) {
                View decorView = getWindow().getDecorView();
                // 隐藏掉虚拟按键
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception|Error ignored) {
        }
    }

    private ValueAnimator progressBarAnim = null;

    /**
     * Returns true only when the URI contains the fixed package marker, has a non-empty path, and
     * the path matches a known key; TaskWall also needs coin support. Keys are tested with
     * contains in this order and the first match wins, so a path "/TabTaskWall" goes to the task
     * wall, not the task tab.
     */
    public static boolean intecepetLaunch(Intent intent, Activity activity) {
        boolean onEnter = false;
        Uri mUri = intent.getData();
        if (mUri != null && mUri.toString().contains("com.luckandhealth.walkingtracker.pedometer")) {
            if (!TextUtils.isEmpty(mUri.getPath())) {
                String path = mUri.getPath();
                // Called for any non-empty path on a matching URI, even when no key below matches.
                OneSignalHelper.handlePath(path);
                onEnter = true;
                if (path.contains("ZhuanPan")) {
                    DebugLog.log("跳转 转盘");
                    // HomeAct is stacked under the target, so Back from the target returns to the
                    // home screen.
                    Intent mainIntent = new Intent(activity, HomeAct.class);
                    Intent thirdIntent = new Intent(activity, ZhuanPanAct.class);
                    thirdIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Intent[] intents = {mainIntent, thirdIntent};
                    activity.startActivities(intents);
                } else if (path.contains("GuaKa")) {
                    DebugLog.log("跳转 刮卡");
                    Intent mainIntent = new Intent(activity, HomeAct.class);
                    Intent thirdIntent = new Intent(activity, GuaKaActivity.class);
                    thirdIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Intent[] intents = {mainIntent, thirdIntent};
                    activity.startActivities(intents);
                } else if (path.contains("Lhj")) {
                    DebugLog.log("跳转 老虎机");
                    Intent mainIntent = new Intent(activity, HomeAct.class);
                    Intent thirdIntent = new Intent(activity, LHJActivity.class);
                    thirdIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    Intent[] intents = {mainIntent, thirdIntent};
                    activity.startActivities(intents);
                } else if (path.contains("TaskWall")) {
                    if (!TaskWall.isCoinSupported()) {
                        DebugLog.log("任务墙活动未生效, 不跳转");
                        onEnter = false;
                    } else {
                        DebugLog.log("跳转 任务墙活动");
                        Intent mainIntent = new Intent(activity, HomeAct.class);
                        Intent thirdIntent = new Intent(activity, TaskWallActivity.class);
                        // Unlike the other branches, this one flags HomeAct with CLEAR_TOP and
                        // gives the task wall no SINGLE_TOP flag.
                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        Intent[] intents = {mainIntent, thirdIntent};
                        activity.startActivities(intents);
                    }
                } else if (path.contains("TabTask")) {
                    DebugLog.log("跳转 主页-任务");
                    Intent mainIntent = new Intent(activity, HomeAct.class);
                    // The tab routes open only HomeAct and pick the tab through the main_tab_key
                    // extra.
                    mainIntent.putExtra("main_tab_key", "maintab_task");
                    activity.startActivity(mainIntent);
                } else if (path.contains("TabReport")) {
                    DebugLog.log("跳转 主页-报告");
                    Intent mainIntent = new Intent(activity, HomeAct.class);
                    mainIntent.putExtra("main_tab_key", "maintab_report");
                    activity.startActivity(mainIntent);
                } else if (path.contains("TabMain")) {
                    DebugLog.log("跳转 主页-主页");
                    Intent mainIntent = new Intent(activity, HomeAct.class);
                    mainIntent.putExtra("main_tab_key", "maintab_main");
                    activity.startActivity(mainIntent);
                } else {
                    // An unmatched path returns false, so goAct falls back to UserFillInfoAct.
                    onEnter = false;
                }
            }
        }
        return onEnter;
    }
}
