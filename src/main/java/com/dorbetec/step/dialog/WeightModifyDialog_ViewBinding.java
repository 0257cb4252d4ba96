/*
 * Binds WeightModifyDialog's weight EditText and its four buttons in the ButterKnife style. The
 * constructor looks up et_step, iv_cut, plus, btn_cancel and btn_save, and gives each button a
 * debounced listener that forwards the tapped view to target.onViewClicked. unbind clears the
 * field and the listeners, and throws if called twice.
 */
package com.dorbetec.step.dialog;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorbetec.step.R;

public class WeightModifyDialog_ViewBinding implements Unbinder {
  private WeightModifyDialog target;

  private View ivCutView;

  private View plusView;

  private View btnCancelView;

  private View btnSaveView;

  public WeightModifyDialog_ViewBinding(WeightModifyDialog target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type, naming the
    // quoted field or method.
    target.etStep = Utils.findRequiredViewAsType(source, R.id.et_step, "field 'etStep'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_cut, "method 'onViewClicked'");
    ivCutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.plus, "method 'onViewClicked'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
  }

  @Override
  public void unbind() {
    WeightModifyDialog target = this.target;
    // target is null only after an earlier unbind, so a second call fails here before touching the
    // nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etStep = null;

    // Detaching the listeners drops their reference to the dialog.
    ivCutView.setOnClickListener(null);
    ivCutView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
