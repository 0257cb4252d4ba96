/*
 * Binds lockscreen_top_earn_fragment: a RelativeLayout root with three required ImageViews,
 * goScratch, goSpinner and goTiger. inflate builds the tree and passes the root to bind, which
 * finds each child in turn and then constructs the wrapper. A missing child makes bind throw with
 * that child's resource name, so no partly filled instance is ever returned.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

/**
 * Instances come only from bind, so all three image fields are non-null whenever an object exists.
 */
public final class LockscreenTopEarnFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView goScratch;

  @NonNull
  public final ImageView goSpinner;

  @NonNull
  public final ImageView goTiger;

  private LockscreenTopEarnFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView goScratch, @NonNull ImageView goSpinner, @NonNull ImageView goTiger) {
    this.rootView = rootView;
    this.goScratch = goScratch;
    this.goSpinner = goSpinner;
    this.goTiger = goTiger;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockscreenTopEarnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's XML layout parameters are not built; whoever adds the
    // view later must provide them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockscreenTopEarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so bind receives this layout's RelativeLayout rather than the
    // parent.
    View root = inflater.inflate(R.layout.lockscreen_top_earn_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockscreenTopEarnFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.go_scratch;
      // The checks run go_scratch, go_spinner, go_tiger; for example, with go_spinner and go_tiger
      // both absent, the message names go_spinner.
      ImageView goScratch = (ImageView) rootView.findViewById(id);
      if (goScratch == null) {
        break missingId;
      }

      id = R.id.go_spinner;
      ImageView goSpinner = (ImageView) rootView.findViewById(id);
      if (goSpinner == null) {
        break missingId;
      }

      id = R.id.go_tiger;
      ImageView goTiger = (ImageView) rootView.findViewById(id);
      if (goTiger == null) {
        break missingId;
      }

      // The RelativeLayout cast on the root comes last, after all three children have been
      // confirmed present.
      return new LockscreenTopEarnFragmentBinding((RelativeLayout) rootView, goScratch, goSpinner,
          goTiger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
