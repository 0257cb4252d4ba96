/*
 * Butterknife binding for CoinWarnAct: the constructor looks up the see-more and close buttons in
 * source and gives each a debouncing listener that forwards to onViewClicked. It keeps both views
 * so unbind can detach their listeners and drop every reference it holds.
 */
package com.dorbetec.baselib.scene.autoboost;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.baselib.R;

public class CoinWarnAct_ViewBinding implements Unbinder {
  private CoinWarnAct target;

  private View seeMoreView;

  private View closeView;

  public CoinWarnAct_ViewBinding(final CoinWarnAct target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks the id; the description string names the target
    // in that error.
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
