/*
 * Gives typed access to the two child views of a dialog layout, a FrameLayout and a TextView,
 * through public final fields. inflate produces the root and passes it to bind. bind looks for
 * ad_container_not_organic first and sureBtn second, and throws at the first one it cannot find.
 * An instance therefore only exists with both fields non-null, and getRoot hands back the
 * ConstraintLayout the lookups ran against.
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

public final class AmazonCashErrDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerNotOrganic;

  @NonNull
  public final TextView sureBtn;

  private AmazonCashErrDialogBinding(@NonNull ConstraintLayout rootView,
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
  public static AmazonCashErrDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazonCashErrDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amazon_cash_err_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazonCashErrDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the id looked up last.
    int id;
    missingId: {
      // Checked before sureBtn, so if both are missing the message names ad_container_not_organic.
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

      return new AmazonCashErrDialogBinding((ConstraintLayout) rootView, adContainerNotOrganic,
          sureBtn);
    }
    // getResourceName turns the integer id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
