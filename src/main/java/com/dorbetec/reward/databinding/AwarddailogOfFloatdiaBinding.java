/*
 * Binds awarddailog_of_floatdia to its ConstraintLayout root and nine typed children. Its field
 * set matches AwarddailogOfFloatcoinBinding, except that the last text view here is tv_coin rather
 * than tv_dia. inflate builds the tree and passes it to bind. bind checks every id in turn and
 * constructs the object only when all are found, so an instance never holds a null field. The
 * first missing id is reported through a NullPointerException carrying its resource name.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class AwarddailogOfFloatdiaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Required together with adContainerOrganic; if either FrameLayout id is missing, bind throws
   * before any instance exists.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout adContainerOrganic;

  /**
   * Same class as llBt, so only the ids amazon_group and ll_bt keep these two fields apart.
   */
  @NonNull
  public final LinearLayoutCompat amazonGroup;

  @NonNull
  public final CardView cardContent;

  @NonNull
  public final ImageView ivCloseOrganic;

  @NonNull
  public final LinearLayoutCompat llBt;

  @NonNull
  public final TextView tvAmazon;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCoin;

  /**
   * Reached only from bind, once all nine children have been found non-null.
   */
  private AwarddailogOfFloatdiaBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout adContainerOrganic,
      @NonNull LinearLayoutCompat amazonGroup, @NonNull CardView cardContent,
      @NonNull ImageView ivCloseOrganic, @NonNull LinearLayoutCompat llBt, @NonNull TextView tvAmazon,
      @NonNull TextView tvCancel, @NonNull TextView tvCoin) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.adContainerOrganic = adContainerOrganic;
    this.amazonGroup = amazonGroup;
    this.cardContent = cardContent;
    this.ivCloseOrganic = ivCloseOrganic;
    this.llBt = llBt;
    this.tvAmazon = tvAmazon;
    this.tvCancel = tvCancel;
    this.tvCoin = tvCoin;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is passed, so the root's layout attributes are not applied to any container and the
   * tree is returned detached.
   */
  @NonNull
  public static AwarddailogOfFloatdiaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AwarddailogOfFloatdiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only builds the root's layout
    // parameters.
    View root = inflater.inflate(R.layout.awarddailog_of_floatdia, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    // Attaching precedes bind, so a missing child still leaves the root in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AwarddailogOfFloatdiaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Only the first gap in this order is reported. For example, with iv_close_organic and tv_coin
    // both absent, the message names iv_close_organic.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.ad_container_organic;
      FrameLayout adContainerOrganic = rootView.findViewById(id);
      if (adContainerOrganic == null) {
        break missingId;
      }

      id = R.id.amazon_group;
      LinearLayoutCompat amazonGroup = rootView.findViewById(id);
      if (amazonGroup == null) {
        break missingId;
      }

      id = R.id.card_content;
      CardView cardContent = rootView.findViewById(id);
      if (cardContent == null) {
        break missingId;
      }

      id = R.id.iv_close_organic;
      ImageView ivCloseOrganic = rootView.findViewById(id);
      if (ivCloseOrganic == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      LinearLayoutCompat llBt = rootView.findViewById(id);
      if (llBt == null) {
        break missingId;
      }

      id = R.id.tv_amazon;
      TextView tvAmazon = rootView.findViewById(id);
      if (tvAmazon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_coin;
      TextView tvCoin = rootView.findViewById(id);
      if (tvCoin == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException at this point.
      return new AwarddailogOfFloatdiaBinding((ConstraintLayout) rootView, adContainer,
          adContainerOrganic, amazonGroup, cardContent, ivCloseOrganic, llBt, tvAmazon, tvCancel,
          tvCoin);
    }
    // Converts the failing int id into its resource name, for example one ending in id/tv_coin,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
