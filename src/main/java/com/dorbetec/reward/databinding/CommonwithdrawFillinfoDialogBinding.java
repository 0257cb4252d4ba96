/*
 * Binds the withdraw-details dialog layout, whose ConstraintLayout root holds fifteen required
 * children. These are a close image, three entry fields, three LinearLayoutCompat views, two
 * selection images each paired with a cover image, a button text and three prefix labels. Control
 * runs from either inflate method into bind, which resolves the children in declaration order and
 * passes them to the private constructor. A missing child stops bind at once with a
 * NullPointerException naming it, so no half-filled binding is ever returned. Once built, an
 * instance only exposes these final references and getRoot.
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

public final class CommonwithdrawFillinfoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final EditText et1;

  @NonNull
  public final EditText et2;

  @NonNull
  public final EditText et3;

  @NonNull
  public final LinearLayoutCompat llEt1;

  @NonNull
  public final LinearLayoutCompat llEt2;

  @NonNull
  public final LinearLayoutCompat llEt3;

  @NonNull
  public final ImageView select1;

  @NonNull
  public final ImageView select1Cover;

  @NonNull
  public final ImageView select2;

  @NonNull
  public final ImageView select2Cover;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvPrefix1;

  @NonNull
  public final TextView tvPrefix2;

  @NonNull
  public final TextView tvPrefix3;

  /**
   * Private and unchecked: correctness relies on bind having confirmed each of the fifteen views
   * before the call. Argument order must match the field order, since several parameters share a
   * type and a swap would still compile.
   */
  private CommonwithdrawFillinfoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull EditText et1, @NonNull EditText et2,
      @NonNull EditText et3, @NonNull LinearLayoutCompat llEt1, @NonNull LinearLayoutCompat llEt2,
      @NonNull LinearLayoutCompat llEt3, @NonNull ImageView select1,
      @NonNull ImageView select1Cover, @NonNull ImageView select2,
      @NonNull ImageView select2Cover, @NonNull TextView tvBtn, @NonNull TextView tvPrefix1,
      @NonNull TextView tvPrefix2, @NonNull TextView tvPrefix3) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.et1 = et1;
    this.et2 = et2;
    this.et3 = et3;
    this.llEt1 = llEt1;
    this.llEt2 = llEt2;
    this.llEt3 = llEt3;
    this.select1 = select1;
    this.select1Cover = select1Cover;
    this.select2 = select2;
    this.select2Cover = select2Cover;
    this.tvBtn = tvBtn;
    this.tvPrefix1 = tvPrefix1;
    this.tvPrefix2 = tvPrefix2;
    this.tvPrefix3 = tvPrefix3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonwithdrawFillinfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the result has no parent and no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonwithdrawFillinfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater the parent but false lets it build layout params that match the parent,
    // while the add stays under this method's control. A null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.commonwithdraw_fillinfo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonwithdrawFillinfoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so after a break id still names the view that was
    // not found, and the code after the block can report it.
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

      id = R.id.et_3;
      EditText et3 = (EditText) rootView.findViewById(id);
      if (et3 == null) {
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

      id = R.id.ll_et_3;
      LinearLayoutCompat llEt3 = (LinearLayoutCompat) rootView.findViewById(id);
      if (llEt3 == null) {
        break missingId;
      }

      id = R.id.select_1;
      ImageView select1 = (ImageView) rootView.findViewById(id);
      if (select1 == null) {
        break missingId;
      }

      // The cover images are checked right after their selection images. If select_1 is present
      // but select_1_cover is not, bind stops here with id set to R.id.select_1_cover, and
      // select_2 and everything after it are never looked up.
      id = R.id.select_1_cover;
      ImageView select1Cover = (ImageView) rootView.findViewById(id);
      if (select1Cover == null) {
        break missingId;
      }

      id = R.id.select_2;
      ImageView select2 = (ImageView) rootView.findViewById(id);
      if (select2 == null) {
        break missingId;
      }

      id = R.id.select_2_cover;
      ImageView select2Cover = (ImageView) rootView.findViewById(id);
      if (select2Cover == null) {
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

      id = R.id.tv_prefix_3;
      TextView tvPrefix3 = (TextView) rootView.findViewById(id);
      if (tvPrefix3 == null) {
        break missingId;
      }

      // All fifteen lookups succeeded. The root cast still throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new CommonwithdrawFillinfoDialogBinding((ConstraintLayout) rootView, btnClose, et1,
          et2, et3, llEt1, llEt2, llEt3, select1, select1Cover, select2, select2Cover, tvBtn,
          tvPrefix1, tvPrefix2, tvPrefix3);
    }
    // Turns the id where the block stopped into its package:type/entry resource name for the
    // message. This lookup depends on the id existing in the app's resources, which holds for any
    // id that came from R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
