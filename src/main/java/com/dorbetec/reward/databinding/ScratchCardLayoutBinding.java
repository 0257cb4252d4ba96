/*
 * Builds a typed holder for scratch_card_layout: a RelativeLayout root and seventeen required
 * children, including a ScratchView, two GridViews, a NestedScrollView, a RecyclerView, two
 * TypefacedTextViews and a PangleNativeView. Both inflate overloads end in bind. bind resolves the
 * seventeen ids one after another in a fixed order, assigning id before each lookup so a failure
 * reports exactly which view was missing, and calls the private constructor only after all of them
 * succeed. Nothing else is stored, so a holder stays valid only as long as the view tree it wraps.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ad.crazy.mylibrary.framework.view.PangleNativeView;
import com.dorbetec.baselib.view.TypefacedTextView;
import com.dorbetec.reward.R;
import com.dorbetec.reward.scratch.ScratchView;

public final class ScratchCardLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView back;

  @NonNull
  public final FrameLayout centerAdContainer;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final TypefacedTextView lessCard;

  @NonNull
  public final GridView lightGridView;

  @NonNull
  public final PangleNativeView pangleNativeview;

  /**
   * Declared as LinearLayout although the id starts with rl_. The lookup in bind casts to
   * LinearLayout, so the view under rl_award_num must be one.
   */
  @NonNull
  public final LinearLayout rlAwardNum;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final TextView scratchCardAwardTv;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ImageView titleIv;

  @NonNull
  public final ScratchView topScratchView;

  @NonNull
  public final TypefacedTextView totalGoldIconTv;

  @NonNull
  public final LinearLayout winDesLayout;

  @NonNull
  public final RecyclerView winDescRecycleview;

  @NonNull
  public final ImageView winSignIv;

  /**
   * Private: only bind calls it, after all seventeen lookups returned non-null, so every public
   * field here is set.
   */
  private ScratchCardLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView back,
      @NonNull FrameLayout centerAdContainer, @NonNull GridView gridView,
      @NonNull TypefacedTextView lessCard, @NonNull GridView lightGridView,
      @NonNull PangleNativeView pangleNativeview, @NonNull LinearLayout rlAwardNum,
      @NonNull RelativeLayout rlHeader, @NonNull TextView scratchCardAwardTv,
      @NonNull NestedScrollView scrollView, @NonNull ImageView titleIv,
      @NonNull ScratchView topScratchView, @NonNull TypefacedTextView totalGoldIconTv,
      @NonNull LinearLayout winDesLayout, @NonNull RecyclerView winDescRecycleview,
      @NonNull ImageView winSignIv) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.centerAdContainer = centerAdContainer;
    this.gridView = gridView;
    this.lessCard = lessCard;
    this.lightGridView = lightGridView;
    this.pangleNativeview = pangleNativeview;
    this.rlAwardNum = rlAwardNum;
    this.rlHeader = rlHeader;
    this.scratchCardAwardTv = scratchCardAwardTv;
    this.scrollView = scrollView;
    this.titleIv = titleIv;
    this.topScratchView = topScratchView;
    this.totalGoldIconTv = totalGoldIconTv;
    this.winDesLayout = winDesLayout;
    this.winDescRecycleview = winDescRecycleview;
    this.winSignIv = winSignIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScratchCardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent, so the root gets no LayoutParams from its
    // layout_ attributes and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScratchCardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while leaving attachment off lets the inflater build LayoutParams for the
    // root from its layout_ attributes without adding it. addView below then attaches the root
    // with those params.
    View root = inflater.inflate(R.layout.scratch_card_layout, parent, false);
    if (attachToParent) {
      // parent is Nullable in the signature, yet this call needs it non-null whenever
      // attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScratchCardLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in field order. If both ad_container and back were absent, id would still hold
      // ad_container when the block is left, so only the first gap is reported, and fixing it may
      // reveal the next.
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = rootView.findViewById(id);
      if (back == null) {
        break missingId;
      }

      id = R.id.center_ad_container;
      FrameLayout centerAdContainer = rootView.findViewById(id);
      if (centerAdContainer == null) {
        break missingId;
      }

      id = R.id.gridView;
      GridView gridView = rootView.findViewById(id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.less_card;
      TypefacedTextView lessCard = rootView.findViewById(id);
      if (lessCard == null) {
        break missingId;
      }

      id = R.id.light_gridView;
      GridView lightGridView = rootView.findViewById(id);
      if (lightGridView == null) {
        break missingId;
      }

      id = R.id.pangle_nativeview;
      // The type of the receiving variable decides the cast: a view under pangle_nativeview that
      // is not a PangleNativeView throws ClassCastException here rather than the missing-view
      // exception.
      PangleNativeView pangleNativeview = rootView.findViewById(id);
      if (pangleNativeview == null) {
        break missingId;
      }

      id = R.id.rl_award_num;
      LinearLayout rlAwardNum = rootView.findViewById(id);
      if (rlAwardNum == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = rootView.findViewById(id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.scratch_card_award_tv;
      TextView scratchCardAwardTv = rootView.findViewById(id);
      if (scratchCardAwardTv == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_iv;
      ImageView titleIv = rootView.findViewById(id);
      if (titleIv == null) {
        break missingId;
      }

      id = R.id.top_scratch_view;
      ScratchView topScratchView = rootView.findViewById(id);
      if (topScratchView == null) {
        break missingId;
      }

      id = R.id.total_gold_icon_tv;
      TypefacedTextView totalGoldIconTv = rootView.findViewById(id);
      if (totalGoldIconTv == null) {
        break missingId;
      }

      id = R.id.win_des_layout;
      LinearLayout winDesLayout = rootView.findViewById(id);
      if (winDesLayout == null) {
        break missingId;
      }

      id = R.id.win_desc_recycleview;
      RecyclerView winDescRecycleview = rootView.findViewById(id);
      if (winDescRecycleview == null) {
        break missingId;
      }

      id = R.id.win_sign_iv;
      ImageView winSignIv = rootView.findViewById(id);
      if (winSignIv == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; if the layout's root type changes, this line
      // fails with ClassCastException after all seventeen children were found.
      return new ScratchCardLayoutBinding((RelativeLayout) rootView, adContainer, back,
          centerAdContainer, gridView, lessCard, lightGridView, pangleNativeview, rlAwardNum,
          rlHeader, scratchCardAwardTv, scrollView, titleIv, topScratchView, totalGoldIconTv,
          winDesLayout, winDescRecycleview, winSignIv);
    }
    // getResourceName maps the numeric id back to package:type/entry form, so a missing
    // win_sign_iv yields a message ending in id/win_sign_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
