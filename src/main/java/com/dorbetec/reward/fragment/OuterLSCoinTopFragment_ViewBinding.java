/*
 * Hooks the three shortcut views of OuterLSCoinTopFragment to its single onViewClick, which tells
 * them apart by view id. The constructor requires each view to exist in the source view and wraps
 * every click in a debouncing listener. unbind detaches all three listeners and drops the
 * references.
 */
package com.dorbetec.reward.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.reward.R;

public class OuterLSCoinTopFragment_ViewBinding implements Unbinder {
  private OuterLSCoinTopFragment target;

  private View scratchView;

  private View spinnerView;

  private View tigerView;

  public OuterLSCoinTopFragment_ViewBinding(final OuterLSCoinTopFragment target, View source) {
    this.target = target;

    View view;
    // Spinner, scratch and tiger are bound the same way; only the id and the field holding the
    // view differ.
    view = Utils.findRequiredView(source, R.id.go_spinner, "method 'onViewClick'");
    spinnerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_scratch, "method 'onViewClick'");
    scratchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_tiger, "method 'onViewClick'");
    tigerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    OuterLSCoinTopFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of touching views that are
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    spinnerView.setOnClickListener(null);
    spinnerView = null;
    scratchView.setOnClickListener(null);
    scratchView = null;
    tigerView.setOnClickListener(null);
    tigerView = null;
  }
}
