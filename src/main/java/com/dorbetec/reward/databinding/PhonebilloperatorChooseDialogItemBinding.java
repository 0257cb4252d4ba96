/*
 * Builds a typed holder for phonebilloperator_choose_dialog_item, a LinearLayoutCompat root with
 * one required TextView under the id tv. inflate produces the tree and bind checks it; with only
 * one lookup, the only id that can be reported missing is tv.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class PhonebilloperatorChooseDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tv;

  private PhonebilloperatorChooseDialogItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tv) {
    this.rootView = rootView;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PhonebilloperatorChooseDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without LayoutParams from
    // its layout_ attributes, and the caller must add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhonebilloperatorChooseDialogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.phonebilloperator_choose_dialog_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhonebilloperatorChooseDialogItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.tv;
      TextView tv = rootView.findViewById(id);
      if (tv == null) {
        break missingId;
      }

      return new PhonebilloperatorChooseDialogItemBinding((LinearLayoutCompat) rootView, tv);
    }
    // Only reached by the break, when tv is absent; the message then carries tv's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
