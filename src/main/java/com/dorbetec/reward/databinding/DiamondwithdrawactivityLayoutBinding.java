/*
 * Binds the views of diamondwithdrawactivity_layout, the largest tree here: two EditTexts with
 * prefix labels, a RecyclerView, a ScrollView, two ImageViews, three LinearLayoutCompat rows and
 * eight TextViews, all under a ConstraintLayout root. inflate creates the tree without attaching
 * it unless asked, then defers to bind, the sole caller of the private constructor. bind runs
 * eighteen required lookups in field order and throws a NullPointerException naming the first
 * absent id. The binding therefore either holds every view or does not exist.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;

public final class DiamondwithdrawactivityLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as an ImageView, so the layout element for btn_wallet_entry must be an ImageView or a
   * subclass, or the cast in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView btnWalletEntry;

  @NonNull
  public final ConstraintLayout ctCoin;

  /**
   * The binding only locates the two EditText fields. It sets no text, filters or listeners, so
   * all input handling lives with the caller.
   */
  @NonNull
  public final EditText etConfirmPhone;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivDiamonds;

  /**
   * The RecyclerView is located but not configured. It shows nothing until a caller sets its
   * adapter and layout manager.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayoutCompat llCarrierBilling;

  @NonNull
  public final LinearLayoutCompat llEt1;

  @NonNull
  public final LinearLayoutCompat llEt2;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvDiamondsValue;

  @NonNull
  public final TextView tvOperatorChoosed;

  @NonNull
  public final TextView tvPrefixConfirmPhone;

  @NonNull
  public final TextView tvPrefixPhone;

  @NonNull
  public final TextView tvRmbValue;

  @NonNull
  public final TextView tvWithdrawBtn;

  @NonNull
  public final TextView tvWithdrawCateTitle;

  /**
   * Takes the root and eighteen views in field order. The only caller is bind, which passes them
   * after every null check has passed.
   */
  private DiamondwithdrawactivityLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnWalletEntry, @NonNull ConstraintLayout ctCoin,
      @NonNull EditText etConfirmPhone, @NonNull EditText etPhone, @NonNull ImageView ivDiamonds,
      @NonNull RecyclerView list, @NonNull LinearLayoutCompat llCarrierBilling,
      @NonNull LinearLayoutCompat llEt1, @NonNull LinearLayoutCompat llEt2,
      @NonNull ScrollView scrollView, @NonNull TextView tvBack, @NonNull TextView tvDiamondsValue,
      @NonNull TextView tvOperatorChoosed, @NonNull TextView tvPrefixConfirmPhone,
      @NonNull TextView tvPrefixPhone, @NonNull TextView tvRmbValue, @NonNull TextView tvWithdrawBtn,
      @NonNull TextView tvWithdrawCateTitle) {
    this.rootView = rootView;
    this.btnWalletEntry = btnWalletEntry;
    this.ctCoin = ctCoin;
    this.etConfirmPhone = etConfirmPhone;
    this.etPhone = etPhone;
    this.ivDiamonds = ivDiamonds;
    this.list = list;
    this.llCarrierBilling = llCarrierBilling;
    this.llEt1 = llEt1;
    this.llEt2 = llEt2;
    this.scrollView = scrollView;
    this.tvBack = tvBack;
    this.tvDiamondsValue = tvDiamondsValue;
    this.tvOperatorChoosed = tvOperatorChoosed;
    this.tvPrefixConfirmPhone = tvPrefixConfirmPhone;
    this.tvPrefixPhone = tvPrefixPhone;
    this.tvRmbValue = tvRmbValue;
    this.tvWithdrawBtn = tvWithdrawBtn;
    this.tvWithdrawCateTitle = tvWithdrawCateTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondwithdrawactivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to place the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondwithdrawactivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while forcing attach to false gives the root layout params from that
    // parent. Attaching happens only through addView below, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.diamondwithdrawactivity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondwithdrawactivityLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each findViewById call, so after a break it holds the id that returned null
    // and the code after the block can name it.
    missingId: {
      id = R.id.btn_wallet_entry;
      ImageView btnWalletEntry = (ImageView) rootView.findViewById(id);
      if (btnWalletEntry == null) {
        break missingId;
      }

      id = R.id.ct_coin;
      ConstraintLayout ctCoin = (ConstraintLayout) rootView.findViewById(id);
      if (ctCoin == null) {
        break missingId;
      }

      id = R.id.et_confirm_phone;
      EditText etConfirmPhone = (EditText) rootView.findViewById(id);
      if (etConfirmPhone == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = (EditText) rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_diamonds;
      ImageView ivDiamonds = (ImageView) rootView.findViewById(id);
      if (ivDiamonds == null) {
        break missingId;
      }

      // findViewById searches the root and every descendant, so list may sit at any depth,
      // including inside scrollView.
      id = R.id.list;
      RecyclerView list = (RecyclerView) rootView.findViewById(id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_carrier_billing;
      LinearLayoutCompat llCarrierBilling = (LinearLayoutCompat) rootView.findViewById(id);
      if (llCarrierBilling == null) {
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

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = (TextView) rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_value;
      TextView tvDiamondsValue = (TextView) rootView.findViewById(id);
      if (tvDiamondsValue == null) {
        break missingId;
      }

      id = R.id.tv_operator_choosed;
      TextView tvOperatorChoosed = (TextView) rootView.findViewById(id);
      if (tvOperatorChoosed == null) {
        break missingId;
      }

      id = R.id.tv_prefix_confirm_phone;
      TextView tvPrefixConfirmPhone = (TextView) rootView.findViewById(id);
      if (tvPrefixConfirmPhone == null) {
        break missingId;
      }

      id = R.id.tv_prefix_phone;
      TextView tvPrefixPhone = (TextView) rootView.findViewById(id);
      if (tvPrefixPhone == null) {
        break missingId;
      }

      id = R.id.tv_rmb_value;
      TextView tvRmbValue = (TextView) rootView.findViewById(id);
      if (tvRmbValue == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_btn;
      TextView tvWithdrawBtn = (TextView) rootView.findViewById(id);
      if (tvWithdrawBtn == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_cate_title;
      TextView tvWithdrawCateTitle = (TextView) rootView.findViewById(id);
      if (tvWithdrawCateTitle == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed, so no field of the binding is ever null.
      return new DiamondwithdrawactivityLayoutBinding((ConstraintLayout) rootView, btnWalletEntry,
          ctCoin, etConfirmPhone, etPhone, ivDiamonds, list, llCarrierBilling, llEt1, llEt2,
          scrollView, tvBack, tvDiamondsValue, tvOperatorChoosed, tvPrefixConfirmPhone,
          tvPrefixPhone, tvRmbValue, tvWithdrawBtn, tvWithdrawCateTitle);
    }
    // getResourceName turns the stored id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
