/*
 * Gives typed, final references to the close image, the confirm text and the three entry fields of
 * the withdraw dialog layout, so callers never look them up by id. The two inflate methods both
 * end in bind, and bind can also be called on a view that is already inflated. bind finds each
 * view in a fixed order and stops at the first one it cannot find. Apart from these references the
 * binding keeps no state, and getRoot returns the ConstraintLayout that bind was given.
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

public final class BrazilCoinsWithdrawdialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etDocument;

  @NonNull
  public final EditText etName;

  /**
   * Private, so every instance comes from bind, which has already checked each reference against
   * null before passing it in.
   */
  private BrazilCoinsWithdrawdialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull TextView btnOk, @NonNull EditText etAccount,
      @NonNull EditText etDocument, @NonNull EditText etName) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnOk = btnOk;
    this.etAccount = etAccount;
    this.etDocument = etDocument;
    this.etName = etName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrazilCoinsWithdrawdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root comes back detached and without layout params from
    // any parent; the caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrazilCoinsWithdrawdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater build layout params that suit the parent's
    // type without adding the view; the add is then done by hand below. If attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.brazil_coins_withdrawdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrazilCoinsWithdrawdialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup. For example, if et_account is found but et_document is
    // not, the block is left with id equal to R.id.et_document, and the message below names that
    // view.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = (ImageView) rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.et_account;
      EditText etAccount = (EditText) rootView.findViewById(id);
      if (etAccount == null) {
        break missingId;
      }

      id = R.id.et_document;
      EditText etDocument = (EditText) rootView.findViewById(id);
      if (etDocument == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = (EditText) rootView.findViewById(id);
      if (etName == null) {
        break missingId;
      }

      return new BrazilCoinsWithdrawdialogBinding((ConstraintLayout) rootView, btnClose, btnOk,
          etAccount, etDocument, etName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
