/*
 * Wires the profile activity to its layout: five views are assigned to its fields, and four rows
 * plus the title get click listeners that forward to onViewClicked or onBackClicked. The binding
 * keeps the clickable views so unbind can detach their listeners and clear every field. After
 * that, the activity's null checks make late updates skip.
 */
package com.dorbetec.main.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.main.R;

public class PersonalInfoAct_ViewBinding implements Unbinder {
  private PersonalInfoAct target;

  private View genderView;
  private View stepLengthView;
  private View heightView;
  private View weightView;
  private View titleView;

  public PersonalInfoAct_ViewBinding(PersonalInfoAct target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view has the wrong type, so a layout
    // missing any of these fails at bind time.
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvStepLength = Utils.findRequiredViewAsType(source, R.id.tv_step_length, "field 'tvStepLength'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", ViewGroup.class);
    genderView = Utils.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    // The debouncing listener ignores further clicks until the main thread next runs, so a double
    // tap opens one dialog.
    genderView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed on so onViewClicked can switch on its id; all four rows share
        // that method.
        target.onViewClicked(clickedView);
      }
    });
    stepLengthView = Utils.findRequiredView(source, R.id.ll_step_length, "method 'onViewClicked'");
    stepLengthView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    heightView = Utils.findRequiredView(source, R.id.ll_height, "method 'onViewClicked'");
    heightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    weightView = Utils.findRequiredView(source, R.id.ll_weight, "method 'onViewClicked'");
    weightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    titleView = Utils.findRequiredView(source, R.id.title, "method 'onBackClicked'");
    titleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalInfoAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first makes a repeated unbind throw at the check above.
    this.target = null;

    target.tvGender = null;
    target.tvStepLength = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.adContainer = null;

    // Listeners are removed before the view references are dropped, so the views keep no path back
    // to the activity.
    genderView.setOnClickListener(null);
    genderView = null;
    stepLengthView.setOnClickListener(null);
    stepLengthView = null;
    heightView.setOnClickListener(null);
    heightView = null;
    weightView.setOnClickListener(null);
    weightView = null;
    titleView.setOnClickListener(null);
    titleView = null;
  }
}
