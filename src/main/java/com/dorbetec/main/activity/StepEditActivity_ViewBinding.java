/*
 * Assigns the step settings activity's two label fields and makes its sensitivity and goal rows
 * call onClickedSensitivity and onTargetClicked. Debounced listeners drop rapid repeat taps.
 * Unbind detaches both listeners and clears the fields, and fails if called twice.
 */
package com.dorbetec.main.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.main.R;

public class StepEditActivity_ViewBinding implements Unbinder {
  private StepEditActivity target;

  private View sensitivityView;
  private View targetView;

  public StepEditActivity_ViewBinding(StepEditActivity target, View source) {
    this.target = target;

    target.sensitivity = Utils.findRequiredViewAsType(source, R.id.sensitivity_tv, "field 'sensitivity'", TextView.class);
    // The activity's field named target is the goal TextView, separate from this binding's own
    // target reference.
    target.target = Utils.findRequiredViewAsType(source, R.id.target_tv, "field 'target'", TextView.class);
    sensitivityView = Utils.findRequiredView(source, R.id.ll_sensor_sensitivity, "method 'onClickedSensitivity'");
    sensitivityView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickedSensitivity();
      }
    });
    targetView = Utils.findRequiredView(source, R.id.ll_target, "method 'onTargetClicked'");
    targetView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTargetClicked();
      }
    });
  }

  @Override
  public void unbind() {
    StepEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sensitivity = null;
    target.target = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity before the views
    // are released.
    sensitivityView.setOnClickListener(null);
    sensitivityView = null;
    targetView.setOnClickListener(null);
    targetView = null;
  }
}
