/*
 * Binds the earnrule_dialog layout to typed fields. The inflate overloads inflate the layout and
 * pass the tree to bind, which looks up each required child by ID. It throws naming the first
 * missing one, and otherwise stores them all through the private constructor.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class EarnruleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Same instance as rootView, because bind passes the root view for both.
   */
  @NonNull
  public final ConstraintLayout bgView;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final TextView tvRule;

  private EarnruleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ConstraintLayout bgView, @NonNull LinearLayout ll,
      @NonNull TextView tvRule) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bgView = bgView;
    this.ll = ll;
    this.tvRule = tvRule;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EarnruleDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarnruleDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent only supplies LayoutParams. Attaching, when
    // requested, is done by addView, and parent must then be non-null.
    View root = inflater.inflate(R.layout.earnrule_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EarnruleDialogBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      // No lookup here: the root view itself is bgView, so it needs no null check. A root that is
      // not a ConstraintLayout throws ClassCastException before ll and tv_rule are checked.
      ConstraintLayout bgView = (ConstraintLayout) rootView;

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_rule;
      TextView tvRule = (TextView) rootView.findViewById(id);
      if (tvRule == null) {
        break missingId;
      }

      // bgView fills both the rootView and bgView parameters, so getRoot() and the bgView field
      // return the same object.
      return new EarnruleDialogBinding(bgView, adContainer, bgView, ll, tvRule);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
