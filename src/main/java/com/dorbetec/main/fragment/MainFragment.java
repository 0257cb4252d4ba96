/*
 * Home tab screen that hosts two child fragments, a step RunFragment and a home earn fragment,
 * plus a native ad slot and a set of floating entry points. Most entry points follow LiveData from
 * separate managers, observed with the view lifecycle owner, and switch their view's visibility
 * and click handler on each emission. The diamond and coin pendants play a rewarded video and
 * request their award when it closes, and they bob using animators cached in the view tag that are
 * stopped in onPause and restarted in onResume. onMyResume forwards to both children and reloads
 * the native ad. The offerwall listener added to AdjoeManager during initView is removed again in
 * onDestroy.
 */
package com.dorbetec.main.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import ads.interact.InteractAdManager;
import app.ads.AdConfig;
import app.refresh.RefreshListener;
import app.navigation.NavigationListener;
import app.config2.NavigationManager;
import app.router.FragmentRoutes;
import app.model2.StatsRecord;
import app.analytics2.Analytics;
import app.analytics2.ThinkingAnalytics;
import app.oblatix.FloatAwardManager;
import app.offerwall3.OfferWallManager;
import app.offerwall3.OfferWallState;
import app.user2.UserInfoStore;
import app.reward.coin.TaskWall;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.appluck.AppluckManager;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.AdMetaLoader;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.DensityUtils;
import com.dorbetec.baselib.utils.DisplayUtils;
import com.dorbetec.baselib.utils.LocaleUtils;
import com.dorbetec.baselib.utils.ToastUtils;
import com.dorbetec.main.R;
import com.dorbetec.main.R2;
import com.dorbetec.main.manager.ConfigManager;
import com.dorbetec.reward.activity.TaskWallActivity;
import com.dorbetec.reward.amazon.AmazonHelper;
import com.dorbetec.reward.invite.InviteManager;
import com.dorbetec.reward.invite.InviteViewModel;
import com.dorbetec.step.fragment.RunFragment;

import java.util.Locale;

public class MainFragment extends BFragment implements View.OnClickListener , RefreshListener {


    /**
     * Bound through MainFragment_ViewBinding with required lookups, so every one of these ids must
     * exist in the home_fragment layout or binding throws.
     */
    @BindView(R2.id.ad_container)
    ViewGroup adContainer;
    @BindView(R2.id.iv_laz)
    ImageView ivLaz;
    @BindView(R2.id.iv_invite_new_user)
    ImageView ivInviteNewUser;
    @BindView(R2.id.iv_invite_new_user_remind)
    ImageView ivInviteNewUserRemind;

    @BindView(R2.id.btn_ironsource)
    View ironSourceBtn;
    @BindView(R2.id.iv_float_dia)
    View iv_float_dia;
    @BindView(R2.id.iv_float_coin)
    View iv_float_coin;
    @BindView(R2.id.iv_admeta)
    View iv_admeta;
    @BindView(R2.id.iv_admeticoo)
    RelativeLayout iv_admeticoo;

    @BindView(R2.id.iv_appluck)
    ImageView iv_appluck;

    /**
     * Written only inside the synchronized add methods and read by onMyResume and the balance
     * observer, which skip them while null.
     */
    private volatile RunFragment stepFragment;
    private volatile Fragment homeEarnFragment;

    private int inviteLastAward;
    private int inviteCurrentAward;

    /**
     * Looked up with findViewById in initAmazonIfNeed rather than bound, and shared by the balance
     * observer and observer_ofAmazon, which both return early while any of them is null.
     */
    private View ll_assets_float;
    private TextView tv_coin_float;
    private TextView tv_dia_float;

    /**
     * Held so that onDestroy can unregister the exact instance handleLazada added to AdjoeManager.
     */
    private AdjoeManager.OfferWallListener listener;


    @Override
    protected int initLayout() {
        return R.layout.home_fragment;
    }

