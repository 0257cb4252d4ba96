/*
 * Binds a RunDataClearFragment to its layout. The constructor assigns the three panel containers,
 * the watch-video row, the root layout and the four top tabs to the fragment's fields. It also
 * routes clicks from the four tabs and the native ad button to onViewClicked. The five clicked
 * views are kept here only so unbind can remove their listeners. The lock group is not bound here;
 * the fragment finds it itself in initView.
 */
package com.dorbetec.step.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.step.R;

public class RunDataClearFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private RunDataClearFragment target;

  private View tvStepView;

  private View tvCalorieView;

  private View tvTimeView;

  private View tvDisView;

  private View nativeAdBtnView;

  public RunDataClearFragment_ViewBinding(final RunDataClearFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another class, so a layout
    // mismatch surfaces as soon as the fragment binds.
    target.fDayLayout = Utils.findRequiredViewAsType(source, R.id.f_day, "field 'fDayLayout'", FrameLayout.class);
    target.fWeekLayout = Utils.findRequiredViewAsType(source, R.id.f_week, "field 'fWeekLayout'", FrameLayout.class);
    target.fMonthLayout = Utils.findRequiredViewAsType(source, R.id.f_month, "field 'fMonthLayout'", FrameLayout.class);
    target.llWatchVideo = Utils.findRequiredViewAsType(source, R.id.ll_watch_video, "field 'llWatchVideo'", LinearLayout.class);
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", ConstraintLayout.class);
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
    // native_ad_btn has no field in the fragment, only a listener, so this stored reference is the
    // only handle used to detach it.
    view = Utils.findRequiredView(source, R.id.native_ad_btn, "method 'onViewClicked'");
    nativeAdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The array order of step, calorie, time and distance fixes the indexes 0 to 3 that
    // updateTopTabSelectPosition relies on.
    target.tvTopTabs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_calorie, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTopTabs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_dis, "field 'tvTopTabs'", TextView.class));
  }

  @Override
  public void unbind() {
    RunDataClearFragment target = this.target;
    // Throws on a second call, since the first call clears target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fDayLayout = null;
    target.fWeekLayout = null;
    target.fMonthLayout = null;
    target.llWatchVideo = null;
    target.rootView = null;
    target.tvTopTabs = null;

    // Removing each listener drops the anonymous listener's hold on the fragment before the view
    // reference is nulled.
    tvStepView.setOnClickListener(null);
    tvStepView = null;
    tvCalorieView.setOnClickListener(null);
    tvCalorieView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvDisView.setOnClickListener(null);
    tvDisView = null;
    nativeAdBtnView.setOnClickListener(null);
    nativeAdBtnView = null;
  }
}
