/*
 * Binds the diamonds_withdraw_item layout's views to typed fields: an icon, a ProgressBar, three
 * TextViews and a LinearLayoutCompat, plus the ConstraintLayout root. inflate creates the tree and
 * forwards it to bind. bind checks six children by id, and for the background group it reuses the
 * root itself instead of searching. The first absent id causes a NullPointerException carrying its
 * resource name.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DiamondsWithdrawItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat endGroup;

  /**
   * Same object as the root returned by getRoot, so changing its background or padding changes the
   * whole item.
   */
  @NonNull
  public final ConstraintLayout groupBg;

  @NonNull
  public final ImageView ivDiamond;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final TextView tvWithdrawTitle;

  private DiamondsWithdrawItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat endGroup, @NonNull ConstraintLayout groupBg,
      @NonNull ImageView ivDiamond, @NonNull ProgressBar processBar, @NonNull TextView tvProgress,
      @NonNull TextView tvTip, @NonNull TextView tvWithdrawTitle) {
    this.rootView = rootView;
    this.endGroup = endGroup;
    this.groupBg = groupBg;
    this.ivDiamond = ivDiamond;
    this.processBar = processBar;
    this.tvProgress = tvProgress;
    this.tvTip = tvTip;
    this.tvWithdrawTitle = tvWithdrawTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondsWithdrawItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondsWithdrawItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is built with the parent for layout params but never attached by the inflater. When
    // attachToParent is true, the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.diamonds_withdraw_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondsWithdrawItemBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each search, so after a break it names the view that could not be
    // found. Lookups run in the order the fields are declared.
    missingId: {
      id = R.id.end_group;
      LinearLayoutCompat endGroup = (LinearLayoutCompat) rootView.findViewById(id);
      if (endGroup == null) {
        break missingId;
      }

      // The root layout itself serves as the group background.
      ConstraintLayout groupBg = (ConstraintLayout) rootView;

      id = R.id.iv_diamond;
      ImageView ivDiamond = (ImageView) rootView.findViewById(id);
      if (ivDiamond == null) {
        break missingId;
      }

      id = R.id.process_bar;
      ProgressBar processBar = (ProgressBar) rootView.findViewById(id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = (TextView) rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = (TextView) rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_title;
      TextView tvWithdrawTitle = (TextView) rootView.findViewById(id);
      if (tvWithdrawTitle == null) {
        break missingId;
      }

      return new DiamondsWithdrawItemBinding((ConstraintLayout) rootView, endGroup, groupBg,
          ivDiamond, processBar, tvProgress, tvTip, tvWithdrawTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
