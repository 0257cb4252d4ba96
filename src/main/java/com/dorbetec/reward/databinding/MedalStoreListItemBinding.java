/*
 * Builds a typed holder for the medal_store_list_item layout, whose root must be a
 * LinearLayoutCompat holding an AppCompatTextView, an ImageView and a TextView under the ids
 * ex_btn, iv_medal and tv_coin. inflate creates the tree and hands it to bind. bind checks the ids
 * in that order and fails on the first one absent.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class MedalStoreListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView exBtn;

  @NonNull
  public final ImageView ivMedal;

  @NonNull
  public final TextView tvCoin;

  private MedalStoreListItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView exBtn, @NonNull ImageView ivMedal, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.exBtn = exBtn;
    this.ivMedal = ivMedal;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static MedalStoreListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams; the
    // three-argument overload given a parent keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MedalStoreListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.medal_store_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MedalStoreListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.ex_btn;
      AppCompatTextView exBtn = rootView.findViewById(id);
      if (exBtn == null) {
        break missingId;
      }

      id = R.id.iv_medal;
      ImageView ivMedal = rootView.findViewById(id);
      if (ivMedal == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      // findViewById searches rootView and all its descendants, but the root itself must be a
      // LinearLayoutCompat or this cast throws ClassCastException.
      return new MedalStoreListItemBinding((LinearLayoutCompat) rootView, exBtn, ivMedal, tvCoin);
    }
    // Reached only by a break. getResourceName gives the failed id in package:type/entry form for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
