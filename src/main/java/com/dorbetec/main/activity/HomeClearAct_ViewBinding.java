/*
 * Binds the activity's view pager from the inflated layout on construction and clears it on
 * unbind; the lookup throws if the id is missing or the view is not a ViewPager.
 */
package com.dorbetec.main.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.main.R;

public class HomeClearAct_ViewBinding implements Unbinder {
  private HomeClearAct target;

  public HomeClearAct_ViewBinding(HomeClearAct target, View source) {
    this.target = target;

    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeClearAct target = this.target;
    // The reference was nulled by the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPager = null;
  }
}
