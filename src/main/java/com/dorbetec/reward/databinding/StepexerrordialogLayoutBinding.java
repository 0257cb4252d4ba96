/*
 * Holds typed references to the views of the stepexerrordialog_layout resource, so callers reach
 * them without repeated lookups. An instance comes either from inflate, which builds the view tree
 * and hands it to bind, or from bind called directly on a tree the caller already has. bind looks
 * up seven child ids under the root in a fixed order and either returns a fully populated instance
 * or throws. Once an instance exists, every public field therefore refers to a real view. The root
 * must be a ConstraintLayout and is reached only through getRoot.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class StepexerrordialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot, which is the ViewBinding entry point for the whole tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerOrganic;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final ClickAbleTextView btnOk;

  @NonNull
  public final TextView hint;

  @NonNull
  public final ImageView ivCloseOrganic;

  @NonNull
  public final LinearLayout ll;

  private StepexerrordialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerOrganic,
      @NonNull TextView btnCancel, @NonNull ClickAbleTextView btnOk, @NonNull TextView hint,
      @NonNull ImageView ivCloseOrganic, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerOrganic = adContainerOrganic;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.hint = hint;
    this.ivCloseOrganic = ivCloseOrganic;
    this.ll = ll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StepexerrordialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means the root gets no layout params from a parent and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StepexerrordialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so the inflater still uses parent to build layout
    // params while the add happens explicitly below. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.stepexerrordialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StepexerrordialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_organic;
      FrameLayout adContainerOrganic = rootView.findViewById(id);
      if (adContainerOrganic == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ClickAbleTextView btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = rootView.findViewById(id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iv_close_organic;
      ImageView ivCloseOrganic = rootView.findViewById(id);
      if (ivCloseOrganic == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, even
      // when all seven children were found.
      return new StepexerrordialogLayoutBinding((ConstraintLayout) rootView, adContainer,
          adContainerOrganic, btnCancel, btnOk, hint, ivCloseOrganic, ll);
    }
    // Example: if btn_ok is absent but the three earlier ids resolve, id still holds R.id.btn_ok,
    // and the message ends with its full resource name in the form package:id/btn_ok.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
