/*
 * Gives typed, non-null access to the twenty child views of the act_withdraw layout plus its
 * ConstraintLayout root. Both inflate overloads create the tree and pass the root to bind. bind
 * resolves each child by id in the order the fields are declared and stops at the first absent one
 * with a NullPointerException carrying that id's resource name. On success every reference is
 * stored once in final fields, so the binding is only valid for the tree it was built from.
 * Callers that want a fresh tree must inflate again rather than reuse an instance.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class ActWithdrawBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView, so any TextView subclass under the btnWithdraw id satisfies the lookup
   * in bind.
   */
  @NonNull
  public final TextView btnWithdraw;

  @NonNull
  public final FrameLayout giftContent;

  @NonNull
  public final ImageView icon;

  /**
   * Unlike the same-named field in the tiger machine binding, this one is a LinearLayout, so code
   * shared between the two screens cannot treat ivBack as one type.
   */
  @NonNull
  public final LinearLayout ivBack;

  @NonNull
  public final FrameLayout llWithdraw;

  @NonNull
  public final LinearLayout llWithdrawRecord;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvTel;

  /**
   * Typed as the androidx NestedScrollView, so a plain ScrollView under this id would fail the
   * assignment in bind with a ClassCastException.
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView t1;

  @NonNull
  public final TextView t2;

  @NonNull
  public final TextView t3;

  @NonNull
  public final FrameLayout telContent;

  @NonNull
  public final ImageView tvBg;

  @NonNull
  public final TextView tvLastWithdrawRecordAmount;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActWithdrawBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnWithdraw,
      @NonNull FrameLayout giftContent, @NonNull ImageView icon, @NonNull LinearLayout ivBack,
      @NonNull FrameLayout llWithdraw, @NonNull LinearLayout llWithdrawRecord,
      @NonNull RecyclerView rv, @NonNull RecyclerView rvGift, @NonNull RecyclerView rvTel,
      @NonNull NestedScrollView scrollView, @NonNull TextView t1, @NonNull TextView t2,
      @NonNull TextView t3, @NonNull FrameLayout telContent, @NonNull ImageView tvBg,
      @NonNull TextView tvLastWithdrawRecordAmount, @NonNull TextView tvMoney,
      @NonNull TextView tvPoint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnWithdraw = btnWithdraw;
    this.giftContent = giftContent;
    this.icon = icon;
    this.ivBack = ivBack;
    this.llWithdraw = llWithdraw;
    this.llWithdrawRecord = llWithdrawRecord;
    this.rv = rv;
    this.rvGift = rvGift;
    this.rvTel = rvTel;
    this.scrollView = scrollView;
    this.t1 = t1;
    this.t2 = t2;
    this.t3 = t3;
    this.telContent = telContent;
    this.tvBg = tvBg;
    this.tvLastWithdrawRecordAmount = tvLastWithdrawRecordAmount;
    this.tvMoney = tvMoney;
    this.tvPoint = tvPoint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind, which is the view to hand to setContentView
    // or add to a container.
    return rootView;
  }

  @NonNull
  public static ActWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; it is attached just below, and
    // only when asked.
    View root = inflater.inflate(R.layout.act_withdraw, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since this call would otherwise throw a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWithdrawBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups go through rootView and its descendants; the order below decides which id is
      // reported when several are missing at once.
      id = R.id.btnWithdraw;
      TextView btnWithdraw = rootView.findViewById(id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.giftContent;
      FrameLayout giftContent = rootView.findViewById(id);
      if (giftContent == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivBack;
      LinearLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ll_withdraw;
      FrameLayout llWithdraw = rootView.findViewById(id);
      if (llWithdraw == null) {
        break missingId;
      }

      id = R.id.ll_withdraw_record;
      LinearLayout llWithdrawRecord = rootView.findViewById(id);
      if (llWithdrawRecord == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = rootView.findViewById(id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.rvGift;
      RecyclerView rvGift = rootView.findViewById(id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.rvTel;
      RecyclerView rvTel = rootView.findViewById(id);
      if (rvTel == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.t1;
      TextView t1 = rootView.findViewById(id);
      if (t1 == null) {
        break missingId;
      }

      id = R.id.t2;
      TextView t2 = rootView.findViewById(id);
      if (t2 == null) {
        break missingId;
      }

      id = R.id.t3;
      TextView t3 = rootView.findViewById(id);
      if (t3 == null) {
        break missingId;
      }

      id = R.id.telContent;
      FrameLayout telContent = rootView.findViewById(id);
      if (telContent == null) {
        break missingId;
      }

      id = R.id.tvBg;
      ImageView tvBg = rootView.findViewById(id);
      if (tvBg == null) {
        break missingId;
      }

      // The id name uses underscores while the field is camel case; renaming the id in the layout
      // requires changing this line, not the field.
      id = R.id.tv_last_withdraw_record_amount;
      TextView tvLastWithdrawRecordAmount = rootView.findViewById(id);
      if (tvLastWithdrawRecordAmount == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = rootView.findViewById(id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed; every child reference passed
      // here is non-null because each lookup above was checked.
      return new ActWithdrawBinding((ConstraintLayout) rootView, btnWithdraw, giftContent, icon,
          ivBack, llWithdraw, llWithdrawRecord, rv, rvGift, rvTel, scrollView, t1, t2, t3,
          telContent, tvBg, tvLastWithdrawRecordAmount, tvMoney, tvPoint, tvTitle);
    }
    // If, for example, rv and tvTitle are both absent, the loop of checks breaks at rv first, so
    // only rv's resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
