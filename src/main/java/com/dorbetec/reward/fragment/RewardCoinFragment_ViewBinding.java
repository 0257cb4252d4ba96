/*
 * Finds the views of a RewardCoinFragment inside a source view, stores them in the fragment's
 * fields and routes clicks on four of them to the fragment's onViewClick. All lookups run once, in
 * the constructor. Each lookup is required, so a missing id or a view of the wrong class makes
 * construction throw rather than leave a field null. unbind undoes the work in two steps: it
 * clears the fragment's fields, then removes the listeners through the references kept here. A
 * second unbind throws.
 */
package com.dorbetec.reward.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.baselib.view.ClickAbleCardView;
import com.dorbetec.reward.R;

public class RewardCoinFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as "already cleared".
   */
  private RewardCoinFragment target;

  /**
   * The four click views are kept here and not only on the target, because unbind needs them to
   * remove listeners. go_step_competition, go_lucky_wheel and go_scratch have no target field at
   * all.
   */
  private View viewIvEarnInfo;

  private View viewGoStepCompetition;

  private View viewGoLuckyWheel;

  private View viewGoScratch;

  public RewardCoinFragment_ViewBinding(final RewardCoinFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if R.id.point is absent or is not a TextView; the quoted text
    // names the field in that error.
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    // This id is both stored as a field and wired for clicks, so the same View goes to
    // target.iv_earnInfo and to viewIvEarnInfo.
    view = Utils.findRequiredView(source, R.id.iv_earnInfo, "field 'iv_earnInfo' and method 'onViewClick'");
    target.iv_earnInfo = view;
    viewIvEarnInfo = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards the view to
    // onViewClick, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.pointTitle = Utils.findRequiredViewAsType(source, R.id.my_point_title, "field 'pointTitle'", TextView.class);
    target.stepCompetitionPerson = Utils.findRequiredViewAsType(source, R.id.step_competition_count, "field 'stepCompetitionPerson'", TextView.class);
    target.luckyWheelPerson = Utils.findRequiredViewAsType(source, R.id.spinner_count, "field 'luckyWheelPerson'", TextView.class);
    target.scratchPerson = Utils.findRequiredViewAsType(source, R.id.scratch_count, "field 'scratchPerson'", TextView.class);
    target.lazadaPerson = Utils.findRequiredViewAsType(source, R.id.lazada_count, "field 'lazadaPerson'", TextView.class);
    target.stepReward = Utils.findRequiredViewAsType(source, R.id.step_competition_reward, "field 'stepReward'", TextView.class);
    target.spinnerReward = Utils.findRequiredViewAsType(source, R.id.spinner_reward, "field 'spinnerReward'", TextView.class);
    target.scratchReward = Utils.findRequiredViewAsType(source, R.id.scratch_reward, "field 'scratchReward'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
    target.cardWithdraw = Utils.findRequiredViewAsType(source, R.id.card_withdraw, "field 'cardWithdraw'", ClickAbleCardView.class);
    target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
    target.clNormal = Utils.findRequiredViewAsType(source, R.id.cl_normal, "field 'clNormal'", ConstraintLayout.class);
    target.goLazada = Utils.findRequiredViewAsType(source, R.id.go_lazada, "field 'goLazada'", ConstraintLayout.class);
    // This view is bound only for its click; nothing on the target refers to it, so its only
    // reference is viewGoStepCompetition.
    view = Utils.findRequiredView(source, R.id.go_step_competition, "method 'onViewClick'");
    viewGoStepCompetition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_lucky_wheel, "method 'onViewClick'");
    viewGoLuckyWheel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_scratch, "method 'onViewClick'");
    viewGoScratch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each lookup is required and so never null, which means arrayFilteringNull always yields
    // seven entries in argument order: index 0 is the Sunday view and index 6 is Saturday. Code
    // that indexes by weekday relies on this order.
    target.llSigns = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_sun, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_mon, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_tue, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_wed, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_thu, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_fri, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_sat, "field 'llSigns'", LinearLayoutCompat.class));
    // The signed-cover array uses the same Sunday-to-Saturday order, so index i here matches index
    // i in llSigns.
    target.llSignedCovers = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.ll_signed_sun, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_mon, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_tue, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_wed, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_thu, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_fri, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_sat, "field 'llSignedCovers'", LinearLayout.class));
    // Coin labels, parallel by index to llSigns and llSignedCovers.
    target.tvSigns = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_coin_sun, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_mon, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_tue, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_wed, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_thu, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_fri, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_sat, "field 'tvSigns'", TextView.class));
    // Weekday labels, parallel by index to the three arrays above.
    target.tvWeekSigns = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_week_sun, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_mon, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_tue, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_wed, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_thu, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_fri, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_sat, "field 'tvWeekSigns'", TextView.class));
  }

  @Override
  public void unbind() {
    // The target is read into a local before this.target is cleared, so the fields below can still
    // be reset. Calling unbind a second time finds null and throws.
    RewardCoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point = null;
    target.iv_earnInfo = null;
    target.pointTitle = null;
    target.stepCompetitionPerson = null;
    target.luckyWheelPerson = null;
    target.scratchPerson = null;
    target.lazadaPerson = null;
    target.stepReward = null;
    target.spinnerReward = null;
    target.scratchReward = null;
    target.adContainer = null;
    target.cardWithdraw = null;
    target.tv_withdraw = null;
    target.clNormal = null;
    target.goLazada = null;
    target.llSigns = null;
    target.llSignedCovers = null;
    target.tvSigns = null;
    target.tvWeekSigns = null;

    // Removing each listener drops the anonymous listener, and with it the captured target, from
    // views that may outlive the fragment.
    viewIvEarnInfo.setOnClickListener(null);
    viewIvEarnInfo = null;
    viewGoStepCompetition.setOnClickListener(null);
    viewGoStepCompetition = null;
    viewGoLuckyWheel.setOnClickListener(null);
    viewGoLuckyWheel = null;
    viewGoScratch.setOnClickListener(null);
    viewGoScratch = null;
  }
}
