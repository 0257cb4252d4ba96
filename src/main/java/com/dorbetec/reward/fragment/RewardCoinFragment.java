/*
 * Earn tab showing the coin balance, a weekly check-in row, game banners with participant counts,
 * an offer-wall banner, a withdraw or store card and a native ad. initView observes three LiveData
 * sources tied to the view lifecycle. Coin stats update the balance and rate title, the offer-wall
 * state shows or hides that banner, and the check-in history redraws the seven day cells. Resume
 * paths refresh the participant counters, and onMyResume and onNotifyRefresh also reload the
 * native ad. For organic users (per AttributionTracker), the currency conversion, rules icon and
 * rate title are hidden and withdraw becomes the medal store.
 */
package com.dorbetec.reward.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.ads.AdConfig;
import app.analytics.AttributionTracker;
import app.refresh.RefreshListener;
import app.model2.StatsRecord;
import app.oblatix.JoinUserCounter;
import app.oblatix.SpannableBuilder;
import app.user2.UserInfoStore;
import app.offerwall3.OfferWallManager;
import app.offerwall3.OfferWallState;
import app.analytics2.Analytics;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bytedance.applog.tracker.Tracker;
import com.dorbetec.baselib.act.BFragment;
import com.dorbetec.baselib.ad.AdCallback;
import com.dorbetec.baselib.ad.AdManager;
import com.dorbetec.baselib.db.Sign;
import com.dorbetec.baselib.livedata.SingletonLiveData;
import com.dorbetec.baselib.utils.DebugLog;
import com.dorbetec.baselib.utils.DateTimeUtils;
import com.dorbetec.baselib.utils.DisplayUtils;
import com.dorbetec.baselib.utils.NumberFormatUtils;
import com.dorbetec.baselib.view.ClickAbleCardView;
import com.dorbetec.reward.R;
import com.dorbetec.reward.activity.GuaKaActivity;
import com.dorbetec.reward.activity.WithdrawActivity;
import com.dorbetec.reward.activity.ZhuanPanAct;
import com.dorbetec.reward.aface.MedalStoreAct;
import com.dorbetec.reward.dialog.EarnRuleDialog;
import com.dorbetec.reward.helper.contries.CountryConfig;
import com.dorbetec.reward.manager.RewardConfigResolver;
import com.dorbetec.reward.sign.CheckInResultDialog;
import com.dorbetec.reward.sign.SignDialog;
import com.dorbetec.reward.tigermachine.activity.LHJActivity;

import java.util.List;

/**
 * 金币奖励功能区
 */
public class RewardCoinFragment extends BFragment implements RefreshListener {
    @BindView(R.id.go_lazada)
    ConstraintLayout goLazada;
    @BindView(R.id.point)
    TextView point;

    @BindView(R.id.cl_normal)
    ConstraintLayout clNormal;
    @BindView(R.id.card_withdraw)
    ClickAbleCardView cardWithdraw;
    @BindView(R.id.ad_container)
    ViewGroup adContainer;
    @BindView(R.id.my_point_title)
    TextView pointTitle;
    @BindView(R.id.lazada_count)
    TextView lazadaPerson;
    @BindView(R.id.step_competition_count)
    TextView stepCompetitionPerson;
    @BindView(R.id.spinner_count)
    TextView luckyWheelPerson;
    @BindView(R.id.scratch_count)
    TextView scratchPerson;
    @BindView(R.id.step_competition_reward)
    TextView stepReward;
    @BindView(R.id.spinner_reward)
    TextView spinnerReward;
    @BindView(R.id.scratch_reward)
    TextView scratchReward;
    /**
     * The four day arrays share one Sunday-to-Saturday order and are indexed together in
     * updateSignView, so their id lists must stay aligned with each other and with the weekday
     * index.
     */
    @BindViews({R.id.ll_signed_sun, R.id.ll_signed_mon, R.id.ll_signed_tue, R.id.ll_signed_wed, R.id.ll_signed_thu, R.id.ll_signed_fri, R.id.ll_signed_sat})
    LinearLayout[] llSignedCovers;
    @BindViews({R.id.ll_sun, R.id.ll_mon, R.id.ll_tue, R.id.ll_wed, R.id.ll_thu, R.id.ll_fri, R.id.ll_sat})
    LinearLayoutCompat[] llSigns;
    @BindViews({R.id.tv_coin_sun, R.id.tv_coin_mon, R.id.tv_coin_tue, R.id.tv_coin_wed, R.id.tv_coin_thu, R.id.tv_coin_fri, R.id.tv_coin_sat})
    TextView[] tvSigns;
    @BindViews({R.id.tv_week_sun, R.id.tv_week_mon, R.id.tv_week_tue, R.id.tv_week_wed, R.id.tv_week_thu, R.id.tv_week_fri, R.id.tv_week_sat})
    TextView[] tvWeekSigns;
    @BindView(R.id.iv_earnInfo)
    View iv_earnInfo;
    @BindView(R.id.tv_withdraw)
    TextView tv_withdraw;

