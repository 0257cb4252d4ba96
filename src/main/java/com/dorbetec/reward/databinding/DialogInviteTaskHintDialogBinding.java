/*
 * Gives typed access to layout dialog_invite_task_hint_dialog: an ImageView iv_go, a LinearLayout
 * linearLayout and a TextView tv_hint under a ConstraintLayout root. The inflate overloads build
 * the tree and delegate to bind. bind checks the three IDs in order and constructs the binding
 * only when all are present.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DialogInviteTaskHintDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvHint;

  private DialogInviteTaskHintDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivGo, @NonNull LinearLayout linearLayout, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.linearLayout = linearLayout;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteTaskHintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteTaskHintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added to parent explicitly,
    // which needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_invite_task_hint_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteTaskHintDialogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Lookups run iv_go, linearLayout, then tv_hint. The first null result jumps past the
    // constructor with id still holding that view's ID.
    missingId: {
      id = R.id.iv_go;
      ImageView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new DialogInviteTaskHintDialogBinding((ConstraintLayout) rootView, ivGo, linearLayout,
          tvHint);
    }
    // The resource name in the message gives the package, type and entry of the missing ID rather
    // than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
