/*
 * Binds a ConstraintLayout-rooted layout with five child views, among them a clickable linear
 * layout and title, hint and button texts, to final public references. The inflate overloads
 * create the view tree and pass it to bind; bind can also take a view that already exists, such as
 * one being reused. bind resolves the five children in order and throws NullPointerException
 * naming the first one it cannot find.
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

import com.dorbetec.baselib.view.ClickAbleLinearLayout;
import com.dorbetec.reward.R;

public final class CouponsfragmentAdapterLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final ClickAbleLinearLayout llBt;

  @NonNull
  public final TextView tvBt;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private CouponsfragmentAdapterLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iv, @NonNull ClickAbleLinearLayout llBt, @NonNull TextView tvBt,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iv = iv;
    this.llBt = llBt;
    this.tvBt = tvBt;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsfragmentAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root is returned detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsfragmentAdapterLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, only supplies layout params; the view joins it below only if
    // attachToParent is true, which also requires the parent to be non-null.
    View root = inflater.inflate(R.layout.couponsfragment_adapter_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsfragmentAdapterLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The id is recorded before each lookup, so leaving the block early keeps the id of the view
    // that was missing.
    missingId: {
      id = R.id.iv;
      ImageView iv = (ImageView) rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      // A view with the id ll_bt of any other class makes this cast throw ClassCastException
      // instead of reaching the null check.
      ClickAbleLinearLayout llBt = (ClickAbleLinearLayout) rootView.findViewById(id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.tv_bt;
      TextView tvBt = (TextView) rootView.findViewById(id);
      if (tvBt == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = (TextView) rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new CouponsfragmentAdapterLayoutBinding((ConstraintLayout) rootView, iv, llBt, tvBt,
          tvHint, tvTitle);
    }
    // getResourceName gives the readable package:type/entry name of the id that stopped the
    // lookups, for example the entry tv_hint when iv, ll_bt and tv_bt were found but tv_hint was
    // not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
