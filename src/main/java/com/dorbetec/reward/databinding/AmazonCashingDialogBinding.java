/*
 * Binds a dialog layout's FrameLayout container and its sureBtn TextView to final fields on an
 * object rooted at a ConstraintLayout. The inflate overloads create the view tree and delegate to
 * bind, which also accepts roots built elsewhere. bind returns an instance only when both lookups
 * succeed and otherwise throws, so the two fields are never null on a live object.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class AmazonCashingDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerNotOrganic;

  @NonNull
  public final TextView sureBtn;

  private AmazonCashingDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerNotOrganic, @NonNull TextView sureBtn) {
    this.rootView = rootView;
    this.adContainerNotOrganic = adContainerNotOrganic;
    this.sureBtn = sureBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmazonCashingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazonCashingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off lets a non-null parent supply layout params; the view is attached
    // below only when attachToParent is true, which requires such a parent.
    View root = inflater.inflate(R.layout.amazon_cashing_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazonCashingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the id looked up last.
    int id;
    missingId: {
      id = R.id.ad_container_not_organic;
      FrameLayout adContainerNotOrganic = rootView.findViewById(id);
      if (adContainerNotOrganic == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      TextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the root is not a ConstraintLayout, even though
      // both children were found.
      return new AmazonCashingDialogBinding((ConstraintLayout) rootView, adContainerNotOrganic,
          sureBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
