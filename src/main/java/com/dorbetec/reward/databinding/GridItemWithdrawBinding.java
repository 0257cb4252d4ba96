/*
 * Turns the grid_item_withdraw layout into one object whose final public fields hold the root and
 * five child views: three ImageViews and two TextViews. inflate builds the view tree and passes it
 * to bind. bind is the only way to construct an instance, and it confirms every child exists
 * before doing so. A caller therefore gets either a fully populated binding or an exception that
 * names the first absent view.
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
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class GridItemWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Typed as ImageView despite its name, matching the lookup in bind, so changing its view type in
   * the layout means changing both places.
   */
  @NonNull
  public final ImageView tvBg;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoney;

  private GridItemWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgView,
      @NonNull ImageView ivIcon, @NonNull ImageView tvBg, @NonNull TextView tvGold,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.ivIcon = ivIcon;
    this.tvBg = tvBg;
    this.tvGold = tvGold;
    this.tvMoney = tvMoney;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridItemWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has nothing to resolve the root's XML layout attributes
    // against, so the root gets no layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.grid_item_withdraw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemWithdrawBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in field order, from bgView to tvMoney; if tvBg and tvGold are both absent,
    // id still holds tvBg's id at the break, so only tvBg is reported.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvBg;
      ImageView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      id = R.id.tvGold;
      TextView tvGold = rootView.findViewById(id);
      if (tvGold == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
      // ClassCastException here, even when every child was found.
      return new GridItemWithdrawBinding((ConstraintLayout) rootView, bgView, ivIcon, tvBg, tvGold,
          tvMoney);
    }
    // Reached only through a break, with id on the missing view; getResourceName turns that number
    // into the readable resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
