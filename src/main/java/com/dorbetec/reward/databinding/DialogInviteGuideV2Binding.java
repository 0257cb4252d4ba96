/*
 * Gives typed access to the six child views of layout dialog_invite_guide_v2 and its
 * ConstraintLayout root. An inflate overload builds the tree and calls bind. bind finds each child
 * by ID in a fixed order and only then builds the binding, so a returned instance has every field
 * set. Callers read the public fields and display getRoot.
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

import com.airbnb.lottie.LottieAnimationView;
import com.dorbetec.baselib.view.StrokeTextView;
import com.dorbetec.reward.R;

public final class DialogInviteGuideV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final ImageView ivClose;

  /**
   * Declared as TextView here, while the field of the same name in DialogInviteGuideBinding is an
   * ImageView, so code written against one binding does not compile against the other.
   */
  @NonNull
  public final TextView ivGo;

  @NonNull
  public final LottieAnimationView lottieAnimationView;

  /**
   * StrokeTextView comes from the baselib module. The view found under strokeTextView3 must be
   * that type or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final StrokeTextView strokeTextView3;

  @NonNull
  public final TextView textView6;

  private DialogInviteGuideV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView2, @NonNull ImageView ivClose, @NonNull TextView ivGo,
      @NonNull LottieAnimationView lottieAnimationView,
      @NonNull StrokeTextView strokeTextView3, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.imageView2 = imageView2;
    this.ivClose = ivClose;
    this.ivGo = ivGo;
    this.lottieAnimationView = lottieAnimationView;
    this.strokeTextView3 = strokeTextView3;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteGuideV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteGuideV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With the single-argument overload parent is null, so the root's layout attributes are not
    // resolved against any container. With a parent, attaching happens only through the addView
    // below.
    View root = inflater.inflate(R.layout.dialog_invite_guide_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteGuideV2Binding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // A failed lookup breaks out of this block with id naming that view and skips the constructor.
    // For example, a layout lacking only textView6 passes the first five checks and reports
    // textView6.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView2 = rootView.findViewById(id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_go;
      TextView ivGo = rootView.findViewById(id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      LottieAnimationView lottieAnimationView = rootView.findViewById(id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.strokeTextView3;
      StrokeTextView strokeTextView3 = rootView.findViewById(id);
      if (strokeTextView3 == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = rootView.findViewById(id);
      if (textView6 == null) {
        break missingId;
      }

      return new DialogInviteGuideV2Binding((ConstraintLayout) rootView, imageView2, ivClose, ivGo,
          lottieAnimationView, strokeTextView3, textView6);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
