/*
 * Wraps the adjoeguidedialog_layout_bg_act resource and exposes four required descendants, a
 * FrameLayout, an ImageView, a LinearLayoutCompat and a TextView, as typed final fields. The
 * inflate overloads build the tree and call bind. bind checks each ID in order and passes the
 * views, with the root cast to ConstraintLayout, to the private constructor. A missing ID ends in
 * a NullPointerException that names it.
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

public final class AdjoeguidedialogLayoutBgActBinding implements ViewBinding {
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

  /**
   * The constructor only stores references. Null checks are done beforehand in bind, the only
   * caller.
   */
  private AdjoeguidedialogLayoutBgActBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView ivClose, @NonNull LinearLayoutCompat ll,
      @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivClose = ivClose;
    this.ll = ll;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, giving a detached root.
   */
  @NonNull
  public static AdjoeguidedialogLayoutBgActBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdjoeguidedialogLayoutBgActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root is returned on its own. It is added to parent
    // only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.adjoeguidedialog_layout_bg_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdjoeguidedialogLayoutBgActBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    // Order here is ad_container, iv_close, ll, tv_btn. The first absent one stops the search and
    // becomes the ID reported.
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

      // The cast throws ClassCastException if the root is not a ConstraintLayout, even when all
      // four children were found.
      return new AdjoeguidedialogLayoutBgActBinding((ConstraintLayout) rootView, adContainer,
          ivClose, ll, tvBtn);
    }
    // Uses the resource name of the failed ID so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
