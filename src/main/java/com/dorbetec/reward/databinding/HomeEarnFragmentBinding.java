/*
 * Binds the home_earn_fragment layout and holds its root together with fourteen child views found
 * by id. The children are four ClickAbleImageViews, five TextViews, three ImageViews, a nested
 * ConstraintLayout and a progress view type specific to this project. Both inflate overloads
 * create the view tree and pass it to bind. bind checks every id in a fixed order and constructs
 * the binding only if all are found, otherwise it throws an exception naming the first missing
 * one. Every public field of a returned instance is therefore non-null and cannot be reassigned.
 */
package com.dorbetec.reward.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.dorbetec.baselib.view.ClickAbleImageView;
import com.dorbetec.reward.R;
import com.dorbetec.reward.amazon.AmazonProgressView;

public final class HomeEarnFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmazonProgressView amazonProgressView;

  /**
   * Typed as ClickAbleImageView; if the layout declares a plain ImageView under this id, the
   * assignment from findViewById in bind throws ClassCastException rather than reporting a missing
   * view.
   */
  @NonNull
  public final ClickAbleImageView goEarning;

  /**
   * A ConstraintLayout inside the root, and a different view from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout goEarningGroup;

  @NonNull
  public final ImageView luckyPerson;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointHint;

  @NonNull
  public final ClickAbleImageView scratch;

  @NonNull
  public final TextView scratchCount;

  @NonNull
  public final ImageView scratchPerson;

  @NonNull
  public final ClickAbleImageView spinner;

  @NonNull
  public final TextView spinnerCount;

  @NonNull
  public final ClickAbleImageView stepCompetition;

  @NonNull
  public final TextView stepCompetitionCount;

  @NonNull
  public final ImageView stepCompetitionPerson;

  /**
   * Private; its fifteen arguments come only from bind, after each child has passed its null
   * check.
   */
  private HomeEarnFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmazonProgressView amazonProgressView, @NonNull ClickAbleImageView goEarning,
      @NonNull ConstraintLayout goEarningGroup, @NonNull ImageView luckyPerson,
      @NonNull TextView point, @NonNull TextView pointHint, @NonNull ClickAbleImageView scratch,
      @NonNull TextView scratchCount, @NonNull ImageView scratchPerson,
      @NonNull ClickAbleImageView spinner, @NonNull TextView spinnerCount,
      @NonNull ClickAbleImageView stepCompetition, @NonNull TextView stepCompetitionCount,
      @NonNull ImageView stepCompetitionPerson) {
    this.rootView = rootView;
    this.amazonProgressView = amazonProgressView;
    this.goEarning = goEarning;
    this.goEarningGroup = goEarningGroup;
    this.luckyPerson = luckyPerson;
    this.point = point;
    this.pointHint = pointHint;
    this.scratch = scratch;
    this.scratchCount = scratchCount;
    this.scratchPerson = scratchPerson;
    this.spinner = spinner;
    this.spinnerCount = spinnerCount;
    this.stepCompetition = stepCompetition;
    this.stepCompetitionCount = stepCompetitionCount;
    this.stepCompetitionPerson = stepCompetitionPerson;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeEarnFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's XML layout attributes are not turned into layout params, so
    // the container the caller later adds it to decides its sizing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEarnFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; attachToParent is handled by the explicit addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_earn_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEarnFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Fourteen lookups in field order, each assigning id before it searches; for example, if
    // scratch_count and spinner_count are both absent, the break happens at scratch_count, and
    // spinner_count is never checked or reported.
    missingId: {
      id = R.id.amazon_progress_view;
      AmazonProgressView amazonProgressView = rootView.findViewById(id);
      if (amazonProgressView == null) {
        break missingId;
      }

      id = R.id.go_earning;
      ClickAbleImageView goEarning = rootView.findViewById(id);
      if (goEarning == null) {
        break missingId;
      }

      id = R.id.go_earning_group;
      ConstraintLayout goEarningGroup = rootView.findViewById(id);
      if (goEarningGroup == null) {
        break missingId;
      }

      id = R.id.lucky_person;
      ImageView luckyPerson = rootView.findViewById(id);
      if (luckyPerson == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_hint;
      TextView pointHint = rootView.findViewById(id);
      if (pointHint == null) {
        break missingId;
      }

      // Each of the four ClickAbleImageView lookups can fail in two ways: a missing id breaks out
      // to the exception below, and a wrong view type throws ClassCastException during the
      // assignment.
      id = R.id.scratch;
      ClickAbleImageView scratch = rootView.findViewById(id);
      if (scratch == null) {
        break missingId;
      }

      id = R.id.scratch_count;
      TextView scratchCount = rootView.findViewById(id);
      if (scratchCount == null) {
        break missingId;
      }

      id = R.id.scratch_person;
      ImageView scratchPerson = rootView.findViewById(id);
      if (scratchPerson == null) {
        break missingId;
      }

      id = R.id.spinner;
      ClickAbleImageView spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_count;
      TextView spinnerCount = rootView.findViewById(id);
      if (spinnerCount == null) {
        break missingId;
      }

      id = R.id.step_competition;
      ClickAbleImageView stepCompetition = rootView.findViewById(id);
      if (stepCompetition == null) {
        break missingId;
      }

      id = R.id.step_competition_count;
      TextView stepCompetitionCount = rootView.findViewById(id);
      if (stepCompetitionCount == null) {
        break missingId;
      }

      id = R.id.step_competition_person;
      ImageView stepCompetitionPerson = rootView.findViewById(id);
      if (stepCompetitionPerson == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after all fourteen children were found.
      return new HomeEarnFragmentBinding((ConstraintLayout) rootView, amazonProgressView, goEarning,
          goEarningGroup, luckyPerson, point, pointHint, scratch, scratchCount, scratchPerson,
          spinner, spinnerCount, stepCompetition, stepCompetitionCount, stepCompetitionPerson);
    }
    // Reached only through a break, so id holds the first missing child's id; getResourceName
    // converts that number into its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
