/*
 * Connects RunFragmentClear to its inflated layout. The constructor finds each required view in
 * source by id, casts it, stores it in the fragment's fields, and attaches debounced click
 * listeners that forward to onClick or onViewClicked. The three clickable views are also kept here
 * so that unbind can detach their listeners. unbind clears every field it set and may run only
 * once: target is nulled first, so a second call throws IllegalStateException.
 */
package com.dorbetec.step.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.step.R;
import com.dorbetec.step.view.RunBigProcessView;
import com.dorbetec.step.view.RunDayProcessViewClear;

public class RunFragmentClear_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses this to detect a repeated call.
   */
  private RunFragmentClear target;

  /**
   * Held only so unbind can remove this view's listener.
   */
  private View btnOnOffView;

  private View btnToReportView;

  private View btnFuncsView;

  public RunFragmentClear_ViewBinding(final RunFragmentClear target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method in the error thrown when the id is missing
    // from the layout.
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tvStep'", TextView.class);
    // btn_on_off_count is both a bound field and a click target, so it is looked up once, cast,
    // and then given a listener.
    view = Utils.findRequiredView(source, R.id.btn_on_off_count, "field 'btnOnOff' and method 'onClick'");
    target.btnOnOff = Utils.castView(view, R.id.btn_on_off_count, "field 'btnOnOff'", TextView.class);
    btnOnOffView = view;
    // The debounced listener drops clicks that arrive too close to one already being handled, then
    // forwards to onClick, which tells this button from the report button by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvStepGoalValue = Utils.findRequiredViewAsType(source, R.id.tv_step_goal_value, "field 'tvStepGoalValue'", TextView.class);
    target.tvDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tvDistanceValue'", TextView.class);
    target.tvKcalValue = Utils.findRequiredViewAsType(source, R.id.tv_kcal_value, "field 'tvKcalValue'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
    target.stepProcess = Utils.findRequiredViewAsType(source, R.id.step_process, "field 'stepProcess'", RunBigProcessView.class);
    target.tvStepExRate = Utils.findRequiredViewAsType(source, R.id.tv_step_ex_rate, "field 'tvStepExRate'", TextView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
    // btn_to_report has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.btn_to_report, "method 'onClick'");
    btnToReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_funcs forwards to onViewClicked, which opens the popup menu.
    view = Utils.findRequiredView(source, R.id.btn_funcs, "method 'onViewClicked'");
    btnFuncsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The order of ids fixes the array index: process_1 is index 0 and process_7 is index 6,
    // matching weekIndexToday. Required lookups throw on a missing id, so the filtered array holds
    // seven views.
    target.weekProcesses = Utils.arrayFilteringNull(new RunDayProcessViewClear[] {Utils.findRequiredViewAsType(source, R.id.process_1, "field 'weekProcesses'", RunDayProcessViewClear.class), Utils.findRequiredViewAsType(source, R.id.process_2, "field 'weekProcesses'", RunDayProcessViewClear.class), Utils.findRequiredViewAsType(source, R.id.process_3, "field 'weekProcesses'", RunDayProcessViewClear.class), Utils.findRequiredViewAsType(source, R.id.process_4, "field 'weekProcesses'", RunDayProcessViewClear.class), Utils.findRequiredViewAsType(source, R.id.process_5, "field 'weekProcesses'", RunDayProcessViewClear.class), Utils.findRequiredViewAsType(source, R.id.process_6, "field 'weekProcesses'", RunDayProcessViewClear.class), Utils.findRequiredViewAsType(source, R.id.process_7, "field 'weekProcesses'", RunDayProcessViewClear.class)});
    target.tvWeekProcesses = Utils.arrayFilteringNull(new TextView[] {Utils.findRequiredViewAsType(source, R.id.tv_process_1, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_2, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_3, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_4, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_5, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_6, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_7, "field 'tvWeekProcesses'", TextView.class)});
    target.weekLLProcesses = Utils.arrayFilteringNull(new LinearLayout[] {Utils.findRequiredViewAsType(source, R.id.ll_process_1, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_2, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_3, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_4, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_5, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_6, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_7, "field 'weekLLProcesses'", LinearLayout.class)});
  }

  @Override
  public void unbind() {
    // target is read and nulled before any field is cleared, so the binder is marked cleared
    // before the rest of unbind runs.
    RunFragmentClear target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep = null;
    target.btnOnOff = null;
    target.tvStepGoalValue = null;
    target.tvDistanceValue = null;
    target.tvKcalValue = null;
    target.tvTimeValue = null;
    target.stepProcess = null;
    target.tvStepExRate = null;
    target.tvAverage = null;
    target.adContainer = null;
    target.weekProcesses = null;
    target.tvWeekProcesses = null;
    target.weekLLProcesses = null;

    // Removing the listeners stops these views from calling into the fragment after unbinding.
    btnOnOffView.setOnClickListener(null);
    btnOnOffView = null;
    btnToReportView.setOnClickListener(null);
    btnToReportView = null;
    btnFuncsView.setOnClickListener(null);
    btnFuncsView = null;
  }
}
