/*
 * ButterKnife binding for HomeAct: the constructor sets mainViewPager from the source view and
 * fails if that view is missing or of another type; unbind clears the field.
 */
package com.dorbetec.main.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorbetec.main.R;

public class HomeAct_ViewBinding implements Unbinder {
  private HomeAct target;

  public HomeAct_ViewBinding(HomeAct target, View source) {
    this.target = target;

    target.mainViewPager = Utils.findRequiredViewAsType(source, R.id.main_view_pager, "field 'mainViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeAct target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainViewPager = null;
  }
}
