/*
 * Wraps taskwallrewarddiamonddialog_layout in a binding with seven typed child fields under a
 * ConstraintLayout root. inflate builds the tree, optionally adds it to a parent, and passes it to
 * bind. bind resolves every child before constructing anything, so callers never see a partly
 * filled binding. bg is looked up as a plain View, so it matches whatever widget type carries that
 * id, while the other six need the declared widget types.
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

public final class TaskwallrewarddiamonddialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Typed only as View, so any widget with the bg id satisfies the lookup and callers get just the
   * View API.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivCloseOrganic;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private TaskwallrewarddiamonddialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View bg, @NonNull ImageView ivCloseOrganic,
      @NonNull ImageView ivTitle, @NonNull TextView tvBtn, @NonNull TextView tvTitle,
      @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bg = bg;
    this.ivCloseOrganic = ivCloseOrganic;
    this.ivTitle = ivTitle;
    this.tvBtn = tvBtn;
    this.tvTitle = tvTitle;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskwallrewarddiamonddialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Creates a parentless, unattached tree, so the root has no layout params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskwallrewarddiamonddialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps parent's layout params while leaving attachment to the addView
    // below. That call throws a NullPointerException if attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.taskwallrewarddiamonddialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskwallrewarddiamonddialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_close_organic;
      ImageView ivCloseOrganic = rootView.findViewById(id);
      if (ivCloseOrganic == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // The root cast comes after all seven lookups, so a root that is not a ConstraintLayout
      // fails with ClassCastException rather than the missing-id error.
      return new TaskwallrewarddiamonddialogLayoutBinding((ConstraintLayout) rootView, adContainer,
          bg, ivCloseOrganic, ivTitle, tvBtn, tvTitle, tvValue);
    }
    // Example: a layout lacking iv_title, with ad_container, bg and iv_close_organic present,
    // breaks with id set to R.id.iv_title, and the message names package:id/iv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
