/*
 * Binds the card-details dialog layout to typed references: a close image, two entry fields, a
 * selection image and a button text, all under a ConstraintLayout root. Both inflate methods lead
 * into bind. bind finds the five children in a fixed order and either returns a fully filled
 * binding or throws NullPointerException naming the first view that is absent. Nothing in the
 * class changes after construction.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class CommoncardFillinfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final ImageView select1;

  @NonNull
  public final TextView tvBtn;

  private CommoncardFillinfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull EditText et1, @NonNull EditText et2,
      @NonNull ImageView select1, @NonNull TextView tvBtn) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.et1 = et1;
    this.et2 = et2;
    this.select1 = select1;
    this.tvBtn = tvBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root that bind received. After inflate with attachToParent set, this root
    // already has a parent.
    return rootView;
  }

  @NonNull
  public static CommoncardFillinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommoncardFillinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only shapes the layout params here; the view is added to it below only
    // on request, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.commoncard_fillinfo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommoncardFillinfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // The id variable tracks the lookup in progress. A break therefore carries the id of the first
    // missing view, for example R.id.select_1 when both edit fields are found but the selection
    // image is not.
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

      // bind accepts any View, but this cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout, even when all five children were found.
      return new CommoncardFillinfoDialogBinding((ConstraintLayout) rootView, btnClose, et1, et2,
          select1, tvBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
