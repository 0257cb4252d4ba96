/*
 * Binds the views a RewardCoinHomeFragment reads into its fields and routes clicks on four ids to
 * its onViewClick through debouncing listeners. Every lookup is required, so a missing id or a
 * view of the wrong class throws during construction. unbind clears the fragment's fields, then
 * removes the four listeners, and a second call throws.
 */
package com.dorbetec.reward.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;
import com.dorbetec.reward.amazon.AmazonProgressView;

public class RewardCoinHomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, which uses null to detect a repeated call.
   */
  private RewardCoinHomeFragment target;

  /**
   * The click views are kept here so unbind can remove their listeners. step_competition, spinner
   * and scratch exist only in these fields.
   */
  private View viewGoEarning;

  private View viewStepCompetition;

  private View viewSpinner;

  private View viewScratch;

  public RewardCoinHomeFragment_ViewBinding(final RewardCoinHomeFragment target, View source) {
    this.target = target;

    View view;
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    target.stepCompetitionCountTv = Utils.findRequiredViewAsType(source, R.id.step_competition_count, "field 'stepCompetitionCountTv'", TextView.class);
    target.spinnerCountTv = Utils.findRequiredViewAsType(source, R.id.spinner_count, "field 'spinnerCountTv'", TextView.class);
    target.scratchCountTv = Utils.findRequiredViewAsType(source, R.id.scratch_count, "field 'scratchCountTv'", TextView.class);
    // go_earning is both a field and a click source, so one View fills target.go_earning and
    // viewGoEarning.
    view = Utils.findRequiredView(source, R.id.go_earning, "field 'go_earning' and method 'onViewClick'");
    target.go_earning = view;
    viewGoEarning = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.go_earning_group = Utils.findRequiredViewAsType(source, R.id.go_earning_group, "field 'go_earning_group'", ConstraintLayout.class);
    target.amazon_progress_view = Utils.findRequiredViewAsType(source, R.id.amazon_progress_view, "field 'amazon_progress_view'", AmazonProgressView.class);
    // Bound only for clicks; onViewClick tells it apart by R.id.step_competition.
    view = Utils.findRequiredView(source, R.id.step_competition, "method 'onViewClick'");
    viewStepCompetition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spinner, "method 'onViewClick'");
    viewSpinner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.scratch, "method 'onViewClick'");
    viewScratch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy is taken so the fields below can be nulled after this.target is cleared.
    RewardCoinHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point = null;
    target.stepCompetitionCountTv = null;
    target.spinnerCountTv = null;
    target.scratchCountTv = null;
    target.go_earning = null;
    target.go_earning_group = null;
    target.amazon_progress_view = null;

    // Detaching each listener releases the captured fragment from views that may outlive it.
    viewGoEarning.setOnClickListener(null);
    viewGoEarning = null;
    viewStepCompetition.setOnClickListener(null);
    viewStepCompetition = null;
    viewSpinner.setOnClickListener(null);
    viewSpinner = null;
    viewScratch.setOnClickListener(null);
    viewScratch = null;
  }
}
