/*
 * Binds lockscreen_earn_fragment, holding its ConstraintLayout root plus five required children:
 * two labels for the point value and its description, a point icon, a LinearLayout named
 * goEarningBg, and btnTv. inflate builds the tree and passes the root to bind. bind resolves the
 * children in a fixed order, stops at the first missing one with an exception, and otherwise
 * passes them all to the private constructor.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class LockscreenEarnFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTv;

  /**
   * Unlike the other fields, this is a container and is cast to LinearLayout, so a go_earning_bg
   * view of another layout class fails the cast in bind.
   */
  @NonNull
  public final LinearLayout goEarningBg;

  /**
   * The point ID also appears in another layout, but the lookup is confined to this root's
   * subtree, so it always resolves within this screen's tree.
   */
  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointDesc;

  @NonNull
  public final ImageView pointIcon;

  private LockscreenEarnFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTv, @NonNull LinearLayout goEarningBg, @NonNull TextView point,
      @NonNull TextView pointDesc, @NonNull ImageView pointIcon) {
    this.rootView = rootView;
    this.btnTv = btnTv;
    this.goEarningBg = goEarningBg;
    this.point = point;
    this.pointDesc = pointDesc;
    this.pointIcon = pointIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LockscreenEarnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LockscreenEarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns this layout's own root, which bind requires; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.lockscreen_earn_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LockscreenEarnFragmentBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress so the throw after the block can name exactly the
    // view that was missing.
    int id;
    missingId: {
      id = R.id.btn_tv;
      // Order of checks is btn_tv, go_earning_bg, point, point_desc, point_icon; only the first
      // missing ID is reported.
      TextView btnTv = (TextView) rootView.findViewById(id);
      if (btnTv == null) {
        break missingId;
      }

      id = R.id.go_earning_bg;
      LinearLayout goEarningBg = (LinearLayout) rootView.findViewById(id);
      if (goEarningBg == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = (TextView) rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_desc;
      TextView pointDesc = (TextView) rootView.findViewById(id);
      if (pointDesc == null) {
        break missingId;
      }

      id = R.id.point_icon;
      ImageView pointIcon = (ImageView) rootView.findViewById(id);
      if (pointIcon == null) {
        break missingId;
      }

      // Reached only when all five views exist with the expected classes; the root must be a
      // ConstraintLayout or this cast throws.
      return new LockscreenEarnFragmentBinding((ConstraintLayout) rootView, btnTv, goEarningBg,
          point, pointDesc, pointIcon);
    }
    // Turns the numeric ID into its package:type/entry name for the message; an ID unknown to
    // these Resources would throw Resources.NotFoundException here instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