    @Override
    protected void initView(View root) {
        Analytics.getInstance().logEvent3("app_home_tab_show");
        Locale locale = LocaleUtils.getCurrentLocale(requireActivity());
        Locale targetLocale = Locale.JAPAN;
        // Transparent background only while the current time is at or before
        // getChristmasEnableTime and the locale language is not Japanese. For example, a French
        // locale before that time gets a transparent root, while a Japanese locale always gets
        // stepfragment_clean_bg.
        if (System.currentTimeMillis() <= ConfigManager.getInstance().getChristmasEnableTime()
                && !TextUtils.equals(locale.getLanguage(), targetLocale.getLanguage())) {
            root.setBackground(new ColorDrawable(Color.TRANSPARENT));
        } else {
            root.setBackgroundResource(R.drawable.stepfragment_clean_bg);
        }

        // The children are attached before the observers are registered, because a LiveData that
        // already holds a value calls back right away and the balance observer reads stepFragment.
        addStepFragment();
        addHomeEarnFragment();

        root.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);

        handleLazada();

        loadFLAd();

        initTaskWallAct();
        initFloatAwardView();

        FrameLayout fl_invite_receive = root.findViewById(R.id.fl_invite_receive);
        fl_invite_receive.setOnClickListener(v -> {
            Tracker.onClick(v);
            Analytics.getInstance().logEvent3("h5_user_exchange_click");
            InviteManager.showInviteScene();
        });

