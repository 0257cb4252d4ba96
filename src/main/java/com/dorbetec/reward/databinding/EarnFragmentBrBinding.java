/*
 * Gives typed access to each child view of the earn_fragment_br layout, so callers can read and
 * update them without looking anything up by id themselves. Control runs from either inflate
 * overload into bind. bind looks up all 74 child views in a fixed order and passes them to the
 * private constructor, which stores them in final fields. If any lookup fails, bind throws a
 * NullPointerException naming the resource of the first view it could not find. Each instance
 * holds references into a single view tree rooted at one ConstraintLayout and keeps no other
 * state.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.dorbetec.baselib.view.StrokeTextView;
import com.dorbetec.reward.R;

public final class EarnFragmentBrBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. It is the same object
   * bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ConstraintLayout clActGroup;

  @NonNull
  public final ConstraintLayout clNormalAppmeta;

  @NonNull
  public final ConstraintLayout coinGroup;

  @NonNull
  public final TextView coinTaskTitle;

  @NonNull
  public final TextView dailyRewardsCountAppmeta;

  @NonNull
  public final CardView dailyRewardsGroupAppmeta;

  @NonNull
  public final ImageView dailyRewardsPerson;

  /**
   * Bound from id daily_rewards_person_1. The digit suffix becomes a plain 1 in the field name, so
   * search the layout for the underscored id, not the field name.
   */
  @NonNull
  public final ImageView dailyRewardsPerson1;

  @NonNull
  public final TextView diamond;

  @NonNull
  public final ConstraintLayout diamondGroup;

  @NonNull
  public final TextView diamondTaskTitle;

  @NonNull
  public final TextView earnWithAppCountAppmeta;

  /**
   * Three separate cards share the earnWithAppGroupAppmeta stem, with no suffix, In and Ue. Each
   * comes from its own id, so hiding or changing one has no effect on the other two.
   */
  @NonNull
  public final CardView earnWithAppGroupAppmeta;

  @NonNull
  public final CardView earnWithAppGroupAppmetaIn;

  @NonNull
  public final CardView earnWithAppGroupAppmetaUe;

  @NonNull
  public final ImageView earnWithAppPerson;

  @NonNull
  public final ImageView goEarningDiamond;

  @NonNull
  public final ImageView goEarningIcon;

  @NonNull
  public final CardView goLuckyWheelGroupAppmeta;

  @NonNull
  public final CardView goScratchGroupAppmeta;

  @NonNull
  public final CardView goStepCompetitionGroupAppmeta;

  @NonNull
  public final ImageView ivBrAdjoeCover;

  /**
   * Typed as the Lottie animation view, so callers can use that class's animation methods directly
   * instead of casting.
   */
  @NonNull
  public final LottieAnimationView lavInviteEntrance;

  /**
   * The ll* containers are declared as LinearLayoutCompat, and each has a matching llSigned*
   * container declared as plain LinearLayout. Each field type must match the view class in the
   * layout, otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LinearLayoutCompat llFri;

  @NonNull
  public final LinearLayoutCompat llMon;

  @NonNull
  public final LinearLayoutCompat llSat;

  /**
   * Seven llSigned* fields follow, one for each day suffix Mon to Sun. The ll*, tvCoin* and
   * tvWeek* groups each also have exactly seven fields with the same suffixes.
   */
  @NonNull
  public final LinearLayout llSignedFri;

  @NonNull
  public final LinearLayout llSignedMon;

  @NonNull
  public final LinearLayout llSignedSat;

  @NonNull
  public final LinearLayout llSignedSun;

  @NonNull
  public final LinearLayout llSignedThu;

  @NonNull
  public final LinearLayout llSignedTue;

  @NonNull
  public final LinearLayout llSignedWed;

  @NonNull
  public final LinearLayoutCompat llSun;

  @NonNull
  public final LinearLayoutCompat llThu;

  @NonNull
  public final LinearLayoutCompat llTue;

  @NonNull
  public final LinearLayoutCompat llWed;

  @NonNull
  public final TextView point;

  @NonNull
  public final ConstraintLayout pointLayout;

  @NonNull
  public final TextView scratchCountAppmeta;

  @NonNull
  public final ImageView scratchPerson;

  @NonNull
  public final TextView spinnerCountAppmeta;

  @NonNull
  public final ImageView spinnerPerson;

  @NonNull
  public final TextView stepCompetitionCountAppmeta;

  @NonNull
  public final ImageView stepCompetitionPerson;

  /**
   * Both strokeTextView fields use the StrokeTextView class from the base library, so any layout
   * change to another class must also change these field types.
   */
  @NonNull
  public final StrokeTextView strokeTextView;

  @NonNull
  public final StrokeTextView strokeTextView2;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView textView4;

  /**
   * Bound from id textView4_1. The underscore and digit collapse into textView41, which is easy to
   * confuse with textView4.
   */
  @NonNull
  public final TextView textView41;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView tvAdjoeHintUe;

  /**
   * Seven TextViews of the same type with day suffixes. Because they share a type, code that
   * indexes them by day has to pick the field by name, and a mix-up will still compile.
   */
  @NonNull
  public final TextView tvCoinFri;

  @NonNull
  public final TextView tvCoinMon;

  @NonNull
  public final TextView tvCoinSat;

  @NonNull
  public final TextView tvCoinSun;

  @NonNull
  public final TextView tvCoinThu;

  @NonNull
  public final TextView tvCoinTue;

  @NonNull
  public final TextView tvCoinWed;

  @NonNull
  public final TextView tvDailyRewardTitle;

  @NonNull
  public final TextView tvExchange;

  @NonNull
  public final TextView tvExchangeDiamond;

  @NonNull
  public final TextView tvSignTitle;

  /**
   * The tvWeek* TextViews follow the same per-day pattern as tvCoin*, again with one field for
   * each of Mon to Sun.
   */
  @NonNull
  public final TextView tvWeekFri;

  @NonNull
  public final TextView tvWeekMon;

  @NonNull
  public final TextView tvWeekSat;

  @NonNull
  public final TextView tvWeekSun;

  @NonNull
  public final TextView tvWeekThu;

  @NonNull
  public final TextView tvWeekTue;

  @NonNull
  public final TextView tvWeekWed;

  @NonNull
  public final TextView tvWinMoneyTitle;

  @NonNull
  public final TextView winMoneyCount;

  /**
   * Last field. The constructor's parameter list and bind's argument list both end with it, and
   * the three orders must stay in step.
   */
  @NonNull
  public final CardView winMoneyGroup;

  /**
   * Private, so the only way to get an instance is through bind, which has already checked every
   * view for null. Many neighbouring parameters share a type, such as the seven tvCoin* TextViews.
   * Swapping two arguments would therefore compile and silently wire the wrong view to a field.
   */
  private EarnFragmentBrBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ConstraintLayout clActGroup, @NonNull ConstraintLayout clNormalAppmeta,
      @NonNull ConstraintLayout coinGroup, @NonNull TextView coinTaskTitle,
      @NonNull TextView dailyRewardsCountAppmeta, @NonNull CardView dailyRewardsGroupAppmeta,
      @NonNull ImageView dailyRewardsPerson, @NonNull ImageView dailyRewardsPerson1,
      @NonNull TextView diamond, @NonNull ConstraintLayout diamondGroup,
      @NonNull TextView diamondTaskTitle, @NonNull TextView earnWithAppCountAppmeta,
      @NonNull CardView earnWithAppGroupAppmeta, @NonNull CardView earnWithAppGroupAppmetaIn,
      @NonNull CardView earnWithAppGroupAppmetaUe, @NonNull ImageView earnWithAppPerson,
      @NonNull ImageView goEarningDiamond, @NonNull ImageView goEarningIcon,
      @NonNull CardView goLuckyWheelGroupAppmeta, @NonNull CardView goScratchGroupAppmeta,
      @NonNull CardView goStepCompetitionGroupAppmeta, @NonNull ImageView ivBrAdjoeCover,
      @NonNull LottieAnimationView lavInviteEntrance,
      @NonNull LinearLayoutCompat llFri, @NonNull LinearLayoutCompat llMon,
      @NonNull LinearLayoutCompat llSat, @NonNull LinearLayout llSignedFri,
      @NonNull LinearLayout llSignedMon, @NonNull LinearLayout llSignedSat,
      @NonNull LinearLayout llSignedSun, @NonNull LinearLayout llSignedThu,
      @NonNull LinearLayout llSignedTue, @NonNull LinearLayout llSignedWed,
      @NonNull LinearLayoutCompat llSun, @NonNull LinearLayoutCompat llThu,
      @NonNull LinearLayoutCompat llTue, @NonNull LinearLayoutCompat llWed,
      @NonNull TextView point, @NonNull ConstraintLayout pointLayout,
      @NonNull TextView scratchCountAppmeta, @NonNull ImageView scratchPerson,
      @NonNull TextView spinnerCountAppmeta, @NonNull ImageView spinnerPerson,
      @NonNull TextView stepCompetitionCountAppmeta, @NonNull ImageView stepCompetitionPerson,
      @NonNull StrokeTextView strokeTextView, @NonNull StrokeTextView strokeTextView2,
      @NonNull TextView textView2, @NonNull TextView textView4, @NonNull TextView textView41,
      @NonNull TextView textView5, @NonNull TextView tvAdjoeHintUe, @NonNull TextView tvCoinFri,
      @NonNull TextView tvCoinMon, @NonNull TextView tvCoinSat, @NonNull TextView tvCoinSun,
      @NonNull TextView tvCoinThu, @NonNull TextView tvCoinTue, @NonNull TextView tvCoinWed,
      @NonNull TextView tvDailyRewardTitle, @NonNull TextView tvExchange,
      @NonNull TextView tvExchangeDiamond, @NonNull TextView tvSignTitle,
      @NonNull TextView tvWeekFri, @NonNull TextView tvWeekMon, @NonNull TextView tvWeekSat,
      @NonNull TextView tvWeekSun, @NonNull TextView tvWeekThu, @NonNull TextView tvWeekTue,
      @NonNull TextView tvWeekWed, @NonNull TextView tvWinMoneyTitle,
      @NonNull TextView winMoneyCount, @NonNull CardView winMoneyGroup) {
    // Plain reference stores with no copying or validation. The fields point at the live views in
    // the inflated tree.
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.clActGroup = clActGroup;
    this.clNormalAppmeta = clNormalAppmeta;
    this.coinGroup = coinGroup;
    this.coinTaskTitle = coinTaskTitle;
    this.dailyRewardsCountAppmeta = dailyRewardsCountAppmeta;
    this.dailyRewardsGroupAppmeta = dailyRewardsGroupAppmeta;
    this.dailyRewardsPerson = dailyRewardsPerson;
    this.dailyRewardsPerson1 = dailyRewardsPerson1;
    this.diamond = diamond;
    this.diamondGroup = diamondGroup;
    this.diamondTaskTitle = diamondTaskTitle;
    this.earnWithAppCountAppmeta = earnWithAppCountAppmeta;
    this.earnWithAppGroupAppmeta = earnWithAppGroupAppmeta;
    this.earnWithAppGroupAppmetaIn = earnWithAppGroupAppmetaIn;
    this.earnWithAppGroupAppmetaUe = earnWithAppGroupAppmetaUe;
    this.earnWithAppPerson = earnWithAppPerson;
    this.goEarningDiamond = goEarningDiamond;
    this.goEarningIcon = goEarningIcon;
    this.goLuckyWheelGroupAppmeta = goLuckyWheelGroupAppmeta;
    this.goScratchGroupAppmeta = goScratchGroupAppmeta;
    this.goStepCompetitionGroupAppmeta = goStepCompetitionGroupAppmeta;
    this.ivBrAdjoeCover = ivBrAdjoeCover;
    this.lavInviteEntrance = lavInviteEntrance;
    this.llFri = llFri;
    this.llMon = llMon;
    this.llSat = llSat;
    this.llSignedFri = llSignedFri;
    this.llSignedMon = llSignedMon;
    this.llSignedSat = llSignedSat;
    this.llSignedSun = llSignedSun;
    this.llSignedThu = llSignedThu;
    this.llSignedTue = llSignedTue;
    this.llSignedWed = llSignedWed;
    this.llSun = llSun;
    this.llThu = llThu;
    this.llTue = llTue;
    this.llWed = llWed;
    this.point = point;
    this.pointLayout = pointLayout;
    this.scratchCountAppmeta = scratchCountAppmeta;
    this.scratchPerson = scratchPerson;
    this.spinnerCountAppmeta = spinnerCountAppmeta;
    this.spinnerPerson = spinnerPerson;
    this.stepCompetitionCountAppmeta = stepCompetitionCountAppmeta;
    this.stepCompetitionPerson = stepCompetitionPerson;
    this.strokeTextView = strokeTextView;
    this.strokeTextView2 = strokeTextView2;
    this.textView2 = textView2;
    this.textView4 = textView4;
    this.textView41 = textView41;
    this.textView5 = textView5;
    this.tvAdjoeHintUe = tvAdjoeHintUe;
    this.tvCoinFri = tvCoinFri;
    this.tvCoinMon = tvCoinMon;
    this.tvCoinSat = tvCoinSat;
    this.tvCoinSun = tvCoinSun;
    this.tvCoinThu = tvCoinThu;
    this.tvCoinTue = tvCoinTue;
    this.tvCoinWed = tvCoinWed;
    this.tvDailyRewardTitle = tvDailyRewardTitle;
    this.tvExchange = tvExchange;
    this.tvExchangeDiamond = tvExchangeDiamond;
    this.tvSignTitle = tvSignTitle;
    this.tvWeekFri = tvWeekFri;
    this.tvWeekMon = tvWeekMon;
    this.tvWeekSat = tvWeekSat;
    this.tvWeekSun = tvWeekSun;
    this.tvWeekThu = tvWeekThu;
    this.tvWeekTue = tvWeekTue;
    this.tvWeekWed = tvWeekWed;
    this.tvWinMoneyTitle = tvWinMoneyTitle;
    this.winMoneyCount = winMoneyCount;
    this.winMoneyGroup = winMoneyGroup;
  }

  /**
   * Satisfies the ViewBinding contract by returning the stored root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same object that was passed to bind. When inflate was called with attachToParent
    // true, this root is already a child of that parent.
    return rootView;
  }

  @NonNull
  public static EarnFragmentBrBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent from which to build LayoutParams for the
    // root. The layout_* attributes on the layout's top element are therefore not applied until
    // the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EarnFragmentBrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, even when the caller asked for it. With attachToRoot
    // true, LayoutInflater would return the parent instead of the inflated view, and bind needs
    // the inflated ConstraintLayout. The parent is still passed so that correct LayoutParams are
    // built for the root.
    View root = inflater.inflate(R.layout.earn_fragment_br, parent, false);
    // Attaching happens here by hand, after inflation, so the view that is returned and bound is
    // always the layout's own root.
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true. Calling addView on
      // a null parent throws a NullPointerException here, before bind runs.
      parent.addView(root);
    }
    // Inflation alone does not confirm that every id exists in this layout, so bind checks each
    // one before any field is exposed.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one produced by inflate, as long as the tree contains every
   * required id and its root is a ConstraintLayout.
   */
  @NonNull
  public static EarnFragmentBrBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Labeled block. Each break jumps past the return straight to the error path below, while id
    // still holds the resource that failed. For example, if ad_container is found but cl_act_group
    // is not, id equals R.id.cl_act_group at the break, and no later lookups run.
    missingId: {
      // id is assigned before each lookup, not after it. If the order were reversed, the error
      // message would name the previous view that succeeded instead of the one that is missing.
      id = R.id.ad_container;
      // findViewById searches rootView itself and all its descendants. If an id appears more than
      // once in the tree, only one match is returned, so this binding cannot tell duplicates
      // apart.
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.cl_act_group;
      ConstraintLayout clActGroup = rootView.findViewById(id);
      if (clActGroup == null) {
        break missingId;
      }

      id = R.id.cl_normal_appmeta;
      ConstraintLayout clNormalAppmeta = rootView.findViewById(id);
      if (clNormalAppmeta == null) {
        break missingId;
      }

      id = R.id.coin_group;
      ConstraintLayout coinGroup = rootView.findViewById(id);
      if (coinGroup == null) {
        break missingId;
      }

      id = R.id.coin_task_title;
      TextView coinTaskTitle = rootView.findViewById(id);
      if (coinTaskTitle == null) {
        break missingId;
      }

      id = R.id.daily_rewards_count_appmeta;
      TextView dailyRewardsCountAppmeta = rootView.findViewById(id);
      if (dailyRewardsCountAppmeta == null) {
        break missingId;
      }

      id = R.id.daily_rewards_group_appmeta;
      CardView dailyRewardsGroupAppmeta = rootView.findViewById(id);
      if (dailyRewardsGroupAppmeta == null) {
        break missingId;
      }

      id = R.id.daily_rewards_person;
      ImageView dailyRewardsPerson = rootView.findViewById(id);
      if (dailyRewardsPerson == null) {
        break missingId;
      }

      // Looks up the underscored id daily_rewards_person_1 and stores it in the
      // dailyRewardsPerson1 field.
      id = R.id.daily_rewards_person_1;
      ImageView dailyRewardsPerson1 = rootView.findViewById(id);
      if (dailyRewardsPerson1 == null) {
        break missingId;
      }

      id = R.id.diamond;
      TextView diamond = rootView.findViewById(id);
      if (diamond == null) {
        break missingId;
      }

      id = R.id.diamond_group;
      ConstraintLayout diamondGroup = rootView.findViewById(id);
      if (diamondGroup == null) {
        break missingId;
      }

      id = R.id.diamond_task_title;
      TextView diamondTaskTitle = rootView.findViewById(id);
      if (diamondTaskTitle == null) {
        break missingId;
      }

      id = R.id.earn_with_app_count_appmeta;
      TextView earnWithAppCountAppmeta = rootView.findViewById(id);
      if (earnWithAppCountAppmeta == null) {
        break missingId;
      }

      id = R.id.earn_with_app_group_appmeta;
      CardView earnWithAppGroupAppmeta = rootView.findViewById(id);
      if (earnWithAppGroupAppmeta == null) {
        break missingId;
      }

      id = R.id.earn_with_app_group_appmeta_in;
      CardView earnWithAppGroupAppmetaIn = rootView.findViewById(id);
      if (earnWithAppGroupAppmetaIn == null) {
        break missingId;
      }

      id = R.id.earn_with_app_group_appmeta_ue;
      CardView earnWithAppGroupAppmetaUe = rootView.findViewById(id);
      if (earnWithAppGroupAppmetaUe == null) {
        break missingId;
      }

      id = R.id.earn_with_app_person;
      ImageView earnWithAppPerson = rootView.findViewById(id);
      if (earnWithAppPerson == null) {
        break missingId;
      }

      id = R.id.go_earning_diamond;
      ImageView goEarningDiamond = rootView.findViewById(id);
      if (goEarningDiamond == null) {
        break missingId;
      }

      id = R.id.go_earning_icon;
      ImageView goEarningIcon = rootView.findViewById(id);
      if (goEarningIcon == null) {
        break missingId;
      }

      id = R.id.go_lucky_wheel_group_appmeta;
      CardView goLuckyWheelGroupAppmeta = rootView.findViewById(id);
      if (goLuckyWheelGroupAppmeta == null) {
        break missingId;
      }

      id = R.id.go_scratch_group_appmeta;
      CardView goScratchGroupAppmeta = rootView.findViewById(id);
      if (goScratchGroupAppmeta == null) {
        break missingId;
      }

      id = R.id.go_step_competition_group_appmeta;
      CardView goStepCompetitionGroupAppmeta = rootView.findViewById(id);
      if (goStepCompetitionGroupAppmeta == null) {
        break missingId;
      }

      id = R.id.iv_br_adjoe_cover;
      ImageView ivBrAdjoeCover = rootView.findViewById(id);
      if (ivBrAdjoeCover == null) {
        break missingId;
      }

      // The found view is assigned to a LottieAnimationView variable. If the layout declares some
      // other class under this id, the assignment throws ClassCastException rather than the
      // missing-view error.
      id = R.id.lav_invite_entrance;
      LottieAnimationView lavInviteEntrance = rootView.findViewById(id);
      if (lavInviteEntrance == null) {
        break missingId;
      }

      // The weekday containers are looked up in alphabetical suffix order (fri, mon, sat), not
      // calendar order. When several are missing, the error therefore names the alphabetically
      // first one.
      id = R.id.ll_fri;
      LinearLayoutCompat llFri = rootView.findViewById(id);
      if (llFri == null) {
        break missingId;
      }

      id = R.id.ll_mon;
      LinearLayoutCompat llMon = rootView.findViewById(id);
      if (llMon == null) {
        break missingId;
      }

      id = R.id.ll_sat;
      LinearLayoutCompat llSat = rootView.findViewById(id);
      if (llSat == null) {
        break missingId;
      }

      // Typed as LinearLayout, unlike the ll_* day containers above, which are LinearLayoutCompat.
      // Each variable's declared class must match its own view in the layout.
      id = R.id.ll_signed_fri;
      LinearLayout llSignedFri = rootView.findViewById(id);
      if (llSignedFri == null) {
        break missingId;
      }

      id = R.id.ll_signed_mon;
      LinearLayout llSignedMon = rootView.findViewById(id);
      if (llSignedMon == null) {
        break missingId;
      }

      id = R.id.ll_signed_sat;
      LinearLayout llSignedSat = rootView.findViewById(id);
      if (llSignedSat == null) {
        break missingId;
      }

      id = R.id.ll_signed_sun;
      LinearLayout llSignedSun = rootView.findViewById(id);
      if (llSignedSun == null) {
        break missingId;
      }

      id = R.id.ll_signed_thu;
      LinearLayout llSignedThu = rootView.findViewById(id);
      if (llSignedThu == null) {
        break missingId;
      }

      id = R.id.ll_signed_tue;
      LinearLayout llSignedTue = rootView.findViewById(id);
      if (llSignedTue == null) {
        break missingId;
      }

      id = R.id.ll_signed_wed;
      LinearLayout llSignedWed = rootView.findViewById(id);
      if (llSignedWed == null) {
        break missingId;
      }

      id = R.id.ll_sun;
      LinearLayoutCompat llSun = rootView.findViewById(id);
      if (llSun == null) {
        break missingId;
      }

      id = R.id.ll_thu;
      LinearLayoutCompat llThu = rootView.findViewById(id);
      if (llThu == null) {
        break missingId;
      }

      id = R.id.ll_tue;
      LinearLayoutCompat llTue = rootView.findViewById(id);
      if (llTue == null) {
        break missingId;
      }

      id = R.id.ll_wed;
      LinearLayoutCompat llWed = rootView.findViewById(id);
      if (llWed == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_layout;
      ConstraintLayout pointLayout = rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.scratch_count_appmeta;
      TextView scratchCountAppmeta = rootView.findViewById(id);
      if (scratchCountAppmeta == null) {
        break missingId;
      }

      id = R.id.scratch_person;
      ImageView scratchPerson = rootView.findViewById(id);
      if (scratchPerson == null) {
        break missingId;
      }

      id = R.id.spinner_count_appmeta;
      TextView spinnerCountAppmeta = rootView.findViewById(id);
      if (spinnerCountAppmeta == null) {
        break missingId;
      }

      id = R.id.spinner_person;
      ImageView spinnerPerson = rootView.findViewById(id);
      if (spinnerPerson == null) {
        break missingId;
      }

      id = R.id.step_competition_count_appmeta;
      TextView stepCompetitionCountAppmeta = rootView.findViewById(id);
      if (stepCompetitionCountAppmeta == null) {
        break missingId;
      }

      id = R.id.step_competition_person;
      ImageView stepCompetitionPerson = rootView.findViewById(id);
      if (stepCompetitionPerson == null) {
        break missingId;
      }

      // This id is written in camelCase in the layout, unlike most ids here, which use
      // underscores. The R.id name must be copied exactly.
      id = R.id.strokeTextView;
      StrokeTextView strokeTextView = rootView.findViewById(id);
      if (strokeTextView == null) {
        break missingId;
      }

      id = R.id.strokeTextView2;
      StrokeTextView strokeTextView2 = rootView.findViewById(id);
      if (strokeTextView2 == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(id);
      if (textView4 == null) {
        break missingId;
      }

      // Id textView4_1 maps to the textView41 variable. Renaming the id in the layout would break
      // this reference at build time.
      id = R.id.textView4_1;
      TextView textView41 = rootView.findViewById(id);
      if (textView41 == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = rootView.findViewById(id);
      if (textView5 == null) {
        break missingId;
      }

      // Another camelCase id, tvAdjoeHintUe, used unchanged as both the resource name and the
      // field name.
      id = R.id.tvAdjoeHintUe;
      TextView tvAdjoeHintUe = rootView.findViewById(id);
      if (tvAdjoeHintUe == null) {
        break missingId;
      }

      id = R.id.tv_coin_fri;
      TextView tvCoinFri = rootView.findViewById(id);
      if (tvCoinFri == null) {
        break missingId;
      }

      id = R.id.tv_coin_mon;
      TextView tvCoinMon = rootView.findViewById(id);
      if (tvCoinMon == null) {
        break missingId;
      }

      id = R.id.tv_coin_sat;
      TextView tvCoinSat = rootView.findViewById(id);
      if (tvCoinSat == null) {
        break missingId;
      }

      id = R.id.tv_coin_sun;
      TextView tvCoinSun = rootView.findViewById(id);
      if (tvCoinSun == null) {
        break missingId;
      }

      id = R.id.tv_coin_thu;
      TextView tvCoinThu = rootView.findViewById(id);
      if (tvCoinThu == null) {
        break missingId;
      }

      id = R.id.tv_coin_tue;
      TextView tvCoinTue = rootView.findViewById(id);
      if (tvCoinTue == null) {
        break missingId;
      }

      id = R.id.tv_coin_wed;
      TextView tvCoinWed = rootView.findViewById(id);
      if (tvCoinWed == null) {
        break missingId;
      }

      id = R.id.tv_daily_reward_title;
      TextView tvDailyRewardTitle = rootView.findViewById(id);
      if (tvDailyRewardTitle == null) {
        break missingId;
      }

      id = R.id.tv_exchange;
      TextView tvExchange = rootView.findViewById(id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_exchange_diamond;
      TextView tvExchangeDiamond = rootView.findViewById(id);
      if (tvExchangeDiamond == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_fri;
      TextView tvWeekFri = rootView.findViewById(id);
      if (tvWeekFri == null) {
        break missingId;
      }

      id = R.id.tv_week_mon;
      TextView tvWeekMon = rootView.findViewById(id);
      if (tvWeekMon == null) {
        break missingId;
      }

      id = R.id.tv_week_sat;
      TextView tvWeekSat = rootView.findViewById(id);
      if (tvWeekSat == null) {
        break missingId;
      }

      id = R.id.tv_week_sun;
      TextView tvWeekSun = rootView.findViewById(id);
      if (tvWeekSun == null) {
        break missingId;
      }

      id = R.id.tv_week_thu;
      TextView tvWeekThu = rootView.findViewById(id);
      if (tvWeekThu == null) {
        break missingId;
      }

      id = R.id.tv_week_tue;
      TextView tvWeekTue = rootView.findViewById(id);
      if (tvWeekTue == null) {
        break missingId;
      }

      id = R.id.tv_week_wed;
      TextView tvWeekWed = rootView.findViewById(id);
      if (tvWeekWed == null) {
        break missingId;
      }

      id = R.id.tv_win_money_title;
      TextView tvWinMoneyTitle = rootView.findViewById(id);
      if (tvWinMoneyTitle == null) {
        break missingId;
      }

      id = R.id.win_money_count;
      TextView winMoneyCount = rootView.findViewById(id);
      if (winMoneyCount == null) {
        break missingId;
      }

      // Final lookup. Only after all 74 checks pass does control reach the constructor call.
      id = R.id.win_money_group;
      CardView winMoneyGroup = rootView.findViewById(id);
      if (winMoneyGroup == null) {
        break missingId;
      }

      // The cast requires the tree's root to be a ConstraintLayout. Any other root class throws
      // ClassCastException here, even when every child id was found. The argument order must match
      // the constructor's parameter order exactly.
      return new EarnFragmentBrBinding((ConstraintLayout) rootView, adContainer, clActGroup,
          clNormalAppmeta, coinGroup, coinTaskTitle, dailyRewardsCountAppmeta,
          dailyRewardsGroupAppmeta, dailyRewardsPerson, dailyRewardsPerson1, diamond, diamondGroup,
          diamondTaskTitle, earnWithAppCountAppmeta, earnWithAppGroupAppmeta,
          earnWithAppGroupAppmetaIn, earnWithAppGroupAppmetaUe, earnWithAppPerson,
          goEarningDiamond, goEarningIcon, goLuckyWheelGroupAppmeta, goScratchGroupAppmeta,
          goStepCompetitionGroupAppmeta, ivBrAdjoeCover, lavInviteEntrance, llFri,
          llMon, llSat,
          llSignedFri, llSignedMon, llSignedSat, llSignedSun, llSignedThu, llSignedTue, llSignedWed,
          llSun, llThu, llTue, llWed, point, pointLayout, scratchCountAppmeta, scratchPerson,
          spinnerCountAppmeta, spinnerPerson, stepCompetitionCountAppmeta, stepCompetitionPerson,
          strokeTextView, strokeTextView2, textView2, textView4, textView41, textView5,
          tvAdjoeHintUe, tvCoinFri, tvCoinMon, tvCoinSat, tvCoinSun, tvCoinThu, tvCoinTue,
          tvCoinWed, tvDailyRewardTitle, tvExchange, tvExchangeDiamond, tvSignTitle, tvWeekFri,
          tvWeekMon, tvWeekSat, tvWeekSun, tvWeekThu, tvWeekTue, tvWeekWed, tvWinMoneyTitle,
          winMoneyCount, winMoneyGroup);
    }
    // The local String reuses the label's name. Java keeps labels and variables in separate
    // namespaces, so the two do not clash. getResourceName gives the full name in the
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing fast with the resource name means a caller never receives a partly bound instance.
    // The message tells which id the layout lacks, for example a name ending in id/cl_act_group.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
