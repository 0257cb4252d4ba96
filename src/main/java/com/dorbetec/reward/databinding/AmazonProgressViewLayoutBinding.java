/*
 * Wraps an inflated amazon_progress_view_layout tree and holds direct, typed references to sixteen
 * of its child views, so callers do not repeat lookups. Both inflate overloads lead to bind. bind
 * finds every child by id, checks that none is missing, and only then calls the private
 * constructor, so every instance has all fields set. A missing child ends bind with a
 * NullPointerException that names the first absent id. A root that is not a ConstraintLayout fails
 * the cast at the end of bind. The fields are final and do not change after construction.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;
import com.superluo.textbannerlibrary.TextBannerView;

public final class AmazonProgressViewLayoutBinding implements ViewBinding {
  /**
   * Holds the exact view passed to bind; getRoot returns it, so it is the same tree all the child
   * fields were found under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout llThumbs;

  @NonNull
  public final ProgressBar processBar1;

  @NonNull
  public final ProgressBar processBar2;

  @NonNull
  public final ProgressBar processBar3;

  @NonNull
  public final ProgressBar processBar4;

  @NonNull
  public final ProgressBar processBar5;

  /**
   * TextBannerView comes from an outside library, and bind only checks that it exists. If a view
   * with this id has another class, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextBannerView textBanner;

  @NonNull
  public final ImageView thumbs1;

  @NonNull
  public final ImageView thumbs2;

  @NonNull
  public final ImageView thumbs3;

  @NonNull
  public final ImageView thumbs4;

  /**
   * Unlike thumbs1 to thumbs4, this slot is a RelativeLayout rather than an ImageView. thumbs5Btn
   * and thumbs5Icon are looked up on their own and held as separate fields.
   */
  @NonNull
  public final RelativeLayout thumbs5;

  @NonNull
  public final TextView thumbs5Btn;

  @NonNull
  public final ImageView thumbs5Icon;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvSushiBalance;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check. The arguments are stored in the order given, with no further checks.
   */
  private AmazonProgressViewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout llThumbs, @NonNull ProgressBar processBar1,
      @NonNull ProgressBar processBar2, @NonNull ProgressBar processBar3,
      @NonNull ProgressBar processBar4, @NonNull ProgressBar processBar5,
      @NonNull TextBannerView textBanner, @NonNull ImageView thumbs1, @NonNull ImageView thumbs2,
      @NonNull ImageView thumbs3, @NonNull ImageView thumbs4, @NonNull RelativeLayout thumbs5,
      @NonNull TextView thumbs5Btn, @NonNull ImageView thumbs5Icon, @NonNull TextView tvCountdown,
      @NonNull TextView tvSushiBalance) {
    this.rootView = rootView;
    this.llThumbs = llThumbs;
    this.processBar1 = processBar1;
    this.processBar2 = processBar2;
    this.processBar3 = processBar3;
    this.processBar4 = processBar4;
    this.processBar5 = processBar5;
    this.textBanner = textBanner;
    this.thumbs1 = thumbs1;
    this.thumbs2 = thumbs2;
    this.thumbs3 = thumbs3;
    this.thumbs4 = thumbs4;
    this.thumbs5 = thumbs5;
    this.thumbs5Btn = thumbs5Btn;
    this.thumbs5Icon = thumbs5Icon;
    this.tvCountdown = tvCountdown;
    this.tvSushiBalance = tvSushiBalance;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the tree stays detached. The caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AmazonProgressViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazonProgressViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when a parent is given. A non-null parent is
    // used only to build matching layout parameters for the root; attaching is done by hand below.
    View root = inflater.inflate(R.layout.amazon_progress_view_layout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching. If a child is missing, the root has already been added to the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all sixteen ids, not only on trees from inflate.
   * findViewById searches the root and its descendants and returns a single match.
   */
  @NonNull
  public static AmazonProgressViewLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in this fixed order, and the error names only the first missing id, not all of
    // them. For example, if process_bar_2 and thumbs3 are both absent, only process_bar_2 is
    // reported.
    missingId: {
      id = R.id.ll_thumbs;
      ConstraintLayout llThumbs = rootView.findViewById(id);
      if (llThumbs == null) {
        break missingId;
      }

      id = R.id.process_bar_1;
      ProgressBar processBar1 = rootView.findViewById(id);
      if (processBar1 == null) {
        break missingId;
      }

      id = R.id.process_bar_2;
      ProgressBar processBar2 = rootView.findViewById(id);
      if (processBar2 == null) {
        break missingId;
      }

      id = R.id.process_bar_3;
      ProgressBar processBar3 = rootView.findViewById(id);
      if (processBar3 == null) {
        break missingId;
      }

      id = R.id.process_bar_4;
      ProgressBar processBar4 = rootView.findViewById(id);
      if (processBar4 == null) {
        break missingId;
      }

      id = R.id.process_bar_5;
      ProgressBar processBar5 = rootView.findViewById(id);
      if (processBar5 == null) {
        break missingId;
      }

      id = R.id.textBanner;
      TextBannerView textBanner = rootView.findViewById(id);
      if (textBanner == null) {
        break missingId;
      }

      id = R.id.thumbs1;
      ImageView thumbs1 = rootView.findViewById(id);
      if (thumbs1 == null) {
        break missingId;
      }

      id = R.id.thumbs2;
      ImageView thumbs2 = rootView.findViewById(id);
      if (thumbs2 == null) {
        break missingId;
      }

      id = R.id.thumbs3;
      ImageView thumbs3 = rootView.findViewById(id);
      if (thumbs3 == null) {
        break missingId;
      }

      id = R.id.thumbs4;
      ImageView thumbs4 = rootView.findViewById(id);
      if (thumbs4 == null) {
        break missingId;
      }

      id = R.id.thumbs5;
      RelativeLayout thumbs5 = rootView.findViewById(id);
      if (thumbs5 == null) {
        break missingId;
      }

      id = R.id.thumbs5Btn;
      TextView thumbs5Btn = rootView.findViewById(id);
      if (thumbs5Btn == null) {
        break missingId;
      }

      id = R.id.thumbs5Icon;
      ImageView thumbs5Icon = rootView.findViewById(id);
      if (thumbs5Icon == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvSushiBalance;
      TextView tvSushiBalance = rootView.findViewById(id);
      if (tvSushiBalance == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeeded. The cast still throws ClassCastException
      // if the root passed in is not a ConstraintLayout, even though every child was found.
      return new AmazonProgressViewLayoutBinding((ConstraintLayout) rootView, llThumbs,
          processBar1, processBar2, processBar3, processBar4, processBar5, textBanner, thumbs1,
          thumbs2, thumbs3, thumbs4, thumbs5, thumbs5Btn, thumbs5Icon, tvCountdown, tvSushiBalance);
    }
    // getResourceName turns the stored int id into its full resource name. For example, a missing
    // tvCountdown gives a name ending in id/tvCountdown.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so callers are not forced to catch it. The message is the fixed
    // prefix followed by that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
