/*
 * Binds the nine child views of the withdraw watch-video interceptor dialog under a
 * ConstraintLayout root: a background container, two images, a progress bar and five texts. Both
 * inflate overloads lead into bind, which checks each id in declaration order and stops at the
 * first one that is absent. Callers get either a binding in which every field is non-null or a
 * NullPointerException, never anything in between, so code using these fields needs no null
 * checks.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

@SuppressWarnings("ALL")
public final class WithdrawWatchvideoInterceptorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as LinearLayoutCompat, so the bg view in the layout must be that class or a subclass,
   * or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat bg;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ProgressBar processBar;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvProgressbar;

  @NonNull
  public final TextView tvReturnToHome;

  @NonNull
  public final TextView tvWithdrawBtn;

  private WithdrawWatchvideoInterceptorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bg, @NonNull ImageView ic, @NonNull ImageView ivClose,
      @NonNull ProgressBar processBar, @NonNull TextView tvAmount, @NonNull TextView tvHint,
      @NonNull TextView tvProgressbar, @NonNull TextView tvReturnToHome,
      @NonNull TextView tvWithdrawBtn) {
    this.rootView = rootView;
    this.bg = bg;
    this.ic = ic;
    this.ivClose = ivClose;
    this.processBar = processBar;
    this.tvAmount = tvAmount;
    this.tvHint = tvHint;
    this.tvProgressbar = tvProgressbar;
    this.tvReturnToHome = tvReturnToHome;
    this.tvWithdrawBtn = tvWithdrawBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawWatchvideoInterceptorDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the result is detached and its root has no layout
    // params taken from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawWatchvideoInterceptorDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_watchvideo_interceptor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawWatchvideoInterceptorDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    // The labeled block sends every failed lookup to one error path while id remembers which
    // lookup failed. The order here decides which id is reported when several are missing; for
    // example, bg is named even if tv_hint is also absent.
    missingId: {
      id = R.id.bg;
      LinearLayoutCompat bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = rootView.findViewById(id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.process_bar;
      ProgressBar processBar = rootView.findViewById(id);
      if (processBar == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_progressbar;
      TextView tvProgressbar = rootView.findViewById(id);
      if (tvProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_return_to_home;
      TextView tvReturnToHome = rootView.findViewById(id);
      if (tvReturnToHome == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_btn;
      TextView tvWithdrawBtn = rootView.findViewById(id);
      if (tvWithdrawBtn == null) {
        break missingId;
      }

      return new WithdrawWatchvideoInterceptorDialogBinding((ConstraintLayout) rootView, bg, ic,
          ivClose, processBar, tvAmount, tvHint, tvProgressbar, tvReturnToHome, tvWithdrawBtn);
    }
    // The message is the fixed prefix followed by the package-qualified name of the missing id,
    // which points straight at the layout entry that does not match.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