    @Override
    protected int initLayout() {
        return R.layout.earn_fragment;
    }

    @Override
    protected void initView(View view) {
        // Top padding equal to the status bar height keeps the content below the status bar.
        view.setPadding(0, DisplayUtils.getStatusBarHeight(getContext()), 0, 0);

        SingletonLiveData.getInstance().observe(getViewLifecycleOwner(), new Observer<StatsRecord>() {
            @Override
            public void onChanged(StatsRecord statsRecord) {
                // A null record leaves the previously shown text in place.
                if (statsRecord == null)
                    return;
                int coin = statsRecord.getCount();
                CountryConfig currentConfig = CountryConfig.forCountryCode(UserInfoStore.getCountryId());
                // Two versions of the balance are built: one adds a newline and the balance
                // converted by the country's formatCoins, the other shows the coin count alone.
                // Organic users get the second.
                CharSequence spannedCoins = new SpannableBuilder()
                        .appendWithAppearance(requireActivity(), getString(R.string._d, coin), R.style.textEarningCoins)
                        .append(getString(R.string.coin)).append("\n=").append(currentConfig.formatCoins((double) coin))
                        .build();
                CharSequence spannedCoinsNoCurrency = new SpannableBuilder()
                        .appendWithAppearance(requireActivity(), getString(R.string._d, coin), R.style.textEarningCoins)
                        .append(getString(R.string.coin))
                        .build();
                point.setText(AttributionTracker.isOrganic() ? spannedCoinsNoCurrency : spannedCoins);

                // The title line combines the country's coins exchange rate, the coin label and
                // the currency symbol through the my_ponts format string.
                int pointStarts = currentConfig.getExchangeRate("coins");
                String coinString = getString(R.string.my_ponts, pointStarts, getString(R.string.coin), currentConfig.getCurrencySymbol());
                CharSequence text = new SpannableBuilder()
                        .appendWithAppearance(requireActivity(), getString(R.string.my_coins), R.style.textMyCoinBold)
                        .append(coinString).build();
                pointTitle.setText(text);
            }
        });

        OfferWallManager.INSTANCE.getOfferWallStateLiveData().observe(getViewLifecycleOwner(), new Observer<OfferWallState>() {
            @Override
            public void onChanged(OfferWallState offerWallState) {
                handleState(offerWallState);
            }

            public void handleState(OfferWallState offerWallState) {
                DebugLog.log("appMetaData.isInitOK =" + offerWallState.getEnabled());
                // The click listener is set only when the offer wall is enabled, and it opens the
                // wall with the earn_banner placement; otherwise the banner is just hidden.
                if (offerWallState.getEnabled()) {
                    goLazada.setVisibility(View.VISIBLE);
                    goLazada.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Tracker.onClick(v);
                            OfferWallManager.INSTANCE.openOfferWall(getActivity(), "earn_banner");
                        }
                    });
                } else {
                    goLazada.setVisibility(View.GONE);
                }
            }
        });
        iv_earnInfo.setVisibility(AttributionTracker.isOrganic() ? View.GONE : View.VISIBLE);
        tv_withdraw.setText(getString(AttributionTracker.isOrganic() ? R.string.store : R.string.withdraw));
        pointTitle.setVisibility(AttributionTracker.isOrganic() ? View.GONE : View.VISIBLE);
        cardWithdraw.setVisibility(View.VISIBLE);
        // Organic users go to the medal store and others to WithdrawActivity, matching the label
        // set above.
        cardWithdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (AttributionTracker.isOrganic()) { // 奖牌商店
                    MedalStoreAct.Companion.start(getActivity());
                } else {
                    startActivity(new Intent(v.getContext(), WithdrawActivity.class));
                }
            }
        });

        // Every change to the check-in history redraws the whole week.
        SignDialog.getSignHistory(getActivity()).observe(getViewLifecycleOwner(), new Observer<List<Sign>>() {
            @Override
            public void onChanged(List<Sign> signs) {
                handleSigns(signs);
            }

            public void handleSigns(List<Sign> signs) {
                updateSignView(signs);
            }
        });
    }

    /**
     * Colours each of the seven cells by its position relative to today. Example: today at index 3
     * with no check-in yet. Cell 3 gets the highlighted today style. Cells 0 to 2 are greyed and
     * show the signed cover if the history holds the date 3, 2 or 1 days back. Cells 4 to 6 keep
     * the normal accent style. Once today is signed, today's cell falls into the past branch and
     * is checked against today's own date.
     */
    private void updateSignView(List<Sign> signHistory) {
        DebugLog.log("更新签到信息 = " + signHistory.toString());
        long todayMillis = System.currentTimeMillis();
        int dayOfWeek = DateTimeUtils.todayIsoWeekday();
        // A value of 7 becomes 0, the first (Sunday) cell of the arrays, so the index stays within
        // 0..6.
        if (dayOfWeek > 6) {
            dayOfWeek = 0;
        }
        boolean isSigned = SignDialog.isSignedToday();
        for (int i = 0; i < llSigns.length; i++) {
            if (i == dayOfWeek && !isSigned) { //当天没有签到
                llSigns[i].setBackgroundResource(R.drawable.earn_sign_item_bg_today);
                tvSigns[i].setTextColor(Color.parseColor("#FFFFFF"));
                tvWeekSigns[i].setTextColor(Color.parseColor("#80FFFFFF"));
                llSignedCovers[i].setVisibility(View.GONE);
            } else if (i <= dayOfWeek) {
                // 之前
                boolean futureSigned = isSigned(signHistory, todayMillis - (dayOfWeek - i) * 86400000L);
                llSignedCovers[i].setVisibility(futureSigned ? View.VISIBLE : View.GONE);
                llSigns[i].setBackgroundResource(R.drawable.earn_sign_item_bg_disable);
                tvSigns[i].setTextColor(Color.parseColor("#769895"));
                tvWeekSigns[i].setTextColor(Color.parseColor("#80769895"));
            } else {
                llSignedCovers[i].setVisibility(View.GONE);
                llSigns[i].setBackgroundResource(R.drawable.earn_sign_item_bg_normal);
                tvSigns[i].setTextColor(getResources().getColor(R.color.colorAccent));
                tvWeekSigns[i].setTextColor(getResources().getColor(R.color.colorAccent_half));
            }
            // Every cell shows the same figure, the maximum check-in reward.
            tvSigns[i].setText("" + RewardConfigResolver.getMaxCheckInPoint());
        }

        // Only today's cell opens a dialog: the check-in dialog while today is unsigned, otherwise
        // the check-in result. The signed state is read again at tap time rather than taken from
        // isSigned above.
        llSigns[dayOfWeek].setOnClickListener(v -> {
            if (!SignDialog.isSignedToday()) {
                new SignDialog(getActivity()).showDialog(getActivity(), true, null);
            }else {
                new CheckInResultDialog(getActivity()).showIfAlive(getActivity());
            }
        });
    }

    /**
     * Returns true when any history entry's date equals Sign.formatDate of the given time; a null
     * or empty history gives false.
     */
    private boolean isSigned(List<Sign> signHistory, long millis) {
        if (signHistory == null || signHistory.isEmpty())
            return false;
        for (Sign h: signHistory) {
            if (TextUtils.equals(h.date, Sign.formatDate(millis))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onMyResume() {
        // onMyResume refreshes the counters and also reloads the ad, while onResume below only
        // refreshes the counters.
        super.onMyResume();
        updateLayoutInfo();
        loadNative();
    }

    private void loadNative() {
        // Skipped when the container view is not bound. The ad is shown in the tab-switch scene
        // with the fallback key and tab banner layout from AdConfig.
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
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        updateLayoutInfo();
    }

    private void updateLayoutInfo() {
        // updateUserNumbers runs before the getters so the four counters show the freshly updated
        // numbers.
        JoinUserCounter.updateUserNumbers();
        stepCompetitionPerson.setText(JoinUserCounter.getStepCompetitionUserNumber());
        luckyWheelPerson.setText(JoinUserCounter.getSpinnerUserNumber());
        scratchPerson.setText(JoinUserCounter.getScratchUserNumber());
        lazadaPerson.setText(JoinUserCounter.getLazadaUserNumber());

        // The three reward labels always show 50000, grouped by NumberFormatUtils.formatThousands.
        stepReward.setText(NumberFormatUtils.formatThousands("50000"));
        spinnerReward.setText(NumberFormatUtils.formatThousands("50000"));
        scratchReward.setText(NumberFormatUtils.formatThousands("50000"));
    }

    @OnClick({R.id.iv_earnInfo, R.id.go_step_competition, R.id.go_lucky_wheel, R.id.go_scratch})
    public void onViewClick(View view) {
        // The go_step_competition banner is logged as the tiger machine banner and opens
        // LHJActivity; the rules icon opens EarnRuleDialog without logging.
        int id = view.getId();
        if (id == R.id.go_step_competition) {
            Analytics.getInstance().logEvent3("tiger_machine_banner_click");
            startActivity(new Intent(getActivity(), LHJActivity.class));
        } else if (id == R.id.iv_earnInfo) {
            new EarnRuleDialog(getActivity()).showSafely(getActivity());
        } else if (id == R.id.go_lucky_wheel) {
            Analytics.getInstance().logEvent3("spinner_banner_click");
            startActivity(new Intent(getActivity(), ZhuanPanAct.class));
        } else if (id == R.id.go_scratch) {
            Analytics.getInstance().logEvent3("scratch_card_banner_click");
            startActivity(new Intent(getActivity(), GuaKaActivity.class));
        }
    }

    @Override
    public void onNotifyRefresh() {
        // A refresh request from RefreshListener only reloads the native ad.
        DebugLog.log(" 刷新native");
        loadNative();
    }
}
