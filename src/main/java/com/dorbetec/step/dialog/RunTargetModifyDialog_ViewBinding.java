/*
 * Binds RunTargetModifyDialog's views to its fields and click handler in the ButterKnife style.
 * The constructor looks up the custom-value EditText, the seven step options, the custom option
 * and the cancel and save buttons. It gives each of these ten views a debounced listener that
 * forwards the tapped view to target.onViewClicked, then collects the eight option TextViews into
 * target.tvSteps. unbind undoes all of this and may run only once per binding, after the
 * constructor.
 */
package com.dorbetec.step.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.step.R;

public class RunTargetModifyDialog_ViewBinding implements Unbinder {
  private RunTargetModifyDialog target;

  /**
   * Each clicked view is kept only so unbind can detach its listener.
   */
  private View tv1View;

  private View tv2View;

  private View tv3View;

  private View tv4View;

  private View tv5View;

  private View tv6View;

  private View tv7View;

  private View tvCustomView;

  private View btnCancelView;

  private View btnSaveView;

  public RunTargetModifyDialog_ViewBinding(RunTargetModifyDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, naming the
    // quoted field or method, so a layout lacking any of these ids cannot be bound.
    target.etCustom = Utils.findRequiredViewAsType(source, R.id.et_custom, "field 'etCustom'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_1, "method 'onViewClicked'");
    tv1View = view;
    // The debouncing listener drops a tap that arrives before the re-enable posted by the previous
    // tap has run, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_2, "method 'onViewClicked'");
    tv2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_3, "method 'onViewClicked'");
    tv3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_4, "method 'onViewClicked'");
    tv4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_5, "method 'onViewClicked'");
    tv5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_6, "method 'onViewClicked'");
    tv6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_7, "method 'onViewClicked'");
    tv7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.tv_custom, "method 'onViewClicked'");
    tvCustomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    // All ten listeners call the same method with the tapped view, so that view is the only thing
    // separating cancel and save from the step options there.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    view = Utils.findRequiredView(source, R.id.btn_save, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View v) {
            target.onViewClicked(v);
        }
    });
    // The option views are looked up a second time as TextView. Each lookup is required, so none
    // is null and tvSteps always holds eight entries in this order: tv_1 to tv_7 at indexes 0 to
    // 6, and tv_custom at index 7.
    target.tvSteps = Utils.arrayFilteringNull(new TextView[] {
            Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tvSteps'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tvSteps'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tvSteps'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tvSteps'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tvSteps'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tvSteps'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tvSteps'", TextView.class),
            Utils.findRequiredViewAsType(source, R.id.tv_custom, "field 'tvSteps'", TextView.class)});
  }

  @Override
  public void unbind() {
    RunTargetModifyDialog target = this.target;
    // Stops a second call before it reaches the view fields nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCustom = null;
    target.tvSteps = null;

    // Removing each listener drops its reference to the dialog, so the views no longer keep the
    // dialog reachable.
    tv1View.setOnClickListener(null);
    tv1View = null;
    tv2View.setOnClickListener(null);
    tv2View = null;
    tv3View.setOnClickListener(null);
    tv3View = null;
    tv4View.setOnClickListener(null);
    tv4View = null;
    tv5View.setOnClickListener(null);
    tv5View = null;
    tv6View.setOnClickListener(null);
    tv6View = null;
    tv7View.setOnClickListener(null);
    tv7View = null;
    tvCustomView.setOnClickListener(null);
    tvCustomView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
