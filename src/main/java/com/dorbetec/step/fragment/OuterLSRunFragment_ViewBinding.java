/*
 * Attaches the three text views of an OuterLSRunFragment's layout to its fields in the constructor
 * and clears them in unbind. A missing or wrongly typed view throws at bind time. A second unbind
 * throws IllegalStateException, because the first one nulls target.
 */
package com.dorbetec.step.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.step.R;

public class OuterLSRunFragment_ViewBinding implements Unbinder {
  private OuterLSRunFragment target;

  public OuterLSRunFragment_ViewBinding(OuterLSRunFragment target, View source) {
    this.target = target;

    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step_value, "field 'tvStep'", TextView.class);
    target.tvTimeValue = Utils.findRequiredViewAsType(source, R.id.tv_time_value, "field 'tvTimeValue'", TextView.class);
    target.tvDistanceValue = Utils.findRequiredViewAsType(source, R.id.tv_distance_value, "field 'tvDistanceValue'", TextView.class);
  }

  @Override
  public void unbind() {
    OuterLSRunFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStep = null;
    target.tvTimeValue = null;
    target.tvDistanceValue = null;
  }
}
