/*
 * Wraps the views of the dialog_out_rv layout in typed fields so callers avoid repeated lookups.
 * Both inflate overloads build the view tree and end in bind, which finds six required children
 * under a RelativeLayout root and builds the binding through the private constructor. A missing
 * child stops bind with a NullPointerException naming that child's resource. A root or child of
 * another type than its field expects fails on its cast.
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

public final class DialogOutRvBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, so the root a caller places on screen is the
   * same view that was given to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView coin;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ClickAbleTextView getNewUserGift;

  @NonNull
  public final ImageView ivCloseOrganic;

  private DialogOutRvBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull TextView cancel, @NonNull TextView coin, @NonNull LinearLayout content,
      @NonNull ClickAbleTextView getNewUserGift, @NonNull ImageView ivCloseOrganic) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cancel = cancel;
    this.coin = coin;
    this.content = content;
    this.getNewUserGift = getNewUserGift;
    this.ivCloseOrganic = ivCloseOrganic;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOutRvBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOutRvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_out_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOutRvBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so on any break the id still names the absent
    // view. The lookup order decides which missing view gets reported first.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cancel;
      TextView cancel = (TextView) rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = (TextView) rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = (LinearLayout) rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.get_new_user_gift;
      ClickAbleTextView getNewUserGift = (ClickAbleTextView) rootView.findViewById(id);
      if (getNewUserGift == null) {
        break missingId;
      }

      id = R.id.iv_close_organic;
      ImageView ivCloseOrganic = (ImageView) rootView.findViewById(id);
      if (ivCloseOrganic == null) {
        break missingId;
      }

      return new DialogOutRvBinding((RelativeLayout) rootView, adContainer, cancel, coin, content,
          getNewUserGift, ivCloseOrganic);
    }
    // Reached only through a break, so id is always one of the six ids looked up above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
