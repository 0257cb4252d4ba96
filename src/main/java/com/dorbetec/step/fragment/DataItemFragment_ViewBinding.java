/*
 * Wires a DataItemFragment to its inflated layout. The constructor looks up each required view by
 * id, stores typed references in the fragment's fields, and attaches click listeners that all
 * forward to the fragment's single onViewClicked handler. Views that only carry a listener are
 * kept in private fields here so unbind can detach them later. The constructor must run after the
 * layout exists. unbind may be called only once, and afterwards the fragment's view fields are
 * null.
 */
package com.dorbetec.step.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.step.R;
import com.dorbetec.step.echarts.EchartsView;

public class DataItemFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; a null value marks the binding as already cleared.
   */
  private DataItemFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other View fields below
   * follow the same pattern.
   */
  private View ivPreView;

  private View ivNextView;

  private View tvStepView;

  private View tvCalorieView;

  private View tvTimeView;

  private View tvDisView;

  private View tvDayView;

  private View tvWeekView;

  private View tvMonthView;

  public DataItemFragment_ViewBinding(final DataItemFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. A layout without tv_date therefore fails here at bind time, rather than later
    // through a null field.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", EchartsView.class);
    target.tvTotalValue = Utils.findRequiredViewAsType(source, R.id.tv_total_value, "field 'tvTotalValue'", TextView.class);
    target.tvAvgValue = Utils.findRequiredViewAsType(source, R.id.tv_avg_value, "field 'tvAvgValue'", TextView.class);
    // The label names both the field and the method, so an error for a missing iv_pre points at
    // both uses.
    view = Utils.findRequiredView(source, R.id.iv_pre, "field 'ivPre' and method 'onViewClicked'");
    target.ivPre = Utils.castView(view, R.id.iv_pre, "field 'ivPre'", ImageView.class);
    ivPreView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released, so a fast double tap calls onViewClicked once. All nine listeners pass the
    // clicked view, so the handler must tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "field 'ivNext' and method 'onViewClicked'");
    target.ivNext = Utils.castView(view, R.id.iv_next, "field 'ivNext'", ImageView.class);
    ivNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvChartTitle = Utils.findRequiredViewAsType(source, R.id.tv_chart_title, "field 'tvChartTitle'", TextView.class);
    // The tab views get only a listener here; their typed references are assigned through the
    // arrays built at the end of the constructor.
    view = Utils.findRequiredView(source, R.id.tv_step, "method 'onViewClicked'");
    tvStepView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calorie, "method 'onViewClicked'");
    tvCalorieView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onViewClicked'");
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dis, "method 'onViewClicked'");
    tvDisView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_day, "method 'onViewClicked'");
    tvDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_week, "method 'onViewClicked'");
    tvWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_month, "method 'onViewClicked'");
    tvMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvTabs and tvTopTabs are built from the same four ids in the same order, so indexes 0 to 3
    // in either array mean the step, calorie, time and distance views. Each lookup is required and
    // throws rather than returning null, so arrayFilteringNull keeps all four entries.
    target.tvTabs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvTabs'", TextView.class));
    // tvTimeTabs holds the day, week and month views at indexes 0, 1 and 2.
    target.tvTimeTabs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvTimeTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvTimeTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvTimeTabs'", TextView.class));
    target.tvTopTabs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvTopTabs'", TextView.class));
  }

  @Override
  public void unbind() {
    DataItemFragment target = this.target;
    // A second unbind call ends here, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old views be collected while the fragment object
    // itself stays alive.
    target.tvDate = null;
    target.lineChart = null;
    target.tvTotalValue = null;
    target.tvAvgValue = null;
    target.ivPre = null;
    target.ivNext = null;
    target.tvChartTitle = null;
    target.tvTabs = null;
    target.tvTimeTabs = null;
    target.tvTopTabs = null;

    // Removing each listener drops the anonymous listener's reference to the fragment. Nulling the
    // field then releases the View from this object as well.
    ivPreView.setOnClickListener(null);
    ivPreView = null;
    ivNextView.setOnClickListener(null);
    ivNextView = null;
    tvStepView.setOnClickListener(null);
    tvStepView = null;
    tvCalorieView.setOnClickListener(null);
    tvCalorieView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvDisView.setOnClickListener(null);
    tvDisView = null;
    tvDayView.setOnClickListener(null);
    tvDayView = null;
    tvWeekView.setOnClickListener(null);
    tvWeekView = null;
    tvMonthView.setOnClickListener(null);
    tvMonthView = null;
  }
}
