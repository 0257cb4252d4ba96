/*
 * Gives typed access to layout dialog_new_user_gift_result: a FrameLayout ad_container, ImageViews
 * close and title, a TextView coin, a LinearLayout ll and a ClickAbleTextView to_withdraw, all
 * under a RelativeLayout root. Inflating delegates to bind, which requires all six IDs and
 * constructs the binding only after the last check passes. Callers read the fields and display
 * getRoot.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class DialogNewUserGiftResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * bind checks only that a FrameLayout exists under ad_container. What it contains is left to the
   * code using the binding.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView coin;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ImageView title;

  @NonNull
  public final ClickAbleTextView toWithdraw;

  private DialogNewUserGiftResultBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView close, @NonNull TextView coin,
      @NonNull LinearLayout ll, @NonNull ImageView title, @NonNull ClickAbleTextView toWithdraw) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.close = close;
    this.coin = coin;
    this.ll = ll;
    this.title = title;
    this.toWithdraw = toWithdraw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the addView below is the only attachment.
    // attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_user_gift_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftResultBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // Lookups run ad_container, close, coin, ll, title, then to_withdraw. The first one returning
    // null breaks out with id set to its ID.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.to_withdraw;
      ClickAbleTextView toWithdraw = rootView.findViewById(id);
      if (toWithdraw == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a RelativeLayout.
      return new DialogNewUserGiftResultBinding((RelativeLayout) rootView, adContainer, close, coin,
          ll, title, toWithdraw);
    }
    // getResourceName turns the numeric ID into its full resource name so the exception names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
