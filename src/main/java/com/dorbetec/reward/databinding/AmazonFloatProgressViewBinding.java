/*
 * Binds a floating progress layout whose root is a LinearLayoutCompat, giving typed access to its
 * children through final fields. inflate builds the tree and calls bind, which looks up
 * amazon_progress, float_hint and rl_progress in that order and throws on the first one missing.
 * The root fills two roles: getRoot returns it, and amazonFloatGroup refers to the same object, so
 * both handles point at one view.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;
import com.dorbetec.reward.amazon.AmazonFloatProcessView;

public final class AmazonFloatProgressViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat amazonFloatGroup;

  @NonNull
  public final AmazonFloatProcessView amazonProgress;

  @NonNull
  public final TextView floatHint;

  @NonNull
  public final RelativeLayout rlProgress;

  private AmazonFloatProgressViewBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat amazonFloatGroup,
      @NonNull AmazonFloatProcessView amazonProgress, @NonNull TextView floatHint,
      @NonNull RelativeLayout rlProgress) {
    this.rootView = rootView;
    this.amazonFloatGroup = amazonFloatGroup;
    this.amazonProgress = amazonProgress;
    this.floatHint = floatHint;
    this.rlProgress = rlProgress;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AmazonFloatProgressViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazonFloatProgressViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.amazon_float_progress_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazonFloatProgressViewBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the id looked up last.
    int id;
    missingId: {
      // Taken from the root by a cast rather than a lookup, so it can never trigger the break; a
      // root of another type throws ClassCastException here before any lookup runs.
      LinearLayoutCompat amazonFloatGroup = (LinearLayoutCompat) rootView;

      id = R.id.amazon_progress;
      // findViewById is generic, so the result is typed as AmazonFloatProcessView; a view with
      // this id of an incompatible class would fail the implicit cast with a ClassCastException.
      AmazonFloatProcessView amazonProgress = rootView.findViewById(id);
      if (amazonProgress == null) {
        break missingId;
      }

      id = R.id.float_hint;
      TextView floatHint = rootView.findViewById(id);
      if (floatHint == null) {
        break missingId;
      }

      id = R.id.rl_progress;
      RelativeLayout rlProgress = rootView.findViewById(id);
      if (rlProgress == null) {
        break missingId;
      }

      return new AmazonFloatProgressViewBinding((LinearLayoutCompat) rootView, amazonFloatGroup,
          amazonProgress, floatHint, rlProgress);
    }
    // Because amazonFloatGroup needs no lookup, id here is always one of the three looked-up ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
