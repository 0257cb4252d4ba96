/*
 * Wraps the adjoe_award_dialog_layout resource and exposes its eight required descendants as typed
 * final fields, with the root held as a ConstraintLayout. The inflate overloads inflate the tree
 * and pass it to bind. bind checks each ID in turn, and the private constructor only stores what
 * bind found. A layout missing any ID yields a NullPointerException naming the first missing one,
 * never a binding with null fields.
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

public final class AdjoeAwardDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each view field is final and set once from bind's lookups, so it refers to the same view for
   * the binding's lifetime.
   */
  @NonNull
  public final FrameLayout adContainer;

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
   * Private, so construction goes through bind, which has already checked every argument against
   * null.
   */
  private AdjoeAwardDialogLayoutBinding(@NonNull ConstraintLayout rootView,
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
   * Inflates with no parent, so the root gets no parent layout params and is not attached.
   */
  @NonNull
  public static AdjoeAwardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjoeAwardDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false. The root
    // is added below only when attachToParent is true, and a null parent then fails at addView.
    View root = inflater.inflate(R.layout.adjoe_award_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjoeAwardDialogLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Lookups run in this order, and each failure breaks out with id holding the ID just tried.
    // For example, if ad_container, ct and iv_close resolve but iv_title does not, the error names
    // iv_title.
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

      // The cast to ConstraintLayout happens only after all eight lookups pass. The four TextView
      // arguments must stay in constructor order, since swapping them would still compile.
      return new AdjoeAwardDialogLayoutBinding((ConstraintLayout) rootView, adContainer, ct,
          ivClose, ivTitle, tvBonus, tvBtn, tvDiaValue, tvTitle);
    }
    // Turns the numeric ID left in id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
