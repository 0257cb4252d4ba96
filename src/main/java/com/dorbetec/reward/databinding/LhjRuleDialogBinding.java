/*
 * Binds the lhj_rule_dialog layout: a ConstraintLayout root with two required ImageViews, ivClose
 * and mainView. inflate produces the tree and calls bind, which looks up both children in order
 * and then builds the wrapper through the private constructor.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class LhjRuleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView mainView;

  private LhjRuleDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView mainView) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LhjRuleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LhjRuleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the result is the dialog's own root; a parent, if given, only shapes
    // its layout parameters until addView runs.
    View root = inflater.inflate(R.layout.lhj_rule_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LhjRuleDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      // iv_close is checked before main_view, so if both are absent the error names iv_close.
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.main_view;
      ImageView mainView = (ImageView) rootView.findViewById(id);
      if (mainView == null) {
        break missingId;
      }

      // Both children are non-null here; a root that is not a ConstraintLayout fails on this cast.
      return new LhjRuleDialogBinding((ConstraintLayout) rootView, ivClose, mainView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
