/*
 * Connects RewardCoinFragmentBR's annotated fields and its onViewClick handler to the views of its
 * layout. The constructor looks up each required view by id, stores it on the target and routes
 * taps on the three game entries to onViewClick. unbind reverses all of this. The binding keeps
 * the target and the three clickable views so unbind can clear both, and unbind may run only once
 * per instance.
 */
package com.dorbetec.reward.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class RewardCoinFragmentBR_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private RewardCoinFragmentBR target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View stepCompetitionGroup;

  private View luckyWheelGroup;

  private View scratchGroup;

  /**
   * Each findRequired lookup throws if the id is missing from source, so a layout lacking any of
   * these views fails here instead of leaving a null field. The description strings name the field
   * or method in that error.
   */
  public RewardCoinFragmentBR_ViewBinding(final RewardCoinFragmentBR target, View source) {
    this.target = target;

    View view;
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.diamond = Utils.findRequiredViewAsType(source, R.id.diamond, "field 'diamond'", TextView.class);
    target.stepCompetitionPerson_appmeta = Utils.findRequiredViewAsType(source, R.id.step_competition_count_appmeta, "field 'stepCompetitionPerson_appmeta'", TextView.class);
    target.luckyWheelPerson_appmeta = Utils.findRequiredViewAsType(source, R.id.spinner_count_appmeta, "field 'luckyWheelPerson_appmeta'", TextView.class);
    target.scratchPerson_appmeta = Utils.findRequiredViewAsType(source, R.id.scratch_count_appmeta, "field 'scratchPerson_appmeta'", TextView.class);
    target.earnAppCount_appmeta = Utils.findRequiredViewAsType(source, R.id.earn_with_app_count_appmeta, "field 'earnAppCount_appmeta'", TextView.class);
    target.dRewardsCount_appmeta = Utils.findRequiredViewAsType(source, R.id.daily_rewards_count_appmeta, "field 'dRewardsCount_appmeta'", TextView.class);
    target.lazadaPerson_appmeta = Utils.findRequiredViewAsType(source, R.id.win_money_count, "field 'lazadaPerson_appmeta'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.go_step_competition_group_appmeta, "method 'onViewClick'");
    stepCompetitionGroup = view;
    // DebouncingOnClickListener suppresses a tap that follows too closely on a previous one, so a
    // quick double tap starts one activity rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_lucky_wheel_group_appmeta, "method 'onViewClick'");
    luckyWheelGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_scratch_group_appmeta, "method 'onViewClick'");
    scratchGroup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The argument order fixes index 0 as Sunday through 6 as Saturday, which updateSignView
    // depends on. Every lookup is required, so no entry is filtered out and each array has seven
    // elements.
    target.llSigns = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ll_sun, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_mon, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_tue, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_wed, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_thu, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_fri, "field 'llSigns'", LinearLayoutCompat.class),
        Utils.findRequiredViewAsType(source, R.id.ll_sat, "field 'llSigns'", LinearLayoutCompat.class));
    target.llSignedCovers = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ll_signed_sun, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_mon, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_tue, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_wed, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_thu, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_fri, "field 'llSignedCovers'", LinearLayout.class),
        Utils.findRequiredViewAsType(source, R.id.ll_signed_sat, "field 'llSignedCovers'", LinearLayout.class));
    target.tvSigns = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_coin_sun, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_mon, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_tue, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_wed, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_thu, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_fri, "field 'tvSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_coin_sat, "field 'tvSigns'", TextView.class));
    target.tvWeekSigns = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_week_sun, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_mon, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_tue, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_wed, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_thu, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_fri, "field 'tvWeekSigns'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_week_sat, "field 'tvWeekSigns'", TextView.class));
  }

  @Override
  public void unbind() {
    RewardCoinFragmentBR target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the annotated fields are cleared. Views the fragment looked up itself in initView keep
    // their references.
    target.point = null;
    target.diamond = null;
    target.stepCompetitionPerson_appmeta = null;
    target.luckyWheelPerson_appmeta = null;
    target.scratchPerson_appmeta = null;
    target.earnAppCount_appmeta = null;
    target.dRewardsCount_appmeta = null;
    target.lazadaPerson_appmeta = null;
    target.adContainer = null;
    target.llSigns = null;
    target.llSignedCovers = null;
    target.tvSigns = null;
    target.tvWeekSigns = null;

    // Each listener is removed before its view is dropped, so the views no longer reference the
    // target through a click handler.
    stepCompetitionGroup.setOnClickListener(null);
    stepCompetitionGroup = null;
    luckyWheelGroup.setOnClickListener(null);
    luckyWheelGroup = null;
    scratchGroup.setOnClickListener(null);
    scratchGroup = null;
  }
}
