/*
 * Drives the earn tab. It shows the coin and diamond balances, join counts for each game entry, a
 * seven-slot weekly check-in strip, offer-wall entries, an invite pendant and a native ad.
 * initView wires LiveData observers tied to the view lifecycle, plus an AdjoeManager listener that
 * stays registered until onDestroy removes it. Sign-history updates flow into updateSignView,
 * which styles each day slot by matching its date against stored Sign records through isSigned.
 * Both resume callbacks refresh the join counts, and onMyResume and onNotifyRefresh also reload
 * the native ad into adContainer.
 */
package com.dorbetec.reward.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;

import app.analytics2.Analytics;
import app.oblatix.JoinUserCounter;
import app.model2.StatsRecord;
import app.offerwall3.OfferWallManager;
import app.offerwall3.OfferWallState;
import app.ads.AdConfig;
import app.refresh.RefreshListener;
import app.user2.UserInfoStore;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.db.Sign;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.AdjoeManager;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.DisplayUtils;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.DiamondWithdrawActivity;
import com.dorbetec.reward.activity.GuaKaActivity;
import com.dorbetec.reward.activity.TaskWallActivity;
import com.dorbetec.reward.activity.WithdrawActivity;
import com.dorbetec.reward.activity.ZhuanPanAct;
import com.dorbetec.reward.invite.InviteManager;
import com.dorbetec.reward.manager.RewardConfigResolver;
import com.dorbetec.reward.sign.CheckInResultDialog;
import com.dorbetec.reward.sign.SignDialog;
import com.dorbetec.reward.tigermachine.activity.LHJActivity;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.List;

/**
 * Implementing RefreshListener lets the host ask this tab to reload its native ad through
 * onNotifyRefresh.
 */
public class RewardCoinFragmentBR extends BFragment implements RefreshListener {

    @BindView(R.id.point)
    TextView point;
    @BindView(R.id.diamond)
    TextView diamond;
    @BindView(R.id.step_competition_count_appmeta)
    TextView stepCompetitionPerson_appmeta;
    @BindView(R.id.spinner_count_appmeta)
    TextView luckyWheelPerson_appmeta;
    @BindView(R.id.scratch_count_appmeta)
    TextView scratchPerson_appmeta;
    @BindView(R.id.win_money_count)
    TextView lazadaPerson_appmeta;
    @BindView(R.id.earn_with_app_count_appmeta)
    TextView earnAppCount_appmeta;
    @BindView(R.id.daily_rewards_count_appmeta)
    TextView dRewardsCount_appmeta;
    /**
     * The four day arrays share one index, from 0 for Sunday to 6 for Saturday, following the id
     * order. updateSignView relies on each array holding seven entries in that order.
     */
    @BindViews({R.id.ll_signed_sun, R.id.ll_signed_mon, R.id.ll_signed_tue, R.id.ll_signed_wed,
            R.id.ll_signed_thu, R.id.ll_signed_fri, R.id.ll_signed_sat})
    LinearLayout[] llSignedCovers;
    @BindViews({R.id.tv_coin_sun, R.id.tv_coin_mon, R.id.tv_coin_tue, R.id.tv_coin_wed,
            R.id.tv_coin_thu, R.id.tv_coin_fri, R.id.tv_coin_sat})
    TextView[] tvSigns;
    @BindViews({R.id.tv_week_sun, R.id.tv_week_mon, R.id.tv_week_tue, R.id.tv_week_wed,
            R.id.tv_week_thu, R.id.tv_week_fri, R.id.tv_week_sat})
    TextView[] tvWeekSigns;
    @BindViews({R.id.ll_sun, R.id.ll_mon, R.id.ll_tue, R.id.ll_wed,
            R.id.ll_thu, R.id.ll_fri, R.id.ll_sat})
    LinearLayoutCompat[] llSigns;
    @BindView(R.id.ad_container)
    ViewGroup adContainer;
    /**
     * These are looked up by id in initView rather than bound by the annotations, so unbind never
     * clears them.
     */
    View goLazada, daily_rewards_group, cl_act_group, win_money_group, earn_with_app_group, earn_with_app_group_in, earn_with_app_group_ue;
    TextView tvAdjoeHintUe;
    @Override
    protected int initLayout() {
        return R.layout.earn_fragment_br;
    }


    @Override
    protected void initData() {

    }

    /**
     * Cover image on the plain offer-wall group. It is shown only when
     * AdjoeManager.offerWallSupported is set.
     */
    private ImageView iv_br_adjoe_cover;


