/*
 * Binds the taskwallguidedialog_layout resource to five typed view fields under a ConstraintLayout
 * root. Callers either inflate a new tree, which is then passed to bind, or bind an existing one.
 * bind looks up ad_container, iv_close, ll, tv_btn and tv_hint in that order. It fails on the
 * first one absent, so a returned instance always has every field set.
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

public final class TaskwallguidedialogLayoutBinding implements ViewBinding {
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

  private TaskwallguidedialogLayoutBinding(@NonNull ConstraintLayout rootView,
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
  public static TaskwallguidedialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, so the root lacks parent-supplied
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskwallguidedialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled here rather than by the inflater. parent still shapes layout
    // params, and the addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.taskwallguidedialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskwallguidedialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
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

      // Reached only after all five lookups succeed. The cast then requires the root itself to be
      // a ConstraintLayout.
      return new TaskwallguidedialogLayoutBinding((ConstraintLayout) rootView, adContainer,
          ivClose, ll, tvBtn, tvHint);
    }
    // Only the id that caused the break is named. For example, a layout missing both ll and
    // tv_hint reports ll, because ll is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
