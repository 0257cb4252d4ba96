/*
 * Binds the activity_coupons_ex_hint_not_enough_points layout, rooted at a FrameLayout, to five
 * typed child views. The inflate overloads inflate the tree and delegate to bind. bind looks up
 * the children one after another, throws a NullPointerException with the resource name of the
 * first missing one, and otherwise returns a binding whose fields all hold non-null views.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class ActivityCouponsExHintNotEnoughPointsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout llBg;

  /**
   * Typed as ClickAbleTextView from the base library, so the view under ll_bt must be that class
   * or a subclass.
   */
  @NonNull
  public final ClickAbleTextView llBt;

  @NonNull
  public final TextView tvHint;

  private ActivityCouponsExHintNotEnoughPointsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView back, @NonNull LinearLayout llBg,
      @NonNull ClickAbleTextView llBt, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.llBg = llBg;
    this.llBt = llBt;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponsExHintNotEnoughPointsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is returned unattached and its layout_ attributes are not applied
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponsExHintNotEnoughPointsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; attachment is done separately below so that bind always receives
    // the layout's own root.
    View root = inflater.inflate(R.layout.activity_coupons_ex_hint_not_enough_points, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponsExHintNotEnoughPointsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      // The ll_ prefix notwithstanding, this lookup expects a ClickAbleTextView, not a layout
      // container.
      id = R.id.ll_bt;
      ClickAbleTextView llBt = rootView.findViewById(id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      // The outermost view must be a FrameLayout; it is distinct from the adContainer FrameLayout
      // found above.
      return new ActivityCouponsExHintNotEnoughPointsBinding((FrameLayout) rootView, adContainer,
          back, llBg, llBt, tvHint);
    }
    // Reached only through a break, so id is the first missing view's id in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
