/*
 * Binds withdraw_bankwait_dialog_layout, a ConstraintLayout holding three required views, to typed
 * fields. inflate creates the tree and passes it to bind, optionally attaching it to a parent.
 * bind checks btn_close, tv_content and tv_withdraw_btn in that order and returns only when all
 * three exist, otherwise it throws naming the first missing id.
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

import com.dorbetec.reward.R;

public final class WithdrawBankwaitDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvWithdrawBtn;

  private WithdrawBankwaitDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvContent, @NonNull TextView tvWithdrawBtn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvContent = tvContent;
    this.tvWithdrawBtn = tvWithdrawBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawBankwaitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawBankwaitDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. parent only supplies layout params, and the addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.withdraw_bankwait_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawBankwaitDialogLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_btn;
      TextView tvWithdrawBtn = rootView.findViewById(id);
      if (tvWithdrawBtn == null) {
        break missingId;
      }

      // The cast enforces a ConstraintLayout root and throws ClassCastException for any other root
      // type.
      return new WithdrawBankwaitDialogLayoutBinding((ConstraintLayout) rootView, btnClose,
          tvContent, tvWithdrawBtn);
    }
    // Example: if only tv_withdraw_btn is missing, the first two lookups pass and the message
    // names package:id/tv_withdraw_btn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
