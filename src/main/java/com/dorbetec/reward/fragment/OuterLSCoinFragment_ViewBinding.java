/*
 * Connects OuterLSCoinFragment to its views. The constructor looks up the required point TextView
 * and go_earning_bg view in the source view and forwards debounced clicks on the latter to
 * target.onViewClick. unbind nulls the fragment's field and detaches the listener.
 */
package com.dorbetec.reward.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class OuterLSCoinFragment_ViewBinding implements Unbinder {
  private OuterLSCoinFragment target;

  private View goEarningBgView;

  public OuterLSCoinFragment_ViewBinding(final OuterLSCoinFragment target, View source) {
    this.target = target;

    View view;
    target.point = Utils.findRequiredViewAsType(source, R.id.point, "field 'point'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_earning_bg, "method 'onViewClick'");
    goEarningBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OuterLSCoinFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.point = null;

    goEarningBgView.setOnClickListener(null);
    goEarningBgView = null;
  }
}
