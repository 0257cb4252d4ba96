/*
 * Binds layout_kitty_banner_fragment, holding its ConstraintLayout root and the one ImageView with
 * ID btnKitty. inflate builds the tree and hands it to bind, which checks for that child before
 * constructing the wrapper.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class LayoutKittyBannerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnKitty;

  private LayoutKittyBannerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnKitty) {
    this.rootView = rootView;
    this.btnKitty = btnKitty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutKittyBannerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutKittyBannerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the banner's own root. The optional addView
    // below does the attaching instead.
    View root = inflater.inflate(R.layout.layout_kitty_banner_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutKittyBannerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnKitty;
      // btnKitty is the only required child. If it is absent, the exception message names it via
      // getResourceName.
      ImageView btnKitty = (ImageView) rootView.findViewById(id);
      if (btnKitty == null) {
        break missingId;
      }

      // The root cast is checked only after the child is found, so a wrong root type throws
      // ClassCastException at this point.
      return new LayoutKittyBannerFragmentBinding((ConstraintLayout) rootView, btnKitty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
