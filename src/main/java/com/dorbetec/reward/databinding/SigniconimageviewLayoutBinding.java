/*
 * Builds a typed holder for signiconimageview_layout, a RelativeLayout root with a
 * ClickAbleImageView under iv and a view under tip. bind looks up iv, then tip, and constructs the
 * holder only when both exist.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleImageView;
import com.dorbetec.reward.R;

public final class SigniconimageviewLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ClickAbleImageView iv;

  /**
   * Typed as plain View, so any widget class under tip passes the lookup; only its presence is
   * checked.
   */
  @NonNull
  public final View tip;

  private SigniconimageviewLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ClickAbleImageView iv, @NonNull View tip) {
    this.rootView = rootView;
    this.iv = iv;
    this.tip = tip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SigniconimageviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SigniconimageviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so the inflater always returns the layout's own root
    // for bind.
    View root = inflater.inflate(R.layout.signiconimageview_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SigniconimageviewLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.iv;
      ClickAbleImageView iv = rootView.findViewById(id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tip;
      // If iv is found and tip is missing, id now holds tip, and that is the name put in the
      // exception.
      View tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      // The root cast means the bound view itself must be a RelativeLayout.
      return new SigniconimageviewLayoutBinding((RelativeLayout) rootView, iv, tip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
