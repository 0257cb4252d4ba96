/*
 * Gives typed access to the views of diamondswithdrawdialog_layout: a FrameLayout container, a
 * background view, a title image and three TextViews under a ConstraintLayout root. Both inflate
 * overloads create the tree and pass it to bind, the only path into the private constructor. bind
 * requires all six children and reports the first missing one by resource name in a
 * NullPointerException.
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

public final class DiamondswithdrawdialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Typed as plain View, so bind accepts whatever widget carries the bg id without a cast.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvValue;

  private DiamondswithdrawdialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View bg, @NonNull ImageView ivTitle,
      @NonNull TextView tvBtn, @NonNull TextView tvTitle, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bg = bg;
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
  public static DiamondswithdrawdialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root element's layout attributes, so the caller's
    // container decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondswithdrawdialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diamondswithdrawdialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondswithdrawdialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view being sought. Reaching the
    // return means every child was found.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.bg;
      View bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = (ImageView) rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_value;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      // This root cast is the only type check on the top element; a root that is not a
      // ConstraintLayout throws ClassCastException.
      return new DiamondswithdrawdialogLayoutBinding((ConstraintLayout) rootView, adContainer, bg,
          ivTitle, tvBtn, tvTitle, tvValue);
    }
    // Only reached through a break, so id here is always one of the six looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
