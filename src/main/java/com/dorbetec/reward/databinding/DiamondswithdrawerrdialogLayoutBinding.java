/*
 * Binds the views of diamondswithdrawerrdialog_layout: a ConstraintLayout root with a FrameLayout
 * container, a plain background View, a title ImageView and two TextViews. inflate builds the tree
 * and always finishes in bind. bind searches for five children in order and builds the binding
 * only when all are present. Otherwise it throws a NullPointerException naming the first absent
 * view's resource.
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

public final class DiamondswithdrawerrdialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Held as View with no cast in bind, so the layout may use any widget type for bg.
   */
  @NonNull
  public final View bg;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvValue;

  private DiamondswithdrawerrdialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull View bg, @NonNull ImageView ivTitle,
      @NonNull TextView tvBtn, @NonNull TextView tvValue) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bg = bg;
    this.ivTitle = ivTitle;
    this.tvBtn = tvBtn;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondswithdrawerrdialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondswithdrawerrdialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never given to the inflater. A true value adds the root afterwards and so
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.diamondswithdrawerrdialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondswithdrawerrdialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run adContainer, bg, ivTitle, tvBtn, tvValue; if several are missing, the message
    // names only the earliest.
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

      id = R.id.tv_value;
      TextView tvValue = (TextView) rootView.findViewById(id);
      if (tvValue == null) {
        break missingId;
      }

      return new DiamondswithdrawerrdialogLayoutBinding((ConstraintLayout) rootView, adContainer,
          bg, ivTitle, tvBtn, tvValue);
    }
    // getResourceName yields the full package:type/name string, so the message shows which layout
    // id was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
