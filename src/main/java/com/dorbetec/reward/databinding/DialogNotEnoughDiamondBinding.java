/*
 * Gives typed access to layout dialog_not_enough_diamond: TextViews btnWithdraw, tv and tvDesc, a
 * CardView cardview and a view line, all under a ConstraintLayout root. It shares the IDs
 * btnWithdraw, tv and tvDesc with DialogNotEnoughBinding, but the two bindings expect different
 * root types. Inflation goes through bind, which checks all five IDs before constructing.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DialogNotEnoughDiamondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final CardView cardview;

  /**
   * Typed as plain View, so any view found under the line ID satisfies bind without a cast
   * failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvDesc;

  private DialogNotEnoughDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnWithdraw, @NonNull CardView cardview, @NonNull View line,
      @NonNull TextView tv, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.cardview = cardview;
    this.line = line;
    this.tv = tv;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNotEnoughDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNotEnoughDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root. The addView below does, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.dialog_not_enough_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNotEnoughDiamondBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Each lookup sets id first, and the break on a null result carries that ID to the message.
    // For example, a tree missing only cardview reports cardview.
    missingId: {
      id = R.id.btnWithdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.cardview;
      CardView cardview = rootView.findViewById(id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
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

      // Throws ClassCastException when the root given to bind is not a ConstraintLayout.
      return new DialogNotEnoughDiamondBinding((ConstraintLayout) rootView, btnWithdraw, cardview,
          line, tv, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