    @Override
    protected void initView(View view) {
        view.findViewById(R.id.cl_normal_appmeta).setVisibility(View.VISIBLE);
        goLazada = view.findViewById(R.id.win_money_group);
        cl_act_group = view.findViewById(R.id.cl_act_group);
        earn_with_app_group = view.findViewById(R.id.earn_with_app_group_appmeta);
        earn_with_app_group_in = view.findViewById(R.id.earn_with_app_group_appmeta_in);
        earn_with_app_group_ue = view.findViewById(R.id.earn_with_app_group_appmeta_ue);
        tvAdjoeHintUe = view.findViewById(R.id.tvAdjoeHintUe);
        iv_br_adjoe_cover = view.findViewById(R.id.iv_br_adjoe_cover);
        DebugLog.log(" earn_with_app_group = " + earn_with_app_group.hashCode());
        daily_rewards_group = view.findViewById(R.id.daily_rewards_group_appmeta);
        // Tapping the invite pendant logs a click event with result "0" and opens the invite
        // scene. Its visibility is driven by InviteManager.interceptedLiveData below.
        LottieAnimationView entranceView = view.findViewById(R.id.lav_invite_entrance);
        entranceView.setOnClickListener(v->{
            HashMap<String, String> props = new HashMap<>();
            props.put("h5_user_pendant_click_result", "0");
            Analytics.getInstance().logEvent2("h5_user_pendant_click", props);
            InviteManager.showInviteScene();
        });
        // Observing with the view lifecycle owner detaches each observer when the view is
        // destroyed, so observers from an old view stop firing.
        InviteManager.interceptedLiveData.observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                updateEntrance((Boolean) o);
            }

