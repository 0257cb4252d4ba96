/*
 * Gives typed access to the five required child views of taskwallcanfirstwithdrawdialog_layout
 * under a ConstraintLayout root. inflate creates the tree, optionally adds it to a parent, and
 * always finishes by calling bind. bind resolves the children in declaration order, so a
 * successful return guarantees that every field is non-null, and a failed one reports the first id
 * it could not find.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class TaskwallcanfirstwithdrawdialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvHint;

  private TaskwallcanfirstwithdrawdialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat ll, @NonNull TextView tvBtn, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivClose = ivClose;
    this.ll = ll;
    this.tvBtn = tvBtn;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskwallcanfirstwithdrawdialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so no parent-derived layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskwallcanfirstwithdrawdialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater. parent only supplies layout params here, and
    // the explicit addView below does the attach, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.taskwallcanfirstwithdrawdialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskwallcanfirstwithdrawdialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The root cast is the last check, so a layout with all five ids but a different root type
      // still fails, with a ClassCastException.
      return new TaskwallcanfirstwithdrawdialogLayoutBinding((ConstraintLayout) rootView, adContainer,
          ivClose, ll, tvBtn, tvHint);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing tv_btn is
    // reported as package:id/tv_btn, after ad_container, iv_close and ll were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
