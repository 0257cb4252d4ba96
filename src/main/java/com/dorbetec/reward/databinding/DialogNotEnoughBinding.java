/*
 * Gives typed access to layout dialog_not_enough: three TextViews btnWithdraw, tv and tvDesc under
 * a FrameLayout root. The inflate overloads delegate to bind, which checks the IDs in that order
 * and only then builds the binding, so no returned field is null.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DialogNotEnoughBinding implements ViewBinding {
  /**
   * FrameLayout root returned by getRoot. bind casts to this type, so the layout's root must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDesc;

  private DialogNotEnoughBinding(@NonNull FrameLayout rootView, @NonNull TextView btnWithdraw,
      @NonNull TextView tv, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.tv = tv;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotEnoughBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotEnoughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only. Attaching is left to addView, which requires parent
    // to be non-null.
    View root = inflater.inflate(R.layout.dialog_not_enough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotEnoughBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // If btnWithdraw is present but tv is not, tvDesc is never searched and tv is the ID named in
    // the exception.
    missingId: {
      id = R.id.btnWithdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = rootView.findViewById(id);
      if (tvDesc == null) {
        break missingId;
      }

      // All three lookups passed, so the cast to FrameLayout is the last step that can throw.
      return new DialogNotEnoughBinding((FrameLayout) rootView, btnWithdraw, tv, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