            public void updateEntrance(Boolean isShowInvite) {
                // A true value logs the show event on every emission, not only the first time the
                // pendant appears.
                if (isShowInvite) {
                    Analytics.getInstance().logEvent3("h5_user_pendant_show");
                    entranceView.setVisibility(View.VISIBLE);
                } else {
                    entranceView.setVisibility(View.GONE);
                }
            }
        });
        // A top padding equal to the status bar height keeps the content from drawing under the
        // status bar.
        view.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);
        SingletonLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                // Null emissions are ignored. Otherwise the coin count comes from the record,
                // while the diamond count is read from UserInfoStore at that moment, so diamonds
                // refresh only when a StatsRecord arrives.
                if (o == null) return;
                StatsRecord statsRecord = (StatsRecord) o;
                int coins = statsRecord.getCount();
                RewardCoinFragmentBR.this.point.setText(coins + "");
                RewardCoinFragmentBR.this.diamond.setText(UserInfoStore.getDiamondCount() + "");
            }
        });
        OfferWallManager.INSTANCE.getOfferWallStateLiveData().observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                updateGoLazada((OfferWallState) o);
            }

            public void updateGoLazada(OfferWallState offerWallState) {
                // Each enabled state installs a fresh click listener that opens the offer wall
                // with the "earn_br_banner" tag. A disabled state hides the entry.
                if (offerWallState.getEnabled()) {
                    goLazada.setVisibility(View.VISIBLE);
                    goLazada.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            OfferWallManager.INSTANCE.openOfferWall(getActivity(), "earn_br_banner");
                        }
                    });
                } else {
                    goLazada.setVisibility(View.GONE);
                }
            }

        });

        view.findViewById(R.id.coin_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                startActivitySafely(RewardCoinFragmentBR.this, new Intent(v.getContext(), WithdrawActivity.class));
            }
        });
        view.findViewById(R.id.diamond_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // getActivity() is null once the fragment is detached, and the launch is skipped
                // in that case.
                if (getActivity() != null) {
                    DiamondWithdrawActivity.launch(getActivity());
                }
            }
        });
        // Every new sign-history list repaints the whole week strip.
        SignDialog.getSignHistory(getActivity()).observe(getViewLifecycleOwner(), new Observer() {
            @Override
            public void onChanged(Object o) {
                updateSigns((List<Sign>) o);
            }

            public void updateSigns(List<Sign> signs) {
                updateSignView(signs);
            }
        });
        // The listener is added here and removed in onDestroy. Keep the two calls paired so the
        // manager does not hold the fragment after it is destroyed.
        AdjoeManager.addListener(listener);
        daily_rewards_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (getActivity() != null) {
                    TaskWallActivity.launch(getActivity(), "tabeard");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AdjoeManager.removeListener(listener);
    }

    /**
     * Chooses one of three offer-wall entries when validity is reported. payoutSupported takes
     * precedence, then rewardSupported, and otherwise the plain group is used. An invalid state
     * hides the whole cl_act_group container. All three entries open the same
     * AdjoeManager.showOfferwall.
     */
    AdjoeManager.OfferWallListener listener = new AdjoeManager.OfferWallListener() {
        @Override
        public void onOfferWallValid(boolean isValid) {
            DebugLog.log(" 是否适合展示 isValid = " + isValid + " earn_with_app_group = " + earn_with_app_group.hashCode());
            if (isValid && earn_with_app_group != null) {
                cl_act_group.setVisibility(View.VISIBLE);
                if (AdjoeManager.payoutSupported) {
                    earn_with_app_group_in.setVisibility(View.VISIBLE);
                    earn_with_app_group_in.setOnClickListener(v -> openOfferwallIn(v));
                } else if (AdjoeManager.rewardSupported) {
                        earn_with_app_group_ue.setVisibility(View.VISIBLE);
                        earn_with_app_group_ue.setOnClickListener(v -> openOfferwallUe(v));
                        // The hint is read back as a plain String, which drops spans from an
                        // earlier call, so styling is applied to fresh text each time. Both spans
                        // cover the first "2x". For a hint "Earn 2x", indexOf gives 5 and the
                        // spans run from 5 to 7.
                        String content = tvAdjoeHintUe.getText().toString();
                        String match = "2x";
                        int matchIndex = content.indexOf(match);
                        SpannableString spannableString = new SpannableString(content);
                        // 45 is an absolute size in pixels, because the one-argument constructor
                        // does not use dip units.
                        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(45);

                        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FFE767"));
                        spannableString.setSpan(sizeSpan, matchIndex, matchIndex + match.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannableString.setSpan(colorSpan, matchIndex, matchIndex + match.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tvAdjoeHintUe.setText(spannableString);
                } else {
                    // The cover image follows offerWallSupported on its own, while the group
                    // itself is always shown in this branch.
                    iv_br_adjoe_cover.setVisibility(AdjoeManager.offerWallSupported ? View.VISIBLE : View.GONE);
                    earn_with_app_group.setVisibility(View.VISIBLE);
                    earn_with_app_group.setOnClickListener(v -> openOfferwall(v));
                }


            } else {
                cl_act_group.setVisibility(View.GONE);
            }
        }

        private void openOfferwallIn(View v) {
                AdjoeManager.showOfferwall(getActivity());
        }

        private void openOfferwallUe(View v) {
            AdjoeManager.showOfferwall(getActivity());
        }

        private void openOfferwall(View v) {
            AdjoeManager.showOfferwall(getActivity());
        }
    };

    /**
     * 更新签到视图
     *
     * @param signs 数据库中已签到数据
     */
    private void updateSignView(List<Sign> signs) {
        // Each of the seven slots gets one of three styles. Today's slot before check-in is
        // highlighted. Today after check-in and all earlier days are dimmed, with a cover shown
        // when that date has a Sign record. Later days use the accent colours. signs must not be
        // null, since toString is called on it.
        DebugLog.log("更新签到信息 = " + signs.toString());
        long currentTimeInMills = System.currentTimeMillis();
        int weekOfDay = DateTimeUtils.todayIsoWeekday();
        // A weekday above 6 is folded to 0, the Sunday slot, while 1 to 6 index the Monday to
        // Saturday slots directly. The strip therefore runs Sunday to Saturday, and on a Sunday no
        // earlier slots exist.
        if (weekOfDay > 6) {
            weekOfDay = 0;
        }
        boolean isSignedToday = SignDialog.isSignedToday();
        for (int index = 0; index < llSigns.length; index++) {
            // Once today is signed, its slot falls to the next branch with an offset of zero days,
            // so its cover appears when today's date is in signs.
            if (index == weekOfDay && !isSignedToday) {
                llSigns[index].setBackgroundResource(R.drawable.earn_sign_item_bg_today);
                tvSigns[index].setTextColor(Color.parseColor("#FFFFFF"));
                tvWeekSigns[index].setTextColor(Color.parseColor("#80FFFFFF"));
                llSignedCovers[index].setVisibility(View.GONE);
            } else if (index <= weekOfDay) {
                // The slot's date is now minus whole days. With weekOfDay 3 and index 1, the check
                // uses now minus 2 × 86400000 = 172800000 ms, then isSigned compares formatted
                // dates.
                boolean isSigned = isSigned(signs, currentTimeInMills - (weekOfDay - index) * 1000L * 60 * 60 * 24);
                llSignedCovers[index].setVisibility(!isSigned ? View.GONE : View.VISIBLE);
                llSigns[index].setBackgroundResource(R.drawable.earn_sign_item_bg_disable);
                tvSigns[index].setTextColor(Color.parseColor("#769895"));
                tvWeekSigns[index].setTextColor(Color.parseColor("#80769895"));
            } else {
                llSignedCovers[index].setVisibility(View.GONE);
                llSigns[index].setBackgroundResource(R.drawable.earn_sign_item_bg_normal);
                tvSigns[index].setTextColor(getResources().getColor(R.color.colorAccent));
                tvWeekSigns[index].setTextColor(getResources().getColor(R.color.colorAccent_half));
            }
            // Every slot shows the same value, the maximum check-in points from
            // RewardConfigResolver, not a per-day amount.
            tvSigns[index].setText("" + RewardConfigResolver.getMaxCheckInPoint());
        }
        // Only today's slot gets a listener, and it is replaced on each update. The listener
        // rechecks the signed state at tap time, opening the sign dialog when today is unsigned
        // and the result dialog otherwise.
        llSigns[weekOfDay].setOnClickListener(view -> {
            if (!SignDialog.isSignedToday()) {
                new SignDialog(getActivity()).showDialog(getActivity(), true, null);
            } else {
                new CheckInResultDialog(getActivity()).showIfAlive(getActivity());
            }
        });
    }

    /**
     * Returns true at the first Sign whose date string equals the formatted target date, so
     * duplicate records make no difference. A null or empty list gives false. The target is
     * formatted again on each loop pass.
     */
    private boolean isSigned(List<Sign> signs, long timeInMills) {
        if (signs == null || signs.isEmpty()) return false;
        for (Sign sign : signs) {
            if (TextUtils.equals(sign.date, Sign.formatDate(timeInMills))) {
                return true;
            }
        }
        return false;
    }

    /**
     * This BFragment hook refreshes the counts and also reloads the native ad, whereas onResume
     * only refreshes the counts.
     */
    @Override
    public void onMyResume() {
        super.onMyResume();
        updateLayoutInfo();
        loadNative();
    }

    private void loadNative() {
        // adContainer is null before the views are bound and after unbind, and the ad request is
        // skipped then. The callback reports the SWITCH_TAB scene to AdManager.
        if (adContainer != null) {
            AdManager.showNativeAd(getActivity(), adContainer, AdConfig.getFallbackKey9(), AdConfig.getTabBannerLayout(), new AdCallback() {
                @Override
                public AdManager.AdScence getScene() {
                    return AdManager.AdScence.SWITCH_TAB;
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLayoutInfo();

    }

    private void updateLayoutInfo() {
        // The numbers are recomputed first so that each getter below returns the refreshed value,
        // which is set as text directly.
        JoinUserCounter.updateUserNumbers();
        stepCompetitionPerson_appmeta.setText(JoinUserCounter.getStepCompetitionUserNumber());
        luckyWheelPerson_appmeta.setText(JoinUserCounter.getSpinnerUserNumber());
        scratchPerson_appmeta.setText(JoinUserCounter.getScratchUserNumber());
        lazadaPerson_appmeta.setText(JoinUserCounter.getLazadaUserNumber());
        earnAppCount_appmeta.setText(JoinUserCounter.getEarnAppUserNumber());
        dRewardsCount_appmeta.setText(JoinUserCounter.getDrewardsUserNumber());
    }

    /**
     * The binding class routes the three game entries here. Each entry logs its own banner event
     * before starting LHJActivity, ZhuanPanAct or GuaKaActivity through startActivitySafely.
     */
    @OnClick({R.id.go_step_competition_group_appmeta, R.id.go_lucky_wheel_group_appmeta, R.id.go_scratch_group_appmeta})
    public void onViewClick(View view) {
        int i = view.getId();
        if (i == R.id.go_step_competition_group_appmeta) {
            Analytics.getInstance().logEvent3("tiger_machine_banner_click");
            startActivitySafely(this, new Intent(getActivity(), LHJActivity.class));
        } else if (i == R.id.go_lucky_wheel_group_appmeta) {
            Analytics.getInstance().logEvent3("spinner_banner_click");
            startActivitySafely(this, new Intent(getActivity(), ZhuanPanAct.class));
        } else if (i == R.id.go_scratch_group_appmeta) {
            Analytics.getInstance().logEvent3("scratch_card_banner_click");
            startActivitySafely(this, new Intent(getActivity(), GuaKaActivity.class));
        }
    }

    /**
     * A refresh request from the host reloads only the native ad and leaves the counts, balances
     * and sign strip as they are.
     */
    @Override
    public void onNotifyRefresh() {
        DebugLog.log(" 刷新native");
        loadNative();
    }

    // Logs the call and starts the activity, skipping a null intent.
    public static void startActivitySafely(RewardCoinFragmentBR fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dorbetec/reward/fragment/RewardCoinFragmentBR;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
