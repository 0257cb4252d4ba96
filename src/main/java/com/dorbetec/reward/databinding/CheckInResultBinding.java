/*
 * Gives typed references to the seven child views of the check-in result layout, all under a
 * ConstraintLayout root: an ad container frame, an amount label and its group, a close control, a
 * title image and two more views. The inflate overloads inflate the layout and pass the result to
 * bind; bind can also be used on a view that already exists. bind finds the children one by one
 * and builds the instance only when all seven are present. Otherwise it throws, naming the first
 * absent view. Each instance is immutable after construction and holds nothing but these
 * references.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleImageView;
import com.dorbetec.baselib.view.ClickAbleTextView;
import com.dorbetec.reward.R;

public final class CheckInResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final TextView amazonAmount;

  @NonNull
  public final LinearLayoutCompat amazonGroup;

  @NonNull
  public final ClickAbleImageView close;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final ClickAbleTextView ok;

  @NonNull
  public final ImageView title;

  private CheckInResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull TextView amazonAmount,
      @NonNull LinearLayoutCompat amazonGroup, @NonNull ClickAbleImageView close,
      @NonNull LinearLayout ll, @NonNull ClickAbleTextView ok, @NonNull ImageView title) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.amazonAmount = amazonAmount;
    this.amazonGroup = amazonGroup;
    this.close = close;
    this.ll = ll;
    this.ok = ok;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckInResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attach, which leaves the root free for the
    // caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckInResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it only to build matching layout params; adding
    // the view happens afterward, and only when attachToParent is set. A true flag with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.check_in_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckInResultBinding bind(@NonNull View rootView) {
    int id;
    // Checks run from ad_container down to title. If both close and title are absent, only close
    // is reported, because the block is left at the first null and the later lookups never run.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.amazonAmount;
      TextView amazonAmount = (TextView) rootView.findViewById(id);
      if (amazonAmount == null) {
        break missingId;
      }

      id = R.id.amazonGroup;
      LinearLayoutCompat amazonGroup = (LinearLayoutCompat) rootView.findViewById(id);
      if (amazonGroup == null) {
        break missingId;
      }

      id = R.id.close;
      // A view that has this id but is of another class makes the cast throw ClassCastException
      // before the null check is reached, so bind reports missing views only, not mismatched ones.
      ClickAbleImageView close = (ClickAbleImageView) rootView.findViewById(id);
      if (close == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.ok;
      ClickAbleTextView ok = (ClickAbleTextView) rootView.findViewById(id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.title;
      ImageView title = (ImageView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new CheckInResultBinding((ConstraintLayout) rootView, adContainer, amazonAmount,
          amazonGroup, close, ll, ok, title);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the exception
    // message shows a readable name instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
