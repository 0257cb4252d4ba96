/*
 * Connects ZhuanPanAct's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id, casts it to the field's type and attaches
 * debounced listeners that forward to viewClick; unbind reverses all of it.
 */
package com.dorbetec.reward.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ad.crazy.mylibrary.framework.view.PangleNativeView;
import com.dorbetec.reward.R;
import com.dorbetec.reward.dailyturntable.ZhuanPanWheelSurfView;

public class ZhuanPanAct_ViewBinding implements Unbinder {
  private ZhuanPanAct target;

  private View goView;
  private View backView;

  public ZhuanPanAct_ViewBinding(ZhuanPanAct target, View source) {
    this.target = target;

    // Required lookups throw when the id is absent or the view has the wrong type, and the quoted
    // description names the field in the message.
    target.zhuanPanWheelSurfView = Utils.findRequiredViewAsType(source, R.id.wheelSurfView, "field 'zhuanPanWheelSurfView'", ZhuanPanWheelSurfView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.go_iv, "field 'goIv' and method 'viewClick'");
    target.goIv = Utils.castView(view, R.id.go_iv, "field 'goIv'", ImageView.class);
    // The go view is kept so unbind can detach its listener; the back view gets a listener but no
    // field.
    goView = view;
    // Debouncing drops a click that arrives right after another, so a double tap calls viewClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
    target.leftTimesTv = Utils.findRequiredViewAsType(source, R.id.left_times_tv, "field 'leftTimesTv'", TextView.class);
    target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tvRefreshTime'", TextView.class);
    target.pangleNativeview = Utils.findRequiredViewAsType(source, R.id.pangle_nativeview, "field 'pangleNativeview'", PangleNativeView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'viewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ZhuanPanAct target = this.target;
    // A second unbind fails at once instead of touching references that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhuanPanWheelSurfView = null;
    target.goIv = null;
    target.leftTimesTv = null;
    target.tvRefreshTime = null;
    target.pangleNativeview = null;

    goView.setOnClickListener(null);
    goView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
