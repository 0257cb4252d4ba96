/*
 * Butterknife binding for StepWarnAct: the constructor assigns the ad container and both text
 * views into the activity's fields with type-checked lookups, then attaches debouncing listeners
 * to the see-more and close buttons that forward clicks to onViewClicked. unbind detaches those
 * two listeners and drops the binding's own references, leaving the activity's fields set.
 */
package com.dorbetec.baselib.scene.autoboost;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.baselib.R;

public class StepWarnAct_ViewBinding implements Unbinder {
  private StepWarnAct target;

  private View seeMoreView;

  private View closeView;

  public StepWarnAct_ViewBinding(final StepWarnAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is absent or the view is not the given class, so the
    // layout must supply all three views with these types.
    target.bottomAdContainer = Utils.findRequiredViewAsType(source, R.id.bottom_ad_container, "field 'bottomAdContainer'", ViewGroup.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    // Both buttons share one handler; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tv_seemore_btn, "method 'onViewClicked'");
    seeMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.close, "method 'onViewClicked'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    target = null;

    seeMoreView.setOnClickListener(null);
    seeMoreView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
