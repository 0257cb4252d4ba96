/*
 * Holds typed references to the six child views of the activity_coupons_ex_hint_success layout and
 * its FrameLayout root, including two EditTexts for user input. Both inflate overloads build the
 * view tree and pass its root to bind. bind checks each child in turn and throws a
 * NullPointerException naming the first absent id, so a returned binding always has every field
 * set. The views are only referenced, not configured; reading the EditText contents is left to the
 * caller.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class ActivityCouponsExHintSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView back;

  /**
   * The EditText fields expose the live views, so their text reflects whatever the user typed at
   * the moment it is read.
   */
  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final LinearLayout llBg;

  @NonNull
  public final ClickAbleTextView llBt;

  private ActivityCouponsExHintSuccessBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView back, @NonNull EditText etMail,
      @NonNull EditText etName, @NonNull LinearLayout llBg, @NonNull ClickAbleTextView llBt) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.back = back;
    this.etMail = etMail;
    this.etName = etName;
    this.llBg = llBg;
    this.llBt = llBt;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCouponsExHintSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree with no parent, so the root's layout_ attributes are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCouponsExHintSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent true requires a
    // non-null parent for the addView call.
    View root = inflater.inflate(R.layout.activity_coupons_ex_hint_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCouponsExHintSuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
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

      // The two EditText lookups run mail before name, which decides the reported id when both are
      // missing.
      id = R.id.et_mail;
      EditText etMail = rootView.findViewById(id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      LinearLayout llBg = rootView.findViewById(id);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_bt;
      ClickAbleTextView llBt = rootView.findViewById(id);
      if (llBt == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; a layout with another root type throws a
      // ClassCastException here.
      return new ActivityCouponsExHintSuccessBinding((FrameLayout) rootView, adContainer, back,
          etMail, etName, llBg, llBt);
    }
    // id holds the failing lookup at this point; for example, a missing et_name with everything
    // earlier present yields that id's resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
