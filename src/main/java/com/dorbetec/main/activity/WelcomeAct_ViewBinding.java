/*
 * Binds WelcomeAct's view fields to views found by id under the given root and forwards clicks on
 * the info layout to onClickView through a debouncing listener, which drops rapid repeat taps.
 * Every lookup is required, so a layout missing any of these ids fails at construction. The
 * clicked view is kept in appInfoView so that unbind can detach its listener. unbind clears every
 * bound field and the stored target, and a second call throws IllegalStateException.
 */
package com.dorbetec.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.main.R;

public class WelcomeAct_ViewBinding implements Unbinder {
  private WelcomeAct target;

  private View appInfoView;

  public WelcomeAct_ViewBinding(final WelcomeAct target, View source) {
    this.target = target;

    View view;
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splash_layout, "field 'splashLayout'", ViewGroup.class);
    // One view serves both the field and the click handler, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.app_info_layout, "field 'appInfoLayout' and method 'onClickView'");
    target.appInfoLayout = Utils.castView(view, R.id.app_info_layout, "field 'appInfoLayout'", ViewGroup.class);
    appInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.appTopLayout = Utils.findRequiredViewAsType(source, R.id.app_top_layout, "field 'appTopLayout'", ViewGroup.class);
    target.skip = Utils.findRequiredViewAsType(source, R.id.skip, "field 'skip'", TextView.class);
    target.splash_container = Utils.findRequiredViewAsType(source, R.id.splash_container, "field 'splash_container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    WelcomeAct target = this.target;
    // Clearing target before nulling the fields makes this check reject every later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.splashLayout = null;
    target.appInfoLayout = null;
    target.appTopLayout = null;
    target.skip = null;
    target.splash_container = null;

    appInfoView.setOnClickListener(null);
    appInfoView = null;
  }
}
