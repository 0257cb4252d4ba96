/*
 * Looks up the fragment's views in an inflated layout, stores them in the fragment's fields and
 * wires three buttons to the fragment's click handlers. The constructor does all the binding in
 * one pass. unbind() undoes it by clearing those fields and removing the listeners. The two
 * methods must run in that order, and unbind() works only once.
 */
package com.dorbetec.step.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.step.R;
import com.dorbetec.step.view.RunBigProcessView;
import com.dorbetec.step.view.RunDayProcessView;

public class RunFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a second unbind() call is detected.
   */
  private RunFragment target;

  /**
   * The button views are kept here only so unbind() can remove their click listeners; the fragment
   * keeps no reference to the funcs button.
   */
  private View btnOnOffView;

  private View btnStepAwardView;

  private View btnFuncsView;

  /**
   * Each required lookup fails with the quoted field or method text when its id is missing from
   * source, so the layout must contain every id used here.
   */
  public RunFragment_ViewBinding(final RunFragment target, View source) {
    this.target = target;

    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tvStep'", TextView.class);
    View view;
    // The view is looked up once and then used both as the btnOnOff field and as the click target,
    // so one instance serves both.
    view = Utils.findRequiredView(source, R.id.btn_on_off_count, "field 'btnOnOff' and method 'onClick'");
    target.btnOnOff = Utils.castView(view, R.id.btn_on_off_count, "field 'btnOnOff'", TextView.class);
    btnOnOffView = view;
    // Both this button and the step award button call the same onClick(View), so the fragment must
    // tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvStepGoalValue = Utils.findRequiredViewAsType(source, R.id.tv_step_goal_value, "field 'tvStepGoalValue'", TextView.class);
    target.tvDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tvDistanceValue'", TextView.class);
    target.tvKcalValue = Utils.findRequiredViewAsType(source, R.id.tv_kcal_value, "field 'tvKcalValue'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
    target.stepProcess = Utils.findRequiredViewAsType(source, R.id.step_process, "field 'stepProcess'", RunBigProcessView.class);
    target.tvAverage = Utils.findRequiredViewAsType(source, R.id.tv_average, "field 'tvAverage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_step_award, "field 'btn_step_award' and method 'onClick'");
    target.btn_step_award = Utils.castView(view, R.id.btn_step_award, "field 'btn_step_award'", ClickAbleTextView.class);
    btnStepAwardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This button gets a listener but no field, and its handler takes no view argument.
    view = Utils.findRequiredView(source, R.id.btn_funcs, "method 'onViewClicked'");
    btnFuncsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // process_7 comes first, so index 0 holds day 7 and indexes 1 to 6 hold days 1 to 6; the two
    // arrays below use the same order, so one index refers to the same day in all three.
    target.weekProcesses = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.process_7, "field 'weekProcesses'", RunDayProcessView.class), Utils.findRequiredViewAsType(source, R.id.process_1, "field 'weekProcesses'", RunDayProcessView.class), Utils.findRequiredViewAsType(source, R.id.process_2, "field 'weekProcesses'", RunDayProcessView.class), Utils.findRequiredViewAsType(source, R.id.process_3, "field 'weekProcesses'", RunDayProcessView.class), Utils.findRequiredViewAsType(source, R.id.process_4, "field 'weekProcesses'", RunDayProcessView.class), Utils.findRequiredViewAsType(source, R.id.process_5, "field 'weekProcesses'", RunDayProcessView.class), Utils.findRequiredViewAsType(source, R.id.process_6, "field 'weekProcesses'", RunDayProcessView.class));
    target.weekLLProcesses = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.ll_process_7, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_1, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_2, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_3, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_4, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_5, "field 'weekLLProcesses'", LinearLayout.class), Utils.findRequiredViewAsType(source, R.id.ll_process_6, "field 'weekLLProcesses'", LinearLayout.class));
    target.tvWeekProcesses = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_process_7, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_1, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_2, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_3, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_4, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_5, "field 'tvWeekProcesses'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_process_6, "field 'tvWeekProcesses'", TextView.class));
  }

  @Override
  public void unbind() {
    RunFragment target = this.target;
    // A second call finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep = null;
    target.btnOnOff = null;
    target.tvStepGoalValue = null;
    target.tvDistanceValue = null;
    target.tvKcalValue = null;
    target.tvTimeValue = null;
    target.stepProcess = null;
    target.tvAverage = null;
    target.btn_step_award = null;
    target.weekProcesses = null;
    target.weekLLProcesses = null;
    target.tvWeekProcesses = null;

    // Removing the listeners stops later clicks from reaching a fragment whose view fields are now
    // null.
    btnOnOffView.setOnClickListener(null);
    btnOnOffView = null;
    btnStepAwardView.setOnClickListener(null);
    btnStepAwardView = null;
    btnFuncsView.setOnClickListener(null);
    btnFuncsView = null;
  }
}
