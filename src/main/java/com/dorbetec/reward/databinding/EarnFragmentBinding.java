/*
 * Holds a typed reference to each view with an ID in the earn_fragment layout, so callers use
 * fields instead of repeated lookups. Callers get an instance from either inflate overload, which
 * inflates R.layout.earn_fragment and passes the tree to bind, or by calling bind on a tree that
 * is already inflated. bind looks up each ID in turn. If every lookup succeeds, the private
 * constructor stores the views; the first ID that is not found aborts with an exception naming it.
 * The instance keeps no state besides these final references, and getRoot returns the top
 * FrameLayout.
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

import com.dorbetec.baselib.view.ClickAbleCardView;
import com.dorbetec.baselib.view.ClickAbleImageView;
import com.dorbetec.reward.R;

public final class EarnFragmentBinding implements ViewBinding {
  /**
   * The object getRoot returns, obtained in bind by casting the view it was given rather than by
   * an ID lookup, so it is the layout's top view and not a child.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Typed as the library's ClickAbleCardView, so the cast in bind throws ClassCastException if the
   * layout gives card_withdraw any view class that is not of that type.
   */
  @NonNull
  public final ClickAbleCardView cardWithdraw;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ImageView coinIv;

  @NonNull
  public final ConstraintLayout goLazada;

  /**
   * This field and the two after it share the ClickAbleImageView type, so the layout must declare
   * go_lucky_wheel, go_scratch and go_step_competition with that class or a subclass, or bind
   * fails on the cast rather than on a null check.
   */
  @NonNull
  public final ClickAbleImageView goLuckyWheel;

  @NonNull
  public final ClickAbleImageView goScratch;

  @NonNull
  public final ClickAbleImageView goStepCompetition;

  @NonNull
  public final ImageView ivEarnInfo;

  /**
   * This field and the three after it form one of four groups with the same shape (coin
   * LinearLayout, count TextView, person ImageView, reward TextView). The scratch, spinner and
   * stepCompetition prefixes repeat that shape further down, so code that fills one group can be
   * mirrored for the others.
   */
  @NonNull
  public final LinearLayout lazadaCoinLayout;

  @NonNull
  public final TextView lazadaCount;

  @NonNull
  public final ImageView lazadaPerson;

  @NonNull
  public final TextView lazadaReward;

  /**
   * Declared as a plain View and looked up without a cast, so any view class used for the line ID
   * in the layout satisfies bind.
   */
  @NonNull
  public final View line;

  /**
   * One of seven LinearLayoutCompat containers with suffixes Mon through Sun. Alphabetical
   * ordering places them as Fri, Mon, Sat, then Sun, Thu, Tue, Wed, so code handling the days in
   * sequence must pick each field by name, not by declaration position.
   */
  @NonNull
  public final LinearLayoutCompat llFri;

  @NonNull
  public final LinearLayoutCompat llMon;

  @NonNull
  public final LinearLayoutCompat llSat;

  /**
   * The llSigned group uses LinearLayout while the plain ll group uses LinearLayoutCompat. Each
   * layout element must match its own field's type, or the cast in bind throws.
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
  public final ImageView myPointIv;

  @NonNull
  public final TextView myPointTitle;

  /**
   * A TextView despite its short name; the layout element with the point ID must be a TextView or
   * a subclass of it.
   */
  @NonNull
  public final TextView point;

  @NonNull
  public final ConstraintLayout pointLayout;

  @NonNull
  public final LinearLayout scratchCoinLayout;

  @NonNull
  public final TextView scratchCount;

  @NonNull
  public final ImageView scratchPerson;

  @NonNull
  public final TextView scratchReward;

  @NonNull
  public final LinearLayout spinnerCoinLayout;

  @NonNull
  public final TextView spinnerCount;

  @NonNull
  public final ImageView spinnerPerson;

  @NonNull
  public final TextView spinnerReward;

  @NonNull
  public final LinearLayout stepCoinLayout;

  @NonNull
  public final TextView stepCompetitionCount;

  @NonNull
  public final ImageView stepCompetitionPerson;

  @NonNull
  public final TextView stepCompetitionReward;

  /**
   * First of seven TextViews with the same day suffixes as the ll and tvWeek fields, again in
   * alphabetical rather than weekday order.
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
  public final TextView tvSignTitle;

  /**
   * First of the seven tvWeek TextViews; like the tvCoin group, they run Fri, Mon, Sat, Sun, Thu,
   * Tue, Wed.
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
  public final TextView tvWithdraw;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Many parameters share a type, mostly TextView, so swapping two arguments still compiles. The
   * argument list in bind must follow this parameter order exactly.
   */
  private EarnFragmentBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ClickAbleCardView cardWithdraw, @NonNull ConstraintLayout clNormal,
      @NonNull ImageView coinIv, @NonNull ConstraintLayout goLazada,
      @NonNull ClickAbleImageView goLuckyWheel, @NonNull ClickAbleImageView goScratch,
      @NonNull ClickAbleImageView goStepCompetition, @NonNull ImageView ivEarnInfo,
      @NonNull LinearLayout lazadaCoinLayout, @NonNull TextView lazadaCount,
      @NonNull ImageView lazadaPerson, @NonNull TextView lazadaReward, @NonNull View line,
      @NonNull LinearLayoutCompat llFri, @NonNull LinearLayoutCompat llMon,
      @NonNull LinearLayoutCompat llSat, @NonNull LinearLayout llSignedFri,
      @NonNull LinearLayout llSignedMon, @NonNull LinearLayout llSignedSat,
      @NonNull LinearLayout llSignedSun, @NonNull LinearLayout llSignedThu,
      @NonNull LinearLayout llSignedTue, @NonNull LinearLayout llSignedWed,
      @NonNull LinearLayoutCompat llSun, @NonNull LinearLayoutCompat llThu,
      @NonNull LinearLayoutCompat llTue, @NonNull LinearLayoutCompat llWed,
      @NonNull ImageView myPointIv, @NonNull TextView myPointTitle, @NonNull TextView point,
      @NonNull ConstraintLayout pointLayout, @NonNull LinearLayout scratchCoinLayout,
      @NonNull TextView scratchCount, @NonNull ImageView scratchPerson,
      @NonNull TextView scratchReward, @NonNull LinearLayout spinnerCoinLayout,
      @NonNull TextView spinnerCount, @NonNull ImageView spinnerPerson,
      @NonNull TextView spinnerReward, @NonNull LinearLayout stepCoinLayout,
      @NonNull TextView stepCompetitionCount, @NonNull ImageView stepCompetitionPerson,
      @NonNull TextView stepCompetitionReward, @NonNull TextView tvCoinFri,
      @NonNull TextView tvCoinMon, @NonNull TextView tvCoinSat, @NonNull TextView tvCoinSun,
      @NonNull TextView tvCoinThu, @NonNull TextView tvCoinTue, @NonNull TextView tvCoinWed,
      @NonNull TextView tvSignTitle, @NonNull TextView tvWeekFri, @NonNull TextView tvWeekMon,
      @NonNull TextView tvWeekSat, @NonNull TextView tvWeekSun, @NonNull TextView tvWeekThu,
      @NonNull TextView tvWeekTue, @NonNull TextView tvWeekWed, @NonNull TextView tvWithdraw) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.cardWithdraw = cardWithdraw;
    this.clNormal = clNormal;
    this.coinIv = coinIv;
    this.goLazada = goLazada;
    this.goLuckyWheel = goLuckyWheel;
    this.goScratch = goScratch;
    this.goStepCompetition = goStepCompetition;
    this.ivEarnInfo = ivEarnInfo;
    this.lazadaCoinLayout = lazadaCoinLayout;
    this.lazadaCount = lazadaCount;
    this.lazadaPerson = lazadaPerson;
    this.lazadaReward = lazadaReward;
    this.line = line;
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
    this.myPointIv = myPointIv;
    this.myPointTitle = myPointTitle;
    this.point = point;
    this.pointLayout = pointLayout;
    this.scratchCoinLayout = scratchCoinLayout;
    this.scratchCount = scratchCount;
    this.scratchPerson = scratchPerson;
    this.scratchReward = scratchReward;
    this.spinnerCoinLayout = spinnerCoinLayout;
    this.spinnerCount = spinnerCount;
    this.spinnerPerson = spinnerPerson;
    this.spinnerReward = spinnerReward;
    this.stepCoinLayout = stepCoinLayout;
    this.stepCompetitionCount = stepCompetitionCount;
    this.stepCompetitionPerson = stepCompetitionPerson;
    this.stepCompetitionReward = stepCompetitionReward;
    this.tvCoinFri = tvCoinFri;
    this.tvCoinMon = tvCoinMon;
    this.tvCoinSat = tvCoinSat;
    this.tvCoinSun = tvCoinSun;
    this.tvCoinThu = tvCoinThu;
    this.tvCoinTue = tvCoinTue;
    this.tvCoinWed = tvCoinWed;
    this.tvSignTitle = tvSignTitle;
    this.tvWeekFri = tvWeekFri;
    this.tvWeekMon = tvWeekMon;
    this.tvWeekSat = tvWeekSat;
    this.tvWeekSun = tvWeekSun;
    this.tvWeekThu = tvWeekThu;
    this.tvWeekTue = tvWeekTue;
    this.tvWeekWed = tvWeekWed;
    this.tvWithdraw = tvWithdraw;
  }

  /**
   * Narrows the ViewBinding return type to FrameLayout, so callers get the root's concrete type
   * without casting.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the root gets no LayoutParams
   * from a parent, so LayoutInflater ignores its layout_ attributes until it is added somewhere
   * with params.
   */
  @NonNull
  public static EarnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is used directly in addView.
   */
  @NonNull
  public static EarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only uses parent to build the root's LayoutParams.
    // Attaching is done separately below so that both branches hand the same root view to bind.
    View root = inflater.inflate(R.layout.earn_fragment, parent, false);
    if (attachToParent) {
      // Adds the view to parent before bind runs. If bind then throws, the view stays attached to
      // parent.
      parent.addView(root);
    }
    // The tree is bound only after any attaching, so attaching neither adds nor removes views that
    // bind looks up.
    return bind(root);
  }

  /**
   * Binds to a tree that already exists. rootView must itself be a FrameLayout, since it is cast
   * to one when the instance is built.
   */
  @NonNull
  public static EarnFragmentBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // The labeled block has two exits. The success path returns from inside it, so the code after
    // the block runs only after a break. At that point id holds the ID whose lookup just returned
    // null.
    missingId: {
      // Trace: if cl_normal is absent, ad_container and card_withdraw are found, then id becomes
      // R.id.cl_normal, findViewById returns null, and the break leads to an exception naming the
      // cl_normal resource. Later IDs are never tried, so only the first missing one is reported.
      id = R.id.ad_container;
      // findViewById searches rootView and its descendants, so a nested view is found as long as
      // it carries this ID. Casting null succeeds, so a missing view reaches the null check, but a
      // view of the wrong class throws ClassCastException here instead.
      FrameLayout adContainer = (FrameLayout) rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.card_withdraw;
      ClickAbleCardView cardWithdraw = (ClickAbleCardView) rootView.findViewById(id);
      if (cardWithdraw == null) {
        break missingId;
      }

      id = R.id.cl_normal;
      ConstraintLayout clNormal = (ConstraintLayout) rootView.findViewById(id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.coin_iv;
      ImageView coinIv = (ImageView) rootView.findViewById(id);
      if (coinIv == null) {
        break missingId;
      }

      id = R.id.go_lazada;
      ConstraintLayout goLazada = (ConstraintLayout) rootView.findViewById(id);
      if (goLazada == null) {
        break missingId;
      }

      id = R.id.go_lucky_wheel;
      ClickAbleImageView goLuckyWheel = (ClickAbleImageView) rootView.findViewById(id);
      if (goLuckyWheel == null) {
        break missingId;
      }

      id = R.id.go_scratch;
      ClickAbleImageView goScratch = (ClickAbleImageView) rootView.findViewById(id);
      if (goScratch == null) {
        break missingId;
      }

      id = R.id.go_step_competition;
      ClickAbleImageView goStepCompetition = (ClickAbleImageView) rootView.findViewById(id);
      if (goStepCompetition == null) {
        break missingId;
      }

      id = R.id.iv_earnInfo;
      ImageView ivEarnInfo = (ImageView) rootView.findViewById(id);
      if (ivEarnInfo == null) {
        break missingId;
      }

      id = R.id.lazada_coin_layout;
      LinearLayout lazadaCoinLayout = (LinearLayout) rootView.findViewById(id);
      if (lazadaCoinLayout == null) {
        break missingId;
      }

      id = R.id.lazada_count;
      TextView lazadaCount = (TextView) rootView.findViewById(id);
      if (lazadaCount == null) {
        break missingId;
      }

      id = R.id.lazada_person;
      ImageView lazadaPerson = (ImageView) rootView.findViewById(id);
      if (lazadaPerson == null) {
        break missingId;
      }

      id = R.id.lazada_reward;
      TextView lazadaReward = (TextView) rootView.findViewById(id);
      if (lazadaReward == null) {
        break missingId;
      }

      id = R.id.line;
      // The one lookup with no cast, matching the plain View type of the line field.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.ll_fri;
      LinearLayoutCompat llFri = (LinearLayoutCompat) rootView.findViewById(id);
      if (llFri == null) {
        break missingId;
      }

      id = R.id.ll_mon;
      LinearLayoutCompat llMon = (LinearLayoutCompat) rootView.findViewById(id);
      if (llMon == null) {
        break missingId;
      }

      id = R.id.ll_sat;
      LinearLayoutCompat llSat = (LinearLayoutCompat) rootView.findViewById(id);
      if (llSat == null) {
        break missingId;
      }

      id = R.id.ll_signed_fri;
      LinearLayout llSignedFri = (LinearLayout) rootView.findViewById(id);
      if (llSignedFri == null) {
        break missingId;
      }

      id = R.id.ll_signed_mon;
      LinearLayout llSignedMon = (LinearLayout) rootView.findViewById(id);
      if (llSignedMon == null) {
        break missingId;
      }

      id = R.id.ll_signed_sat;
      LinearLayout llSignedSat = (LinearLayout) rootView.findViewById(id);
      if (llSignedSat == null) {
        break missingId;
      }

      id = R.id.ll_signed_sun;
      LinearLayout llSignedSun = (LinearLayout) rootView.findViewById(id);
      if (llSignedSun == null) {
        break missingId;
      }

      id = R.id.ll_signed_thu;
      LinearLayout llSignedThu = (LinearLayout) rootView.findViewById(id);
      if (llSignedThu == null) {
        break missingId;
      }

      id = R.id.ll_signed_tue;
      LinearLayout llSignedTue = (LinearLayout) rootView.findViewById(id);
      if (llSignedTue == null) {
        break missingId;
      }

      id = R.id.ll_signed_wed;
      LinearLayout llSignedWed = (LinearLayout) rootView.findViewById(id);
      if (llSignedWed == null) {
        break missingId;
      }

      id = R.id.ll_sun;
      LinearLayoutCompat llSun = (LinearLayoutCompat) rootView.findViewById(id);
      if (llSun == null) {
        break missingId;
      }

      id = R.id.ll_thu;
      LinearLayoutCompat llThu = (LinearLayoutCompat) rootView.findViewById(id);
      if (llThu == null) {
        break missingId;
      }

      id = R.id.ll_tue;
      LinearLayoutCompat llTue = (LinearLayoutCompat) rootView.findViewById(id);
      if (llTue == null) {
        break missingId;
      }

      id = R.id.ll_wed;
      LinearLayoutCompat llWed = (LinearLayoutCompat) rootView.findViewById(id);
      if (llWed == null) {
        break missingId;
      }

      id = R.id.my_point_iv;
      ImageView myPointIv = (ImageView) rootView.findViewById(id);
      if (myPointIv == null) {
        break missingId;
      }

      id = R.id.my_point_title;
      TextView myPointTitle = (TextView) rootView.findViewById(id);
      if (myPointTitle == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = (TextView) rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_layout;
      ConstraintLayout pointLayout = (ConstraintLayout) rootView.findViewById(id);
      if (pointLayout == null) {
        break missingId;
      }

      id = R.id.scratch_coin_layout;
      LinearLayout scratchCoinLayout = (LinearLayout) rootView.findViewById(id);
      if (scratchCoinLayout == null) {
        break missingId;
      }

      id = R.id.scratch_count;
      TextView scratchCount = (TextView) rootView.findViewById(id);
      if (scratchCount == null) {
        break missingId;
      }

      id = R.id.scratch_person;
      ImageView scratchPerson = (ImageView) rootView.findViewById(id);
      if (scratchPerson == null) {
        break missingId;
      }

      id = R.id.scratch_reward;
      TextView scratchReward = (TextView) rootView.findViewById(id);
      if (scratchReward == null) {
        break missingId;
      }

      id = R.id.spinner_coin_layout;
      LinearLayout spinnerCoinLayout = (LinearLayout) rootView.findViewById(id);
      if (spinnerCoinLayout == null) {
        break missingId;
      }

      id = R.id.spinner_count;
      TextView spinnerCount = (TextView) rootView.findViewById(id);
      if (spinnerCount == null) {
        break missingId;
      }

      id = R.id.spinner_person;
      ImageView spinnerPerson = (ImageView) rootView.findViewById(id);
      if (spinnerPerson == null) {
        break missingId;
      }

      id = R.id.spinner_reward;
      TextView spinnerReward = (TextView) rootView.findViewById(id);
      if (spinnerReward == null) {
        break missingId;
      }

      id = R.id.step_coin_layout;
      LinearLayout stepCoinLayout = (LinearLayout) rootView.findViewById(id);
      if (stepCoinLayout == null) {
        break missingId;
      }

      id = R.id.step_competition_count;
      TextView stepCompetitionCount = (TextView) rootView.findViewById(id);
      if (stepCompetitionCount == null) {
        break missingId;
      }

      id = R.id.step_competition_person;
      ImageView stepCompetitionPerson = (ImageView) rootView.findViewById(id);
      if (stepCompetitionPerson == null) {
        break missingId;
      }

      id = R.id.step_competition_reward;
      TextView stepCompetitionReward = (TextView) rootView.findViewById(id);
      if (stepCompetitionReward == null) {
        break missingId;
      }

      id = R.id.tv_coin_fri;
      TextView tvCoinFri = (TextView) rootView.findViewById(id);
      if (tvCoinFri == null) {
        break missingId;
      }

      id = R.id.tv_coin_mon;
      TextView tvCoinMon = (TextView) rootView.findViewById(id);
      if (tvCoinMon == null) {
        break missingId;
      }

      id = R.id.tv_coin_sat;
      TextView tvCoinSat = (TextView) rootView.findViewById(id);
      if (tvCoinSat == null) {
        break missingId;
      }

      id = R.id.tv_coin_sun;
      TextView tvCoinSun = (TextView) rootView.findViewById(id);
      if (tvCoinSun == null) {
        break missingId;
      }

      id = R.id.tv_coin_thu;
      TextView tvCoinThu = (TextView) rootView.findViewById(id);
      if (tvCoinThu == null) {
        break missingId;
      }

      id = R.id.tv_coin_tue;
      TextView tvCoinTue = (TextView) rootView.findViewById(id);
      if (tvCoinTue == null) {
        break missingId;
      }

      id = R.id.tv_coin_wed;
      TextView tvCoinWed = (TextView) rootView.findViewById(id);
      if (tvCoinWed == null) {
        break missingId;
      }

      id = R.id.tv_sign_title;
      TextView tvSignTitle = (TextView) rootView.findViewById(id);
      if (tvSignTitle == null) {
        break missingId;
      }

      id = R.id.tv_week_fri;
      TextView tvWeekFri = (TextView) rootView.findViewById(id);
      if (tvWeekFri == null) {
        break missingId;
      }

      id = R.id.tv_week_mon;
      TextView tvWeekMon = (TextView) rootView.findViewById(id);
      if (tvWeekMon == null) {
        break missingId;
      }

      id = R.id.tv_week_sat;
      TextView tvWeekSat = (TextView) rootView.findViewById(id);
      if (tvWeekSat == null) {
        break missingId;
      }

      id = R.id.tv_week_sun;
      TextView tvWeekSun = (TextView) rootView.findViewById(id);
      if (tvWeekSun == null) {
        break missingId;
      }

      id = R.id.tv_week_thu;
      TextView tvWeekThu = (TextView) rootView.findViewById(id);
      if (tvWeekThu == null) {
        break missingId;
      }

      id = R.id.tv_week_tue;
      TextView tvWeekTue = (TextView) rootView.findViewById(id);
      if (tvWeekTue == null) {
        break missingId;
      }

      id = R.id.tv_week_wed;
      TextView tvWeekWed = (TextView) rootView.findViewById(id);
      if (tvWeekWed == null) {
        break missingId;
      }

      id = R.id.tv_withdraw;
      TextView tvWithdraw = (TextView) rootView.findViewById(id);
      if (tvWithdraw == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The cast of rootView throws ClassCastException if
      // the layout's root element is not a FrameLayout. Arguments follow the constructor's
      // alphabetical parameter order.
      return new EarnFragmentBinding((FrameLayout) rootView, adContainer, cardWithdraw, clNormal,
          coinIv, goLazada, goLuckyWheel, goScratch, goStepCompetition, ivEarnInfo,
          lazadaCoinLayout, lazadaCount, lazadaPerson, lazadaReward, line, llFri, llMon, llSat,
          llSignedFri, llSignedMon, llSignedSat, llSignedSun, llSignedThu, llSignedTue, llSignedWed,
          llSun, llThu, llTue, llWed, myPointIv, myPointTitle, point, pointLayout, scratchCoinLayout,
          scratchCount, scratchPerson, scratchReward, spinnerCoinLayout, spinnerCount,
          spinnerPerson, spinnerReward, stepCoinLayout, stepCompetitionCount, stepCompetitionPerson,
          stepCompetitionReward, tvCoinFri, tvCoinMon, tvCoinSat, tvCoinSun, tvCoinThu, tvCoinTue,
          tvCoinWed, tvSignTitle, tvWeekFri, tvWeekMon, tvWeekSat, tvWeekSun, tvWeekThu, tvWeekTue,
          tvWeekWed, tvWithdraw);
    }
    // Turns the numeric ID left by the failed lookup into its full resource name, of the form
    // package:id/entry, so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout that lacks a required view fails at
    // bind time rather than leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
