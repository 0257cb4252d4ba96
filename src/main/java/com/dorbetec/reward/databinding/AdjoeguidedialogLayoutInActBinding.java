/*
 * Holds typed references to the five child views of a dialog layout, all found once at bind time
 * and then read directly through public final fields. Callers get an instance from inflate, which
 * inflates the layout and hands the root to bind, or they call bind themselves on a root they
 * already have. bind either returns a complete instance or throws, so code holding one can use
 * every field without null checks. getRoot returns the same ConstraintLayout that bind received.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class AdjoeguidedialogLayoutInActBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvHint;

  private AdjoeguidedialogLayoutInActBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView ivClose,
      @NonNull LinearLayoutCompat ll, @NonNull TextView tvBtn, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivClose = ivClose;
    this.ll = ll;
    this.tvBtn = tvBtn;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdjoeguidedialogLayoutInActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjoeguidedialogLayoutInActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true: a given parent is used only
    // to compute layout params, and the step below does the attaching so the root is added exactly
    // once.
    View root = inflater.inflate(R.layout.adjoeguidedialog_layout_in_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjoeguidedialogLayoutInActBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the id looked up last.
    int id;
    // For example, if ad_container and iv_close are found but ll is not, id holds R.id.ll when the
    // break happens, and the lookups for tv_btn and tv_hint are never made.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayoutCompat ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new AdjoeguidedialogLayoutInActBinding((ConstraintLayout) rootView, adContainer, ivClose,
          ll, tvBtn, tvHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
