/*
 * Connects RunDataFragment's view fields and its tab click handler to views in the inflated
 * layout, and undoes that link in unbind. The constructor looks up each required view by id and
 * keeps the four tab views, so that unbind can remove their listeners later. Each tab click is
 * routed through a debouncing listener to the fragment's onViewClicked. unbind may run only once;
 * a second call throws.
 */
package com.dorbetec.step.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.step.R;

public class RunDataFragment_ViewBinding implements Unbinder {
  private RunDataFragment target;

  /**
   * The tab views are held here only so that unbind can detach their click listeners.
   */
  private View viewStep;

  private View viewCalorie;

  private View viewTime;

  private View viewDis;

  public RunDataFragment_ViewBinding(final RunDataFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails if the view is missing or has the wrong type; the text names the field in
    // that error.
    target.fDayLayout = Utils.findRequiredViewAsType(source, R.id.f_day, "field 'fDayLayout'", FrameLayout.class);
    target.fWeekLayout = Utils.findRequiredViewAsType(source, R.id.f_week, "field 'fWeekLayout'", FrameLayout.class);
    target.fMonthLayout = Utils.findRequiredViewAsType(source, R.id.f_month, "field 'fMonthLayout'", FrameLayout.class);
    target.ad_container = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'ad_container'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_step, "method 'onViewClicked'");
    viewStep = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession before it
    // calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_calorie, "method 'onViewClicked'");
    viewCalorie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "method 'onViewClicked'");
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dis, "method 'onViewClicked'");
    viewDis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The same four tab views, in step, calorie, time, distance order, form the array whose
    // positions are the data type indices; null entries are filtered out.
    target.tvTopTabs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvTopTabs'", TextView.class));
  }

  @Override
  public void unbind() {
    RunDataFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second call is rejected even if an exception
    // happens further down.
    this.target = null;

    target.fDayLayout = null;
    target.fWeekLayout = null;
    target.fMonthLayout = null;
    target.ad_container = null;
    target.tvTopTabs = null;

    // Removing the listeners stops the views from holding a reference to the fragment after
    // unbind.
    viewStep.setOnClickListener(null);
    viewStep = null;
    viewCalorie.setOnClickListener(null);
    viewCalorie = null;
    viewTime.setOnClickListener(null);
    viewTime = null;
    viewDis.setOnClickListener(null);
    viewDis = null;
  }
}
