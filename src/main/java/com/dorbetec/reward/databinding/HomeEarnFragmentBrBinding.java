/*
 * Wraps the home_earn_fragment_br layout in typed fields. inflate creates the view tree from that
 * resource and passes its root to bind. bind finds each of the 21 required children by ID and
 * hands them, together with the root, to the private constructor, so callers get direct references
 * instead of repeating lookups. bind can also be called directly on a view that has already been
 * inflated. The call order is always inflate, then bind, then the constructor, and a missing child
 * stops it with an exception before any object is made.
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

/**
 * The constructor is private and only bind calls it, after every lookup has succeeded, so any
 * instance a caller holds has all fields filled.
 */
public final class HomeEarnFragmentBrBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to ConstraintLayout only after every
   * child has been found, so a wrong root type is reported after missing-ID checks, as a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AmazonProgressView amazonProgressView;

  @NonNull
  public final TextView goDiaArrow;

  /**
   * Typed as plain View and not cast in bind, so a widget of any class with this ID is accepted.
   */
  @NonNull
  public final View goDiamond;

  @NonNull
  public final ImageView goDiamondIcon;

  @NonNull
  public final TextView goDiamondTitle;

  /**
   * Like goDiamond, this is left as a plain View with no cast, so any view type with the
   * go_earning ID binds.
   */
  @NonNull
  public final View goEarning;

  @NonNull
  public final TextView goEarningArrow;

  /**
   * A nested ConstraintLayout found by ID inside the root, separate from rootView itself.
   */
  @NonNull
  public final ConstraintLayout goEarningGroup;

  @NonNull
  public final ImageView goEarningIcon;

  @NonNull
  public final TextView goEarningTitle;

  @NonNull
  public final ImageView luckyPerson;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointDiamond;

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
   * Only stores references and does no checks of its own; the non-null guarantee comes from bind.
   */
  private HomeEarnFragmentBrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AmazonProgressView amazonProgressView, @NonNull TextView goDiaArrow,
      @NonNull View goDiamond, @NonNull ImageView goDiamondIcon, @NonNull TextView goDiamondTitle,
      @NonNull View goEarning, @NonNull TextView goEarningArrow,
      @NonNull ConstraintLayout goEarningGroup, @NonNull ImageView goEarningIcon,
      @NonNull TextView goEarningTitle, @NonNull ImageView luckyPerson, @NonNull TextView point,
      @NonNull TextView pointDiamond, @NonNull ClickAbleImageView scratch,
      @NonNull TextView scratchCount, @NonNull ImageView scratchPerson,
      @NonNull ClickAbleImageView spinner, @NonNull TextView spinnerCount,
      @NonNull ClickAbleImageView stepCompetition, @NonNull TextView stepCompetitionCount,
      @NonNull ImageView stepCompetitionPerson) {
    this.rootView = rootView;
    this.amazonProgressView = amazonProgressView;
    this.goDiaArrow = goDiaArrow;
    this.goDiamond = goDiamond;
    this.goDiamondIcon = goDiamondIcon;
    this.goDiamondTitle = goDiamondTitle;
    this.goEarning = goEarning;
    this.goEarningArrow = goEarningArrow;
    this.goEarningGroup = goEarningGroup;
    this.goEarningIcon = goEarningIcon;
    this.goEarningTitle = goEarningTitle;
    this.luckyPerson = luckyPerson;
    this.point = point;
    this.pointDiamond = pointDiamond;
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
    // Returns the same object on every call, the view that was passed to bind.
    return rootView;
  }

  @NonNull
  public static HomeEarnFragmentBrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root's XML layout parameters have nothing to be built against,
    // so the caller must supply them when adding the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEarnFragmentBrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so LayoutInflater returns the inflated root itself rather
    // than the parent, and bind receives the layout's own top view. The parent, when given, is
    // still used to build matching layout parameters.
    View root = inflater.inflate(R.layout.home_earn_fragment_br, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEarnFragmentBrBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the ID of the one view that was not
    // found.
    int id;
    // Every failed lookup breaks out past the return and falls through to the throw, so the code
    // after this block runs only for a missing view. Lookups run in a fixed order and the first
    // absent one is reported; for example, if both scratch and spinner are absent, the message
    // names scratch.
    missingId: {
      id = R.id.amazon_progress_view;
      // findViewById searches rootView and its descendants and returns the first match. A view
      // with this ID but of another class throws ClassCastException here, not the missing-view
      // error.
      AmazonProgressView amazonProgressView = (AmazonProgressView) rootView.findViewById(id);
      if (amazonProgressView == null) {
        break missingId;
      }

      id = R.id.go_dia_arrow;
      TextView goDiaArrow = (TextView) rootView.findViewById(id);
      if (goDiaArrow == null) {
        break missingId;
      }

      id = R.id.go_diamond;
      View goDiamond = rootView.findViewById(id);
      if (goDiamond == null) {
        break missingId;
      }

      id = R.id.go_diamond_icon;
      ImageView goDiamondIcon = (ImageView) rootView.findViewById(id);
      if (goDiamondIcon == null) {
        break missingId;
      }

      id = R.id.go_diamond_title;
      TextView goDiamondTitle = (TextView) rootView.findViewById(id);
      if (goDiamondTitle == null) {
        break missingId;
      }

      id = R.id.go_earning;
      View goEarning = rootView.findViewById(id);
      if (goEarning == null) {
        break missingId;
      }

      id = R.id.go_earning_arrow;
      TextView goEarningArrow = (TextView) rootView.findViewById(id);
      if (goEarningArrow == null) {
        break missingId;
      }

      id = R.id.go_earning_group;
      ConstraintLayout goEarningGroup = (ConstraintLayout) rootView.findViewById(id);
      if (goEarningGroup == null) {
        break missingId;
      }

      id = R.id.go_earning_icon;
      ImageView goEarningIcon = (ImageView) rootView.findViewById(id);
      if (goEarningIcon == null) {
        break missingId;
      }

      id = R.id.go_earning_title;
      TextView goEarningTitle = (TextView) rootView.findViewById(id);
      if (goEarningTitle == null) {
        break missingId;
      }

      id = R.id.lucky_person;
      ImageView luckyPerson = (ImageView) rootView.findViewById(id);
      if (luckyPerson == null) {
        break missingId;
      }

      id = R.id.point;
      TextView point = (TextView) rootView.findViewById(id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_diamond;
      TextView pointDiamond = (TextView) rootView.findViewById(id);
      if (pointDiamond == null) {
        break missingId;
      }

      id = R.id.scratch;
      ClickAbleImageView scratch = (ClickAbleImageView) rootView.findViewById(id);
      if (scratch == null) {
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

      id = R.id.spinner;
      ClickAbleImageView spinner = (ClickAbleImageView) rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      id = R.id.spinner_count;
      TextView spinnerCount = (TextView) rootView.findViewById(id);
      if (spinnerCount == null) {
        break missingId;
      }

      id = R.id.step_competition;
      ClickAbleImageView stepCompetition = (ClickAbleImageView) rootView.findViewById(id);
      if (stepCompetition == null) {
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

      // Reached only once all 21 lookups have returned non-null.
      return new HomeEarnFragmentBrBinding((ConstraintLayout) rootView, amazonProgressView,
          goDiaArrow, goDiamond, goDiamondIcon, goDiamondTitle, goEarning, goEarningArrow,
          goEarningGroup, goEarningIcon, goEarningTitle, luckyPerson, point, pointDiamond, scratch,
          scratchCount, scratchPerson, spinner, spinnerCount, stepCompetition,
          stepCompetitionCount, stepCompetitionPerson);
    }
    // getResourceName yields the full package:type/entry name and throws
    // Resources.NotFoundException for an unknown ID. The local String may share the label's name
    // because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time with the missing ID in the message, rather than as a null
    // field used later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
