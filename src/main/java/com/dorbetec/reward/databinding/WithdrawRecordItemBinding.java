/*
 * Wraps one row of the withdraw record list: an amount text, a button text and a bottom divider
 * under a ConstraintLayout root. Both inflate paths inflate the row detached, attach it only on
 * request, and end in bind. bind resolves the three children in a fixed order and throws a
 * NullPointerException naming the first missing id, so it never returns a partial binding.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

@SuppressWarnings("ALL")
public final class WithdrawRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBtn;

  /**
   * Typed as a plain View, so any widget class can sit behind v_bottom_line without the lookup
   * failing.
   */
  @NonNull
  public final View vBottomLine;

  private WithdrawRecordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvAmount, @NonNull TextView tvBtn, @NonNull View vBottomLine) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvBtn = tvBtn;
    this.vBottomLine = vBottomLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WithdrawRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_record_item, parent, false);
    // The row was inflated detached, so a true flag adds it to parent exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawRecordItemBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.tv_amount;
      TextView tvAmount = rootView.findViewById(id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.v_bottom_line;
      View vBottomLine = rootView.findViewById(id);
      if (vBottomLine == null) {
        break missingId;
      }

      // The cast assumes the supplied root is a ConstraintLayout, so binding any other root type
      // fails here with a ClassCastException even when all three children exist.
      return new WithdrawRecordItemBinding((ConstraintLayout) rootView, tvAmount, tvBtn,
          vBottomLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
