/*
 * Holds typed references to the views of the diamonds_sign_list_item layout, whose root is a
 * ConstraintLayout. Callers either inflate a new tree, with or without a parent, or hand an
 * existing root to bind. Both routes meet in bind, which looks up six required children in a fixed
 * order and fails with a NullPointerException naming the first one not found.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DiamondsSignListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bg;

  @NonNull
  public final ImageView ivDiamonds;

  /**
   * A ConstraintLayout Group holds no children of its own; it ties together the visibility of the
   * views it references.
   */
  @NonNull
  public final Group normalUi;

  @NonNull
  public final TextView tvCover;

  @NonNull
  public final TextView tvNum;

  @NonNull
  public final TextView tvTitle;

  private DiamondsSignListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bg, @NonNull ImageView ivDiamonds, @NonNull Group normalUi,
      @NonNull TextView tvCover, @NonNull TextView tvNum, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bg = bg;
    this.ivDiamonds = ivDiamonds;
    this.normalUi = normalUi;
    this.tvCover = tvCover;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondsSignListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondsSignListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Passing the parent only shapes the root's layout params, and
    // the explicit addView that follows is the sole attach step.
    View root = inflater.inflate(R.layout.diamonds_sign_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondsSignListItemBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block lets every failed lookup jump straight to the error path with id holding the
    // resource it was looking for.
    missingId: {
      id = R.id.bg;
      ConstraintLayout bg = (ConstraintLayout) rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.iv_diamonds;
      ImageView ivDiamonds = (ImageView) rootView.findViewById(id);
      if (ivDiamonds == null) {
        break missingId;
      }

      id = R.id.normal_ui;
      Group normalUi = (Group) rootView.findViewById(id);
      if (normalUi == null) {
        break missingId;
      }

      id = R.id.tv_cover;
      TextView tvCover = (TextView) rootView.findViewById(id);
      if (tvCover == null) {
        break missingId;
      }

      id = R.id.tv_num;
      TextView tvNum = (TextView) rootView.findViewById(id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top element is a ConstraintLayout. Binding any other
      // root throws a ClassCastException here, after all children were found.
      return new DiamondsSignListItemBinding((ConstraintLayout) rootView, bg, ivDiamonds, normalUi,
          tvCover, tvNum, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
