/*
 * Binds the empty-state layout: an image and a text under a ConstraintLayout root. Either inflate
 * method inflates the layout and hands it to bind, which finds both children and throws, naming
 * the missing one, if either is absent.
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

public final class CustomviewEmptyContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewEmpty;

  @NonNull
  public final TextView textViewEmpty;

  private CustomviewEmptyContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewEmpty, @NonNull TextView textViewEmpty) {
    this.rootView = rootView;
    this.imageViewEmpty = imageViewEmpty;
    this.textViewEmpty = textViewEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomviewEmptyContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, leaving the returned root for the caller to
    // add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomviewEmptyContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false still lets the inflater derive layout params from it. A true
    // attachToParent needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.customview_empty_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomviewEmptyContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image is checked first, so if both views are missing, only imageView_empty is named in
      // the exception.
      id = R.id.imageView_empty;
      ImageView imageViewEmpty = (ImageView) rootView.findViewById(id);
      if (imageViewEmpty == null) {
        break missingId;
      }

      id = R.id.textView_empty;
      TextView textViewEmpty = (TextView) rootView.findViewById(id);
      if (textViewEmpty == null) {
        break missingId;
      }

      return new CustomviewEmptyContentBinding((ConstraintLayout) rootView, imageViewEmpty,
          textViewEmpty);
    }
    // The id where the block stopped is turned into its resource name, so the message shows a
    // readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
