/*
 * Gives typed access to layout dialog_new_user_gift: two TextViews cancel and coin, a
 * ClickAbleTextView get_new_user_gift, an ImageView iv_close_organic and a LinearLayout ll, all
 * under a RelativeLayout root. Both inflate overloads end in bind, which checks the five IDs in
 * declaration order and builds the binding only if all exist. Callers then read the fields and
 * display getRoot.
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
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class DialogNewUserGiftBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final TextView coin;

  /**
   * Typed as the baselib ClickAbleTextView. A view of another type under get_new_user_gift makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final ClickAbleTextView getNewUserGift;

  @NonNull
  public final ImageView ivCloseOrganic;

  @NonNull
  public final LinearLayout ll;

  private DialogNewUserGiftBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull TextView coin, @NonNull ClickAbleTextView getNewUserGift,
      @NonNull ImageView ivCloseOrganic, @NonNull LinearLayout ll) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.coin = coin;
    this.getNewUserGift = getNewUserGift;
    this.ivCloseOrganic = ivCloseOrganic;
    this.ll = ll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for the root's layout parameters. Attachment is done by the addView
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_user_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserGiftBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing ID is reported.
    int id;
    // id is reassigned before each lookup so that, when a lookup returns null, the break leaves it
    // naming that view. For example, a tree missing both coin and ll reports coin.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.coin;
      TextView coin = rootView.findViewById(id);
      if (coin == null) {
        break missingId;
      }

      id = R.id.get_new_user_gift;
      ClickAbleTextView getNewUserGift = rootView.findViewById(id);
      if (getNewUserGift == null) {
        break missingId;
      }

      id = R.id.iv_close_organic;
      ImageView ivCloseOrganic = rootView.findViewById(id);
      if (ivCloseOrganic == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed. The cast to RelativeLayout throws
      // ClassCastException for any other root type.
      return new DialogNewUserGiftBinding((RelativeLayout) rootView, cancel, coin, getNewUserGift,
          ivCloseOrganic, ll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
