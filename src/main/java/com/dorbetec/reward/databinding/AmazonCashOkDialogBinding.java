/*
 * Holds the five child views of a dialog layout, a FrameLayout and four TextViews, as public final
 * fields bound once from the root. Instances come only from bind, either called directly or
 * through the inflate overloads, which inflate the layout and then call it. bind checks
 * ad_container_not_organic, btn_copy, cancelBtn, sureBtn and tv_code in that order, and the first
 * miss ends the search with an exception. After five hits the root is cast to ConstraintLayout and
 * everything is handed to the private constructor.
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

public final class AmazonCashOkDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerNotOrganic;

  @NonNull
  public final TextView btnCopy;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView tvCode;

  private AmazonCashOkDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerNotOrganic, @NonNull TextView btnCopy,
      @NonNull TextView cancelBtn, @NonNull TextView sureBtn, @NonNull TextView tvCode) {
    this.rootView = rootView;
    this.adContainerNotOrganic = adContainerNotOrganic;
    this.btnCopy = btnCopy;
    this.cancelBtn = cancelBtn;
    this.sureBtn = sureBtn;
    this.tvCode = tvCode;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmazonCashOkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazonCashOkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag given to the inflater is always false; attaching, when asked for, happens
    // once through parent.addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.amazon_cash_ok_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazonCashOkDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the id looked up last.
    int id;
    missingId: {
      id = R.id.ad_container_not_organic;
      FrameLayout adContainerNotOrganic = rootView.findViewById(id);
      if (adContainerNotOrganic == null) {
        break missingId;
      }

      id = R.id.btn_copy;
      TextView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      TextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      // Last lookup: getting past this check means all five views exist, while a root missing only
      // tv_code still fails here after four successful lookups.
      id = R.id.tv_code;
      TextView tvCode = rootView.findViewById(id);
      if (tvCode == null) {
        break missingId;
      }

      return new AmazonCashOkDialogBinding((ConstraintLayout) rootView, adContainerNotOrganic,
          btnCopy, cancelBtn, sureBtn, tvCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
