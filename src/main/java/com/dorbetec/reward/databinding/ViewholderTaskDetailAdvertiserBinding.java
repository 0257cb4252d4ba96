/*
 * Provides typed access to eight child views of viewholder_task_detail_advertiser under a
 * ConstraintLayout root. inflate creates the tree and then delegates to bind, attaching to a
 * parent only when asked. bind finds each child by id in a fixed order. It constructs the binding
 * only after all eight are found, so every public field is non-null, and it otherwise throws
 * naming the first absent id. Callers that hold a tree already, as a view holder may, can call
 * bind directly instead of inflate.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class ViewholderTaskDetailAdvertiserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewCoin;

  @NonNull
  public final ImageView imageViewIcon;

  @NonNull
  public final ImageView imageViewMedia;

  @NonNull
  public final LinearLayout layoutCoin;

  @NonNull
  public final RelativeLayout layoutTitle;

  @NonNull
  public final TextView textViewDesc;

  @NonNull
  public final TextView textViewTitle;

  /**
   * Looked up as a TextView, so the view with tickerView_coin must be a TextView or a subclass of
   * it.
   */
  @NonNull
  public final TextView tickerViewCoin;

  private ViewholderTaskDetailAdvertiserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewCoin, @NonNull ImageView imageViewIcon,
      @NonNull ImageView imageViewMedia, @NonNull LinearLayout layoutCoin,
      @NonNull RelativeLayout layoutTitle, @NonNull TextView textViewDesc,
      @NonNull TextView textViewTitle, @NonNull TextView tickerViewCoin) {
    this.rootView = rootView;
    this.imageViewCoin = imageViewCoin;
    this.imageViewIcon = imageViewIcon;
    this.imageViewMedia = imageViewMedia;
    this.layoutCoin = layoutCoin;
    this.layoutTitle = layoutTitle;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
    this.tickerViewCoin = tickerViewCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTaskDetailAdvertiserBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent and no attach, so the root carries no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewholderTaskDetailAdvertiserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that the inflater only builds layout params from parent. The explicit
    // addView below then attaches, and it throws a NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.viewholder_task_detail_advertiser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewholderTaskDetailAdvertiserBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Id names here mix camel case and underscores, such as imageView_coin. The field names come
      // from them, so imageViewCoin maps to R.id.imageView_coin.
      id = R.id.imageView_coin;
      ImageView imageViewCoin = rootView.findViewById(id);
      if (imageViewCoin == null) {
        break missingId;
      }

      id = R.id.imageView_icon;
      ImageView imageViewIcon = rootView.findViewById(id);
      if (imageViewIcon == null) {
        break missingId;
      }

      id = R.id.imageView_media;
      ImageView imageViewMedia = rootView.findViewById(id);
      if (imageViewMedia == null) {
        break missingId;
      }

      id = R.id.layout_coin;
      LinearLayout layoutCoin = rootView.findViewById(id);
      if (layoutCoin == null) {
        break missingId;
      }

      id = R.id.layout_title;
      RelativeLayout layoutTitle = rootView.findViewById(id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.textView_desc;
      TextView textViewDesc = rootView.findViewById(id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = rootView.findViewById(id);
      if (textViewTitle == null) {
        break missingId;
      }

      id = R.id.tickerView_coin;
      TextView tickerViewCoin = rootView.findViewById(id);
      if (tickerViewCoin == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. A root that is not a ConstraintLayout still
      // throws ClassCastException at this cast.
      return new ViewholderTaskDetailAdvertiserBinding((ConstraintLayout) rootView, imageViewCoin,
          imageViewIcon, imageViewMedia, layoutCoin, layoutTitle, textViewDesc, textViewTitle,
          tickerViewCoin);
    }
    // Example: with the three image views and layout_coin present but layout_title absent, id
    // holds R.id.layout_title, and the message ends with package:id/layout_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
