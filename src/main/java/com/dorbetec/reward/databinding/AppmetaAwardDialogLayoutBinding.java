/*
 * Binds the appmeta_award_dialog_layout tree to eight typed child fields and its ConstraintLayout
 * root. inflate creates the tree, optionally adds it to a parent by hand, and passes it to bind.
 * bind finds each child by id in a fixed order and builds the object only if none is missing.
 * Otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class AppmetaAwardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Looked up by id like the other children and held apart from rootView, which is reached only
   * through getRoot.
   */
  @NonNull
  public final ConstraintLayout ct;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvBonus;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvDiaValue;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after all eight lookups have passed, so no argument here can be null.
   */
  private AppmetaAwardDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout ct, @NonNull ImageView ivClose,
      @NonNull ImageView ivTitle, @NonNull TextView tvBonus, @NonNull TextView tvBtn,
      @NonNull TextView tvDiaValue, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ct = ct;
    this.ivClose = ivClose;
    this.ivTitle = ivTitle;
    this.tvBonus = tvBonus;
    this.tvBtn = tvBtn;
    this.tvDiaValue = tvDiaValue;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the tree unattached, with no parent to resolve the root's layout attributes against.
   */
  @NonNull
  public static AppmetaAwardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppmetaAwardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching. When parent is non-null, it still supplies
    // the root's layout parameters.
    View root = inflater.inflate(R.layout.appmeta_award_dialog_layout, parent, false);
    // parent must be non-null here, or addView throws NullPointerException. This add happens
    // before bind, so if bind then fails, the view stays attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppmetaAwardDialogLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only the first missing id in this sequence is named. For example, ad_container is reported
    // ahead of tv_title when both are absent.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ct;
      ConstraintLayout ct = rootView.findViewById(id);
      if (ct == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_bonus;
      TextView tvBonus = rootView.findViewById(id);
      if (tvBonus == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_dia_value;
      TextView tvDiaValue = rootView.findViewById(id);
      if (tvDiaValue == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout; this is checked only
      // after all children are found.
      return new AppmetaAwardDialogLayoutBinding((ConstraintLayout) rootView, adContainer, ct,
          ivClose, ivTitle, tvBonus, tvBtn, tvDiaValue, tvTitle);
    }
    // Resolves the int id to its resource name for the error text, for example a name ending in
    // id/tv_dia_value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
