/*
 * Holds typed references to the close icon, the countdown text and the withdraw button of the
 * withdraw countdown dialog, all under a ConstraintLayout root. inflate builds the view tree
 * detached, adds it to the parent only if asked, then hands it to bind. bind looks up each child
 * by id and either returns a complete binding or throws for the first id it cannot find, and the
 * fields never change after construction.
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

@SuppressWarnings("ALL")
public final class WithdrawCountdownDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvWithdrawBtn;

  private WithdrawCountdownDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView tvCountdown,
      @NonNull TextView tvWithdrawBtn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.tvCountdown = tvCountdown;
    this.tvWithdrawBtn = tvWithdrawBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawCountdownDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root is inflated without layout params from any parent and
    // is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawCountdownDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so inflate returns the layout's own root for bind
    // and the manual addView below is the only attach.
    View root = inflater.inflate(R.layout.withdraw_countdown_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawCountdownDialogLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_btn;
      TextView tvWithdrawBtn = rootView.findViewById(id);
      if (tvWithdrawBtn == null) {
        break missingId;
      }

      return new WithdrawCountdownDialogLayoutBinding((ConstraintLayout) rootView, btnClose,
          tvCountdown, tvWithdrawBtn);
    }
    // For example, if tv_countdown is absent, id still holds that id when the block is left, and
    // getResourceName turns it into its package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
