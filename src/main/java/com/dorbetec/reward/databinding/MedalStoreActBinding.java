/*
 * Builds a typed holder for the medal_store_act layout: its root ConstraintLayout and five
 * required child views, exposed as final fields. Both inflate overloads end in bind, and bind can
 * also be called on a view tree inflated elsewhere. bind finds every id first and only then calls
 * the private constructor, so a returned instance has no null field. The holder keeps no other
 * state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class MedalStoreActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctCoin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView tvCoinValue;

  private MedalStoreActBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctCoin,
      @NonNull ImageView ivBack, @NonNull ImageView ivCoin, @NonNull RecyclerView list,
      @NonNull TextView tvCoinValue) {
    this.rootView = rootView;
    this.ctCoin = ctCoin;
    this.ivBack = ivBack;
    this.ivCoin = ivCoin;
    this.list = list;
    this.tvCoinValue = tvCoinValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalStoreActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalStoreActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here, even when the caller asked for attachment. parent is
    // used only to build the root's layout params, and the actual attach is done by addView below,
    // so the Nullable parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.medal_store_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalStoreActBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before each lookup so that when one returns null and the block is left, id still
      // names the view that failed. If ct_coin and iv_back are both absent, only ct_coin is
      // reported.
      id = R.id.ct_coin;
      ConstraintLayout ctCoin = rootView.findViewById(id);
      if (ctCoin == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_coin;
      ImageView ivCoin = rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.tv_coin_value;
      TextView tvCoinValue = rootView.findViewById(id);
      if (tvCoinValue == null) {
        break missingId;
      }

      return new MedalStoreActBinding((ConstraintLayout) rootView, ctCoin, ivBack, ivCoin, list,
          tvCoinValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
