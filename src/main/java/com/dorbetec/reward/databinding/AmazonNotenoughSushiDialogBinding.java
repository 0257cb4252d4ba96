/*
 * Gives typed access to four children of a dialog layout, a FrameLayout container and three
 * TextViews, held as public final fields. inflate creates the root and passes it to bind, which
 * finds ad_container_not_organic, cancelBtn, sureBtn and tvHint in that order and throws at the
 * first one missing. Only a root with all four children yields an instance, and that root must be
 * a ConstraintLayout for the final cast.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class AmazonNotenoughSushiDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerNotOrganic;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView sureBtn;

  @NonNull
  public final TextView tvHint;

  private AmazonNotenoughSushiDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerNotOrganic, @NonNull TextView cancelBtn,
      @NonNull TextView sureBtn, @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.adContainerNotOrganic = adContainerNotOrganic;
    this.cancelBtn = cancelBtn;
    this.sureBtn = sureBtn;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmazonNotenoughSushiDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazonNotenoughSushiDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach off and adds the root to the parent below only on request, so a
    // requested attach needs a non-null parent and the view is never added twice.
    View root = inflater.inflate(R.layout.amazon_notenough_sushi_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazonNotenoughSushiDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out to the error below, reporting the id looked up last.
    int id;
    missingId: {
      id = R.id.ad_container_not_organic;
      FrameLayout adContainerNotOrganic = rootView.findViewById(id);
      if (adContainerNotOrganic == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.sureBtn;
      TextView sureBtn = rootView.findViewById(id);
      if (sureBtn == null) {
        break missingId;
      }

      // The id is tvHint here, not tv_hint, so a layout that uses the other name fails this check
      // and the message names tvHint.
      id = R.id.tvHint;
      TextView tvHint = rootView.findViewById(id);
      if (tvHint == null) {
        break missingId;
      }

      return new AmazonNotenoughSushiDialogBinding((ConstraintLayout) rootView,
          adContainerNotOrganic, cancelBtn, sureBtn, tvHint);
    }
    // The message carries the full resource name of the id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