        // Each of these observes with getViewLifecycleOwner(), so its callbacks stop when the view
        // is destroyed and are registered afresh by the next initView.
        initAdmetaIfNeed();
        initAdMaticooIfNeed();
        initAppLuckIfNeed();
        initAmazonIfNeed(root);
    }

    private void initAmazonIfNeed(View root) {
        ll_assets_float = root.findViewById(R.id.ll_assets_float);
        tv_coin_float = root.findViewById(R.id.tv_coin_float);
        tv_dia_float = root.findViewById(R.id.tv_dia_float);

        AmazonHelper.INSTANCE.observeBalance().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object state) {
                // A null emission is treated the same as a disabled state.
                AmazonHelper.BalanceState realState = state == null ? null : ((AmazonHelper.BalanceState) state);

                boolean enableAmazon = realState != null && realState.isEnabled();

                if (stepFragment != null) {
                    // Passes 0 to clear the step fragment's icon unless the feature is enabled and
                    // cash-out is not done. For example, enabled with isCashOutDone() true still
                    // gives 0.
                    int resId = (!enableAmazon || AmazonHelper.INSTANCE.isCashOutDone()) ? 0 : R.drawable.amazon_watch_video_icon;
                    stepFragment.updateAmazonUiIfNeed(resId);
                }

                // The step fragment is updated before this guard, so it gets its icon even when
                // the float panel views are missing.
                if (ll_assets_float == null || tv_coin_float == null || tv_dia_float == null) return;

                ll_assets_float.setVisibility(enableAmazon ? View.VISIBLE : View.GONE);
                if (!enableAmazon) return;

                {
                    // The diamond label's visibility follows TaskWall.isCoinSupported(), the same
                    // check that initTaskWallAct uses for the pendant button.
                    boolean supportDIA = TaskWall.isCoinSupported();
                    tv_dia_float.setVisibility(supportDIA ? View.VISIBLE : View.GONE);

                    tv_dia_float.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tracker.onClick(view);
                            Analytics.getInstance().logEvent3("main_diamond_click");
                            TaskWallActivity.launch(getActivity(), "maintab_card");
                        }
                    });
                }

                {
                    tv_coin_float.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Tracker.onClick(view);
                            Analytics.getInstance().logEvent3("my_points_banner_click");
                            NavigationListener listener = NavigationManager.getInstance().getListener();
                            if (listener != null) {
                                listener.jumpEarnMoneyFragment();
                            }
                        }
                    });
                }

                // Removing before observing keeps one registration of observer_ofAmazon no matter
                // how many times the balance emits. The owner is the fragment itself, not its
                // view, so this registration outlives the view.
                SingletonLiveData.getInstance().removeObserver(observer_ofAmazon);
                SingletonLiveData.getInstance().observe(MainFragment.this, observer_ofAmazon);
            }
        });
    }

    private void initAppLuckIfNeed() {
        AppluckManager.INSTANCE.getState().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object state) {

                // A null state hides the icon, because enableAppluck is then false.
                AppluckManager.Data realState = state == null ? null : ((AppluckManager.Data) state);

                boolean enableAppluck = realState != null && realState.isEnable();

                iv_appluck.setVisibility(enableAppluck ? View.VISIBLE : View.GONE);


                String countryId = UserInfoStore.getCountryId();
                FragmentActivity activity = getActivity();

                // Only BR and ID swap in a country icon; any other country keeps whatever image
                // the layout or an earlier load set.
                if (TextUtils.equals(countryId, "BR")) {
                    if (activity != null) {
                        Glide.with(activity).load(R.drawable.appluck_icon_br).into(iv_appluck);
                    }
                } else if (TextUtils.equals(countryId, "ID")) {
                    if (activity != null) {
                        Glide.with(activity).load(R.drawable.appluck_icon_id).into(iv_appluck);
                    }
                }

                if (enableAppluck) {
                    ThinkingAnalytics.getInstance().track("appluck_show");
                    // this::onAppLuckClick refers to the method on this anonymous Observer, not to
                    // the fragment. The show event is tracked on every emission while the feature
                    // is enabled.
                    iv_appluck.setOnClickListener(this::onAppLuckClick);

                }
            }

            public void onAppLuckClick(View view) {
                Tracker.onClick(view);
                ThinkingAnalytics.getInstance().track("appluck_click");
                AppluckManager.INSTANCE.launchPreloadPage(getActivity());
            }
        });
    }

    private void initAdMaticooIfNeed() {
        InteractAdManager.INSTANCE.getStatus().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object state) {

                // A null state hides the container.
                InteractAdManager.Info realState = state == null ? null : ((InteractAdManager.Info) state);

                boolean enableAdMaticoo = realState != null && realState.isEnable();
                iv_admeticoo.setVisibility(enableAdMaticoo ? View.VISIBLE : View.GONE);
                if (enableAdMaticoo) {
                    // When enabled, the ad is shown into iv_admeticoo; destroyAdMaticooIfNeed
                    // releases it in onDestroy.
                    InteractAdManager.INSTANCE.showAd(getActivity(), iv_admeticoo);
                }
            }
        });
    }

    private void destroyAdMaticooIfNeed() {
        InteractAdManager.INSTANCE.destroyAd();
    }

    private void initAdmetaIfNeed() {
        AdMetaLoader.INSTANCE.getDataLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object info) {
                AdMetaLoader.DataInfo realInfo = (AdMetaLoader.DataInfo) info;

                boolean enableAdmeta = realInfo.isEnable();

                if (iv_admeta != null) {
                    if (enableAdmeta) {
                        ThinkingAnalytics.getInstance().track("admeta_show");
                    }
                    iv_admeta.setVisibility(enableAdmeta ? View.VISIBLE : View.GONE);
                    // The click handler is cleared to null when disabled, so a hidden view keeps
                    // no stale action.
                    iv_admeta.setOnClickListener(enableAdmeta ? new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Tracker.onClick(view);
                            ThinkingAnalytics.getInstance().track("admeta_click");
                            AdMetaLoader.INSTANCE.openAdPage(getActivity());
                        }
                    } : null);
                }
            }
        });
    }


    private void initFloatAwardView() {
        FloatAwardManager.INSTANCE.getAwardStatusLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object status) {
                onAwardStatusChanged((FloatAwardManager.AwardStatus) status);
            }

            private void onAwardStatusChanged(FloatAwardManager.AwardStatus status) {
                DebugLog.log("HomeFloatAwardSceneHelper awardStatus = " + status);

                updateFloatAwardView(status);
            }


        });
    }


    /**
     * Both pendants are hidden and their animators cancelled first, so at most one pendant is
     * visible afterwards. The diamond is checked before the coin, so the diamond wins when both
     * awards are available.
     */
    private void updateFloatAwardView(FloatAwardManager.AwardStatus awardStatus) {
        iv_float_dia.setVisibility(View.GONE);
        iv_float_coin.setVisibility(View.GONE);

        stopFloatAnim(iv_float_coin);
        stopFloatAnim(iv_float_dia);

        if (awardStatus.canAwardDia()) {
            iv_float_dia.setVisibility(View.VISIBLE);
            startFloatAnim(iv_float_dia);
            ThinkingAnalytics.getInstance().track("home_float_dia_show");
            iv_float_dia.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    ThinkingAnalytics.getInstance().track("home_float_dia_click");
                    // showRewardVideo2 returns false when no video can be shown. In that case a
                    // load is started and the preload_rv toast is shown, so a later tap can
                    // succeed.
                    if (!AdManager.showRewardVideo2(getActivity(), AdConfig.getKeyI(), new AdCallback() {
                        @Override
                        public AdManager.AdScence getScene() {
                            return AdManager.AdScence.HOME_FLOAT;
                        }

                        @Override
                        public void onAdClosed2() {
                            super.onAdClosed2();
                            // The award request and the invite progress report run only from
                            // onAdClosed2, that is after a video was shown and closed.
                            FloatAwardManager.INSTANCE.requestDiaAward(getActivity());
                            InviteManager.reportWatchFiveVideo();
                        }


                    })) {
                        AdManager.loadRewardVideo2(getActivity(), AdConfig.getKeyI(), null);
                        ToastUtils.showToast(getActivity().getString(R.string.preload_rv));
                    }
                }

            });
        } else if (awardStatus.canAwardCoin()) {
            iv_float_coin.setVisibility(View.VISIBLE);
            startFloatAnim(iv_float_coin);
            ThinkingAnalytics.getInstance().track("home_float_coin_show");
            iv_float_coin.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    ThinkingAnalytics.getInstance().track("home_float_coin_click");
                    if (!AdManager.showRewardVideo2(getActivity(), AdConfig.getKeyI(), new AdCallback() {
                        @Override
                        public AdManager.AdScence getScene() {
                            return AdManager.AdScence.HOME_FLOAT;
                        }

                        @Override
                        public void onAdClosed2() {
                            super.onAdClosed2();
                            FloatAwardManager.INSTANCE.requestCoinAward(getActivity());
                            InviteManager.reportWatchFiveVideo();
                        }


                    })) {
                        AdManager.loadRewardVideo2(getActivity(), AdConfig.getKeyI(), null);
                        ToastUtils.showToast(getActivity().getString(R.string.preload_rv));
                    }
                }

            });
        }
    }

    /**
     * Cancelling on pause stops the infinite animators from running while the fragment is off
     * screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopFloatAnim(iv_float_coin);
        stopFloatAnim(iv_float_dia);
    }

    @Override
    public void onResume() {
        super.onResume();
        // startFloatAnim ignores views that are not VISIBLE, so only the pendant chosen by
        // updateFloatAwardView resumes bobbing.
        startFloatAnim(iv_float_dia);
        startFloatAnim(iv_float_coin);
    }

    private void startFloatAnim(View view) {
        if (getActivity() == null) return;

        // Invisible or gone views never get an animator, so a hidden pendant stays idle.
        if (view == null || view.getVisibility() != View.VISIBLE) return;


        // Posting defers creation until the view has been laid out and rechecks the activity,
        // which may have gone away in the meantime.
        view.post(() -> {
            // the animator is cached in the view's tag
            Object animator = view.getTag();

            if (!(animator instanceof ObjectAnimator)) {
                if (getActivity() == null) return;

                // Moves from the current offset down by 10 dp; the start and end values are fixed
                // when the animator is first built and reused on every restart.
                ObjectAnimator backgroundAnimator = ObjectAnimator.ofFloat(view, "TranslationY",
                        view.getTranslationY(),
                        view.getTranslationY() + DensityUtils.dpToPx(getActivity(), 10.0F));
                backgroundAnimator.setInterpolator(new LinearInterpolator());
                backgroundAnimator.setDuration(800);
                // A repeat count of -1 is ValueAnimator.INFINITE; with REVERSE the view goes down
                // and back up, 800 ms each way, until it is cancelled.
                backgroundAnimator.setRepeatCount(-1);
                backgroundAnimator.setRepeatMode(ValueAnimator.REVERSE);
                view.setTag(backgroundAnimator);
                animator = backgroundAnimator;
            }

            // The isRunning check stops a second start from restarting an animation already in
            // progress, for example when onResume follows updateFloatAwardView.
            if (!((ObjectAnimator) animator).isRunning()) {
                ((ObjectAnimator) animator).start();
            }


        });
    }

    /**
     * Safe to call on views that were never animated, because without a cached ObjectAnimator in
     * the tag nothing happens.
     */
    private void stopFloatAnim(View view) {
        if (view == null) return;

        Object animator = view.getTag();
        if (!(animator instanceof ObjectAnimator)) return;

        ((ObjectAnimator) animator).cancel();
    }

    private void initTaskWallAct() {
        boolean supportActivity = TaskWall.isCoinSupported();

        // When unsupported, the button keeps the visibility set in the layout and gets no click
        // handler.
        if (supportActivity) {
            ironSourceBtn.setVisibility(View.VISIBLE);
            Analytics.getInstance().logEvent3("activity_pendant_show");
            ironSourceBtn.setOnClickListener(v -> {
                Tracker.onClick(v);
                Analytics.getInstance().logEvent3("activity_pendant_click");

                TaskWallActivity.launch(getActivity(), "maintab_pendant");
            });
        }
    }

    /**
     * Loads a native ad into adContainer using the fallback key and the tab banner layout. It is
     * called from initView, onMyResume and onNotifyRefresh, so the slot reloads on each of them.
     */
    private void loadFLAd() {
        AdManager.showNativeAd(getActivity(), adContainer, AdConfig.getFallbackKey9(), AdConfig.getTabBannerLayout(), new AdCallback() {
            @Override
            public AdManager.AdScence getScene() {
                return AdManager.AdScence.SWITCH_TAB;
            }
        });
    }

    /**
     * Two sources drive ivLaz: OfferWallManager state and the AdjoeManager validity callback.
     * Whichever fires last decides its click handler.
     */
    private void handleLazada() {
        OfferWallManager.INSTANCE.getOfferWallStateLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(@Nullable Object statusO) {
                OfferWallState status = (OfferWallState) statusO;
                updateLazadaState(status);
            }

            private void updateLazadaState(OfferWallState state) {
                DebugLog.log("appMetaData.isInitOK() =" + state.getEnabled());

                if (state.getEnabled()) {
                    ivLaz.setVisibility(View.VISIBLE);
                    ivLaz.setOnClickListener(MainFragment.this::onClick);
                } else {
                    // INVISIBLE keeps the icon's layout space, so surrounding views do not shift
                    // when the offerwall toggles.
                    ivLaz.setVisibility(View.INVISIBLE);
                }
            }
        });

        //只针对US,FR展示
        listener = new AdjoeManager.OfferWallListener() {
            @Override
            public void onOfferWallValid(boolean valid) {
                // This is a substring test on the literal "US,FR", so country ids US and FR pass.
                // This path only ever shows ivLaz, never hides it, and it installs
                // LazadaClickListener in place of MainFragment.onClick.
                if (valid && "US,FR".contains(UserInfoStore.getCountryId())) {
                    ivLaz.setVisibility(View.VISIBLE);
                    ivLaz.setOnClickListener(new LazadaClickListener(MainFragment.this));
                }
            }
        };
        AdjoeManager.addListener(listener);
    }

    @Override
    protected void initData() {
        // The ViewModel is scoped to this fragment, so it survives configuration changes alongside
        // the fragment instance.
        inviteViewModel = new ViewModelProvider(this).get(InviteViewModel.class);
    }

    private InviteViewModel inviteViewModel;

    /**
     * Reuses a RunFragment the child manager already holds in step_layout, for example after
     * recreation, before creating one from FragmentRoutes. The cast assumes the routed fragment is
     * a RunFragment. commitAllowingStateLoss avoids throwing if the state was already saved.
     */
    private synchronized void addStepFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (stepFragment == null) {
            stepFragment = (RunFragment) getChildFragmentManager().findFragmentById(R.id.step_layout);
        }
        if (stepFragment == null) {
            stepFragment = (RunFragment) FragmentRoutes.getStepFragment();
            transaction.add(R.id.step_layout, stepFragment);
        } else {
            transaction.show(stepFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same reuse-or-add pattern as addStepFragment, applied to home_earnmoney_layout.
     */
    private synchronized void addHomeEarnFragment() {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (homeEarnFragment == null) {
            homeEarnFragment = getChildFragmentManager().findFragmentById(R.id.home_earnmoney_layout);
        }
        if (homeEarnFragment == null) {

            homeEarnFragment = FragmentRoutes.getHomeEarnFragment();
            transaction.add(R.id.home_earnmoney_layout, homeEarnFragment);
        } else {
            transaction.show(homeEarnFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onMyResume() {
        super.onMyResume();
        // The custom resume callback is forwarded because the children do not receive onMyResume
        // by themselves; the earn fragment is cast to BFragment.
        if (homeEarnFragment != null) {
            ((BFragment) homeEarnFragment).onMyResume();
        }
        if (stepFragment != null) {
            stepFragment.onMyResume();
        }
        loadFLAd();
    }

    @Override
    public void onClick(View v) {
        Tracker.onClick(v);
        int i = v.getId();
        if (i == R.id.iv_laz) {
            // The AdjoeManager offerwall opens only when the country passes the US,FR substring
            // test and offerWallValid is Boolean.TRUE; otherwise OfferWallManager opens its wall
            // with the main_float source tag.
            if ("US,FR".contains(UserInfoStore.getCountryId()) && Boolean.TRUE == AdjoeManager.offerWallValid) {
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    AdjoeManager.showOfferwall(activity);
                }
            } else {
                OfferWallManager.INSTANCE.openOfferWall(getActivity(), "main_float");
            }

        }

    }

    /**
     * Refresh requests from RefreshListener only reload the native ad slot.
     */
    @Override
    public void onNotifyRefresh() {
        DebugLog.log(" 刷新Native广告");
        loadFLAd();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAdMaticooIfNeed();

        // This unregisters the listener added in handleLazada, so AdjoeManager no longer holds a
        // reference to this fragment.
        AdjoeManager.removeListener(listener);
    }

    /**
     * Registered by the balance observer once the feature is enabled. It mirrors the StatsRecord
     * count into the coin label and the stored diamond count into the diamond label.
     */
    private final Observer observer_ofAmazon = new Observer() {
        @Override
        public void onChanged(@Nullable Object data) {
            if (data == null) return;
            StatsRecord statsRecord = (StatsRecord) data;

            if (tv_coin_float == null || tv_dia_float == null) return;

            // Appending an empty string turns the numbers into text for setText.
            tv_coin_float.setText(statsRecord.getCount() + "");
            tv_dia_float.setText(UserInfoStore.getDiamondCount() + "");

        }
    };
}
