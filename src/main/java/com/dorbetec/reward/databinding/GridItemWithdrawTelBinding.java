/*
 * Binds the grid_item_withdraw_tel layout, keeping its root and seven children as final fields,
 * one of which is a Flow helper. inflate builds the view tree and passes it to bind, which looks
 * up each child by id. Six of the children must be present or bind throws. The background image is
 * looked up but may come back null, so that field alone can be null on a returned instance.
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

public final class GridItemWithdrawTelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable, unlike every other field here: bind stores whatever the lookup returns, so code
   * using this binding must check bgView for null before touching it.
   */
  @Nullable
  public final ImageView bgView;

  @NonNull
  public final Flow flowH;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView tvBg;

  @NonNull
  public final TextView tvGold;

  @NonNull
  public final TextView tvMoney;

  /**
   * Private; bind passes bgView through as found, possibly null, and every other argument only
   * after a successful null check.
   */
  private GridItemWithdrawTelBinding(@NonNull ConstraintLayout rootView, @Nullable ImageView bgView,
      @NonNull Flow flowH, @NonNull ImageView ivIcon, @NonNull ImageView ivPhone,
      @NonNull ImageView tvBg, @NonNull TextView tvGold, @NonNull TextView tvMoney) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.flowH = flowH;
    this.ivIcon = ivIcon;
    this.ivPhone = ivPhone;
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
  public static GridItemWithdrawTelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridItemWithdrawTelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so a true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.grid_item_withdraw_tel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridItemWithdrawTelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // bgView is optional in this layout, so it is not checked
      ImageView bgView = rootView.findViewById(R.id.bgView);

      // The bgView lookup above never assigns id, so a missing bgView can never reach the
      // exception; id first gets a value here, before the first required check.
      id = R.id.flowH;
      Flow flowH = rootView.findViewById(id);
      if (flowH == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      // ivPhone is required; if it is absent, the break reports ivPhone even when tvBg, tvGold or
      // tvMoney are also missing, because those later checks never run.
      id = R.id.ivPhone;
      ImageView ivPhone = rootView.findViewById(id);
      if (ivPhone == null) {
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

      // The root must be a ConstraintLayout for this cast to succeed; bgView may be passed as null
      // here.
      return new GridItemWithdrawTelBinding((ConstraintLayout) rootView, bgView, flowH, ivIcon,
          ivPhone, tvBg, tvGold, tvMoney);
    }
    // Only reachable through a break from one of the six required checks, so id always names a
    // required view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
