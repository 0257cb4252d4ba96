/*
 * Holds typed references to the views of the act_tiger_machine_layout layout, whose outermost view
 * is a ConstraintLayout. Both inflate overloads build the view tree and hand its root to bind.
 * bind looks up six child views by id, throws a NullPointerException naming the first one it
 * cannot find, and otherwise stores them with the root in an instance whose fields never change.
 * Code that already holds an inflated tree of this layout can call bind directly.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.reward.R;
import com.dorbetec.reward.tigermachine.tigersupport.LHJMachine;

public final class ActTigerMachineLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final FrameLayout ivBack;

  @NonNull
  public final ImageView lotteryIv;

  @NonNull
  public final ImageView ruleIv;

  /**
   * Typed as LHJMachine, so the view under slotmachine_view must be that class or a subclass, or
   * the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final LHJMachine slotmachineView;

  @NonNull
  public final TextView tvLeftTimes;

  private ActTigerMachineLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull FrameLayout ivBack,
      @NonNull ImageView lotteryIv, @NonNull ImageView ruleIv,
      @NonNull LHJMachine slotmachineView, @NonNull TextView tvLeftTimes) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.ivBack = ivBack;
    this.lotteryIv = lotteryIv;
    this.ruleIv = ruleIv;
    this.slotmachineView = slotmachineView;
    this.tvLeftTimes = tvLeftTimes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActTigerMachineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved against any container, and
    // the returned tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActTigerMachineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always runs detached, and attaching happens afterwards, so the parent only
    // supplies layout params here; attachToParent true with a null parent makes addView throw a
    // NullPointerException.
    View root = inflater.inflate(R.layout.act_tiger_machine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActTigerMachineLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      FrameLayout ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lottery_iv;
      ImageView lotteryIv = rootView.findViewById(id);
      if (lotteryIv == null) {
        break missingId;
      }

      id = R.id.rule_iv;
      ImageView ruleIv = rootView.findViewById(id);
      if (ruleIv == null) {
        break missingId;
      }

      id = R.id.slotmachine_view;
      LHJMachine slotmachineView = rootView.findViewById(id);
      if (slotmachineView == null) {
        break missingId;
      }

      id = R.id.tvLeftTimes;
      TextView tvLeftTimes = rootView.findViewById(id);
      if (tvLeftTimes == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws a
      // ClassCastException here.
      return new ActTigerMachineLayoutBinding((ConstraintLayout) rootView, adContainer, ivBack,
          lotteryIv, ruleIv, slotmachineView, tvLeftTimes);
    }
    // This line is reached only through a break, so id still holds the failing lookup; if
    // ad_container exists but iv_back does not, the message names iv_back even when later views
    // are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
