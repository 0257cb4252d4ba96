/*
 * Holds typed references to nine named child views of amazon_reward_dialog, plus its
 * ConstraintLayout root. Either inflate overload builds the view tree and hands it to bind. bind
 * looks up every child by id and constructs the object only when all of them are present, so no
 * field is ever null. The first absent id ends bind with a NullPointerException that carries its
 * resource name.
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

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class AmazonRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainerNotOrganic;

  /**
   * Typed as CardView, not ImageView. If a view with this id has another class, bind throws
   * ClassCastException at the typed assignment.
   */
  @NonNull
  public final CardView ivBg;

  @NonNull
  public final ImageView ivBgTop;

  @NonNull
  public final ImageView ivLight;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final LinearLayoutCompat llGroup;

  /**
   * Typed as the base View class, so a widget of any class with this id passes the lookup; only
   * View methods are reachable through this field.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final TextView tvAmazon;

  /**
   * ClickAbleTextView comes from the baselib package. A view with this id of a different class
   * fails the typed assignment in bind.
   */
  @NonNull
  public final ClickAbleTextView watchVideoBtn;

  /**
   * Only bind calls this, after all nine lookups have returned non-null views.
   */
  private AmazonRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainerNotOrganic, @NonNull CardView ivBg,
      @NonNull ImageView ivBgTop, @NonNull ImageView ivLight, @NonNull ImageView ivTitle,
      @NonNull LinearLayoutCompat llGroup, @NonNull View topLine, @NonNull TextView tvAmazon,
      @NonNull ClickAbleTextView watchVideoBtn) {
    this.rootView = rootView;
    this.adContainerNotOrganic = adContainerNotOrganic;
    this.ivBg = ivBg;
    this.ivBgTop = ivBgTop;
    this.ivLight = ivLight;
    this.ivTitle = ivTitle;
    this.llGroup = llGroup;
    this.topLine = topLine;
    this.tvAmazon = tvAmazon;
    this.watchVideoBtn = watchVideoBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation with no parent, so the caller must add getRoot() to a container itself.
   */
  @NonNull
  public static AmazonRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmazonRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A non-null parent only shapes the root's layout
    // parameters; attaching happens in the next step.
    View root = inflater.inflate(R.layout.amazon_reward_dialog, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws NullPointerException.
    // Because the add happens before bind, a later bind failure leaves the root attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmazonRewardDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Views are checked in this order. If ll_group and watch_video_btn are both absent, only
    // ll_group is reported.
    missingId: {
      id = R.id.ad_container_not_organic;
      FrameLayout adContainerNotOrganic = rootView.findViewById(id);
      if (adContainerNotOrganic == null) {
        break missingId;
      }

      id = R.id.iv_bg;
      CardView ivBg = rootView.findViewById(id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.iv_bg_top;
      ImageView ivBgTop = rootView.findViewById(id);
      if (ivBgTop == null) {
        break missingId;
      }

      id = R.id.iv_light;
      ImageView ivLight = rootView.findViewById(id);
      if (ivLight == null) {
        break missingId;
      }

      id = R.id.iv_title;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.ll_group;
      LinearLayoutCompat llGroup = rootView.findViewById(id);
      if (llGroup == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = rootView.findViewById(id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_amazon;
      TextView tvAmazon = rootView.findViewById(id);
      if (tvAmazon == null) {
        break missingId;
      }

      id = R.id.watch_video_btn;
      ClickAbleTextView watchVideoBtn = rootView.findViewById(id);
      if (watchVideoBtn == null) {
        break missingId;
      }

      // The root cast comes only after every child is found. A root that is not a ConstraintLayout
      // but has all its children present fails here with ClassCastException.
      return new AmazonRewardDialogBinding((ConstraintLayout) rootView, adContainerNotOrganic, ivBg,
          ivBgTop, ivLight, ivTitle, llGroup, topLine, tvAmazon, watchVideoBtn);
    }
    // Maps the int id back to its resource name, such as one ending in id/tv_amazon, so the
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
