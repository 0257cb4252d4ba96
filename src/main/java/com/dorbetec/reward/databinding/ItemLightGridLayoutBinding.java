/*
 * Binds the item_light_grid_layout resource, wrapping its RelativeLayout root and the single
 * ImageView with the image ID. inflate builds the view and bind finds the child and builds the
 * wrapper.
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

public final class ItemLightGridLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Shares the image ID with the other grid item binding. The lookup only searches this layout's
   * own subtree, so the two never mix.
   */
  @NonNull
  public final ImageView image;

  private ItemLightGridLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView image) {
    this.rootView = rootView;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLightGridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLightGridLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as this layout's root, which bind casts
    // to RelativeLayout.
    View root = inflater.inflate(R.layout.item_light_grid_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLightGridLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      // A missing image view leads to the NullPointerException below, which carries the resource
      // name; a view of the wrong type fails on this cast first.
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      return new ItemLightGridLayoutBinding((RelativeLayout) rootView, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
