/*
 * Binds the phone-details dialog layout: a close image, two entry fields, two LinearLayoutCompat
 * views, a selection image, a button text and two prefix labels, nine children in all under a
 * ConstraintLayout root. Inflating through either inflate method ends in bind, which looks up each
 * child in turn. bind returns an instance only when every lookup succeeds; otherwise it throws
 * with the name of the first view it did not find. The final fields are public, so callers use the
 * views directly and share them with whatever else holds this binding.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class CommontelFillinfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final LinearLayoutCompat llEt1;

  @NonNull
  public final LinearLayoutCompat llEt2;

  @NonNull
  public final ImageView select1;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvPrefix1;

  @NonNull
  public final TextView tvPrefix2;

  /**
   * Reached only from bind, once all nine lookups have returned non-null views; the constructor
   * itself stores them without checking.
   */
  private CommontelFillinfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull EditText et1, @NonNull EditText et2,
      @NonNull LinearLayoutCompat llEt1, @NonNull LinearLayoutCompat llEt2,
      @NonNull ImageView select1, @NonNull TextView tvBtn, @NonNull TextView tvPrefix1,
      @NonNull TextView tvPrefix2) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.et1 = et1;
    this.et2 = et2;
    this.llEt1 = llEt1;
    this.llEt2 = llEt2;
    this.select1 = select1;
    this.tvBtn = tvBtn;
    this.tvPrefix1 = tvPrefix1;
    this.tvPrefix2 = tvPrefix2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommontelFillinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach: no parent-based layout params and
    // no add, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommontelFillinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching, then calling addView only when asked, gives
    // the root the parent's kind of layout params in both cases. attachToParent true needs a
    // non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.commontel_fillinfo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommontelFillinfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order sets which view is reported when several are missing. For example, with
    // ll_et_2 and tv_prefix_1 both absent, the break happens at ll_et_2 and tv_prefix_1 is never
    // looked up.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.et_1;
      EditText et1 = (EditText) rootView.findViewById(id);
      if (et1 == null) {
        break missingId;
      }

      id = R.id.et_2;
      EditText et2 = (EditText) rootView.findViewById(id);
      if (et2 == null) {
        break missingId;
      }

      id = R.id.ll_et_1;
      LinearLayoutCompat llEt1 = (LinearLayoutCompat) rootView.findViewById(id);
      if (llEt1 == null) {
        break missingId;
      }

      id = R.id.ll_et_2;
      LinearLayoutCompat llEt2 = (LinearLayoutCompat) rootView.findViewById(id);
      if (llEt2 == null) {
        break missingId;
      }

      id = R.id.select_1;
      ImageView select1 = (ImageView) rootView.findViewById(id);
      if (select1 == null) {
        break missingId;
      }

      id = R.id.tv_btn;
      TextView tvBtn = (TextView) rootView.findViewById(id);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tv_prefix_1;
      TextView tvPrefix1 = (TextView) rootView.findViewById(id);
      if (tvPrefix1 == null) {
        break missingId;
      }

      id = R.id.tv_prefix_2;
      TextView tvPrefix2 = (TextView) rootView.findViewById(id);
      if (tvPrefix2 == null) {
        break missingId;
      }

      return new CommontelFillinfoDialogBinding((ConstraintLayout) rootView, btnClose, et1, et2,
          llEt1, llEt2, select1, tvBtn, tvPrefix1, tvPrefix2);
    }
    // The id left over from the block is turned into its resource name, so the message reads like
    // "Missing required view with ID: " followed by the package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
