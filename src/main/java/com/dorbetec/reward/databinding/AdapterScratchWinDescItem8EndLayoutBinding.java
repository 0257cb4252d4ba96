/*
 * Binds the adapter_scratch_win_desc_item_8_end_layout resource, a RelativeLayout root with one
 * ImageView and one TextView, into typed final fields. Both inflate overloads funnel into bind.
 * bind resolves the two children and returns a binding with neither field null, or throws a
 * NullPointerException naming the missing ID.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class AdapterScratchWinDescItem8EndLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView numTv;

  private AdapterScratchWinDescItem8EndLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView icon, @NonNull TextView numTv) {
    this.rootView = rootView;
    this.icon = icon;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached, with no parent to take layout params from.
   */
  @NonNull
  public static AdapterScratchWinDescItem8EndLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterScratchWinDescItem8EndLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params. The explicit addView below happens
    // only when attachToParent is true, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.adapter_scratch_win_desc_item_8_end_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterScratchWinDescItem8EndLayoutBinding bind(@NonNull View rootView) {
    // Look up each required view; the first missing one is reported by its ID.
    int id;
    missingId: {
      // icon is checked first, so if both IDs are absent the message names icon.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      // This point is reached only when both lookups return non-null. The cast requires the root
      // to be a RelativeLayout.
      return new AdapterScratchWinDescItem8EndLayoutBinding((RelativeLayout) rootView, icon, numTv);
    }
    // Looks up the resource name of the ID that failed and puts it in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
