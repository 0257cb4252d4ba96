/*
 * Binds the grid_item_withdraw_gift layout and keeps its root plus seven children as final fields.
 * The children are five ImageViews, two TextViews and a ConstraintLayout Flow helper. inflate
 * creates the tree and hands it to bind, which checks all seven ids in a fixed order and
 * constructs the binding only if each lookup succeeds. Any missing view ends the sequence with an
 * exception naming that view, so no partially filled binding is ever returned.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class GridItemWithdrawGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgView;

  /**
   * Flow is a ConstraintLayout helper that positions the views it references rather than drawing
   * content; bind requires it just as strictly as the visible views.
   */
  @NonNull
  public final Flow flowH;

  @NonNull
  public final ImageView ivCard;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView tvBg;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private; the arguments arrive already non-null from bind, which is the only caller.
   */
  private GridItemWithdrawGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bgView, @NonNull Flow flowH, @NonNull ImageView ivCard,
      @NonNull ImageView ivIcon, @NonNull ImageView tvBg, @NonNull TextView tvGold,
      @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.flowH = flowH;
    this.ivCard = ivCard;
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
  public static GridItemWithdrawGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemWithdrawGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the root is added to parent by hand
    // below, which requires parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.grid_item_withdraw_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemWithdrawGiftBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups, each assigning id first; for example, if ivCard is absent, the break happens
    // with id equal to ivCard's id, and the later ivIcon, tvBg, tvGold and tvMoney lookups are
    // never attempted.
    missingId: {
      id = R.id.bgView;
      ImageView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.flowH;
      Flow flowH = rootView.findViewById(id);
      if (flowH == null) {
        break missingId;
      }

      id = R.id.ivCard;
      ImageView ivCard = rootView.findViewById(id);
      if (ivCard == null) {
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

      // The root must be a ConstraintLayout or this cast throws ClassCastException, even after all
      // seven children were found.
      return new GridItemWithdrawGiftBinding((ConstraintLayout) rootView, bgView, flowH, ivCard,
          ivIcon, tvBg, tvGold, tvMoney);
    }
    // Runs only after a break, and id is always assigned by then, so the message names exactly the
    // view that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
