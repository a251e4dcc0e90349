/*
 * Holds typed references to the views of the common_trip_view_layout_medium layout so callers can
 * reach them without their own findViewById calls. Views enter through inflate, which inflates the
 * layout resource and passes the root to bind, or through bind directly on a root that is already
 * inflated. bind looks up each child by resource id in a fixed order and casts it to the declared
 * type. Only when every lookup succeeds does it pass them all to the private constructor, which
 * stores them in public final fields that never change afterwards. If any id is absent below the
 * root, no binding is built and a NullPointerException names the first missing id.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;
import com.bratanix.android.common.ui.view.lineview.LineView;

/**
 * Implements ViewBinding, whose contract is getRoot; the root here is a ConstraintLayout because
 * bind casts the passed view to that type. Instances come only from bind, since the constructor is
 * private.
 */
public final class CommonTripViewLayoutMediumBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout. The same object is also stored in
   * containerStep, so getRoot() and containerStep are identical for every instance.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.barrier_after_pearlnecklace_including_line_view. A ConstraintLayout Barrier
   * draws nothing; it places itself at the outer edge of the views it references, so views
   * constrained to it move as those views change size or visibility.
   */
  @NonNull
  public final Barrier barrierAfterPearlnecklaceIncludingLineView;

  /**
   * Barrier found under R.id.barrier_after_pearlnecklace_vertical_line; as with the other
   * barriers, its position follows the views it references rather than a fixed offset.
   */
  @NonNull
  public final Barrier barrierAfterPearlnecklaceVerticalLine;

  /**
   * Barrier found under R.id.barrier_below_middle_horizontal_line.
   */
  @NonNull
  public final Barrier barrierBelowMiddleHorizontalLine;

  /**
   * LinearLayout found under R.id.container_between_stops; bind fails with ClassCastException if
   * the view at that id is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout containerBetweenStops;

  @NonNull
  public final ConstraintLayout containerDetailsLeg;

  @NonNull
  public final ConstraintLayout containerLegInformationsForDriver;

  /**
   * FrameLayout found under R.id.container_middle_content.
   */
  @NonNull
  public final FrameLayout containerMiddleContent;

  @NonNull
  public final ConstraintLayout containerNecklaceStartCircle;

  @NonNull
  public final ConstraintLayout containerNonTransportLegDetails;

  @NonNull
  public final ConstraintLayout containerNonTransportLegDetailsFirstLeg;

  @NonNull
  public final ConstraintLayout containerNonTransportLegDetailsLastLeg;

  /**
   * Never looked up by id: bind assigns the root view itself here, so this field and rootView hold
   * the same ConstraintLayout, and it can never be the cause of a missing-view error.
   */
  @NonNull
  public final ConstraintLayout containerStep;

  /**
   * FlexboxLayout from the Google flexbox library, found under
   * R.id.container_summary_transport_types.
   */
  @NonNull
  public final FlexboxLayout containerSummaryTransportTypes;

  /**
   * ConstraintLayout Group found under R.id.group_pearl_necklace_without_embedded_line_view. A
   * Group applies its own visibility to every view it references, so setting one of those views'
   * visibility directly can be overridden by the group on the next layout pass.
   */
  @NonNull
  public final Group groupPearlNecklaceWithoutEmbeddedLineView;

  @NonNull
  public final AppCompatImageView iconArrivalPointType;

  /**
   * Declared as a plain ImageView, unlike the AppCompatImageView arrival icon; bind casts only to
   * ImageView, so any ImageView subclass at this id is accepted.
   */
  @NonNull
  public final ImageView iconDeparturePointType;

  @NonNull
  public final AppCompatImageView iconNonTransportLeg;

  @NonNull
  public final AppCompatImageView iconNonTransportLegFirstLeg;

  @NonNull
  public final AppCompatImageView iconNonTransportLegLastLeg;

  @NonNull
  public final ImageView imageViewExpandBetweenStops;

  @NonNull
  public final TextView labelExpandStop;

  /**
   * Cast to LineView in bind; a view of another class at this id fails with ClassCastException
   * rather than the missing-view error.
   */
  @NonNull
  public final LineView lineViewPearlNecklace;

  /**
   * androidx.legacy Space found under R.id.margin_helper_right_of_pearl_necklace_start; a Space
   * draws nothing and only occupies layout room.
   */
  @NonNull
  public final Space marginHelperRightOfPearlNecklaceStart;

  /**
   * Typed only as View and not cast in bind, so any view class at R.id.necklace_end_circle is
   * accepted; callers get only View methods.
   */
  @NonNull
  public final View necklaceEndCircle;

  /**
   * Group found under R.id.necklace_first_foot_leg; its visibility governs the views it
   * references, as with the other Group fields.
   */
  @NonNull
  public final Group necklaceFirstFootLeg;

  /**
   * Group found under R.id.necklace_last_foot_leg, with the same visibility rule as the other
   * groups.
   */
  @NonNull
  public final Group necklaceLastFootLeg;

  @NonNull
  public final ImageView necklaceStartCircle;

  /**
   * Plain View with no cast, like necklaceEndCircle; looked up under R.id.necklace_vertical_line.
   */
  @NonNull
  public final View necklaceVerticalLine;

  @NonNull
  public final View necklaceVerticalLinePartOfTopNecklace;

  /**
   * Cast to PearlNecklaceRoundView in bind, under R.id.pearlnecklace_first_foot_leg.
   */
  @NonNull
  public final PearlNecklaceRoundView pearlnecklaceFirstFootLeg;

  @NonNull
  public final PearlNecklaceRoundView pearlnecklaceLastFootLeg;

  /**
   * Space found under R.id.space_helper_pearl_bottom; like spaceHelperPearlTop it draws nothing.
   */
  @NonNull
  public final Space spaceHelperPearlBottom;

  @NonNull
  public final Space spaceHelperPearlTop;

  @NonNull
  public final AppCompatTextView textViewArrivalPointAdditionalInfo;

  @NonNull
  public final AppCompatTextView textViewArrivalPointName;

  @NonNull
  public final AppCompatTextView textViewDeparturePointAdditionalInfo;

  @NonNull
  public final AppCompatTextView textViewDeparturePointName;

  @NonNull
  public final AppCompatTextView textViewDirection;

  @NonNull
  public final TextView textViewDuration;

  @NonNull
  public final TextView textViewDurationNonTransportFirstLeg;

  @NonNull
  public final TextView textViewDurationNonTransportLastLeg;

  @NonNull
  public final TextView textViewDurationNonTransportLeg;

  @NonNull
  public final AppCompatTextView textViewFootDistance;

  @NonNull
  public final AppCompatTextView textViewFootDistanceFirstLeg;

  @NonNull
  public final AppCompatTextView textViewFootDistanceLastLeg;

  @NonNull
  public final AppCompatTextView textViewPrimaryArrivalTime;

  @NonNull
  public final AppCompatTextView textViewPrimaryDepartureTime;

  @NonNull
  public final AppCompatTextView textViewSecondaryArrivalTime;

  @NonNull
  public final AppCompatTextView textViewSecondaryDepartureTime;

  @NonNull
  public final TextView tripNumberInfo;

  /**
   * AppCompatTextView found under R.id.width_helper_for_time_lenght_accross_legs; bind resolves it
   * by that id exactly as spelled in R.
   */
  @NonNull
  public final AppCompatTextView widthHelperForTimeLenghtAccrossLegs;

  /**
   * Private, and called only from bind after every lookup has returned non-null, so no argument is
   * null here. Its parameter order must match the argument order in bind's call. Many neighbours
   * share a type, such as the three Barriers or the many AppCompatTextViews, so a swapped pair
   * would still compile but bind the wrong view to a field.
   */
  private CommonTripViewLayoutMediumBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierAfterPearlnecklaceIncludingLineView,
      @NonNull Barrier barrierAfterPearlnecklaceVerticalLine,
      @NonNull Barrier barrierBelowMiddleHorizontalLine,
      @NonNull LinearLayout containerBetweenStops, @NonNull ConstraintLayout containerDetailsLeg,
      @NonNull ConstraintLayout containerLegInformationsForDriver,
      @NonNull FrameLayout containerMiddleContent,
      @NonNull ConstraintLayout containerNecklaceStartCircle,
      @NonNull ConstraintLayout containerNonTransportLegDetails,
      @NonNull ConstraintLayout containerNonTransportLegDetailsFirstLeg,
      @NonNull ConstraintLayout containerNonTransportLegDetailsLastLeg,
      @NonNull ConstraintLayout containerStep,
      @NonNull FlexboxLayout containerSummaryTransportTypes,
      @NonNull Group groupPearlNecklaceWithoutEmbeddedLineView,
      @NonNull AppCompatImageView iconArrivalPointType, @NonNull ImageView iconDeparturePointType,
      @NonNull AppCompatImageView iconNonTransportLeg,
      @NonNull AppCompatImageView iconNonTransportLegFirstLeg,
      @NonNull AppCompatImageView iconNonTransportLegLastLeg,
      @NonNull ImageView imageViewExpandBetweenStops, @NonNull TextView labelExpandStop,
      @NonNull LineView lineViewPearlNecklace,
      @NonNull Space marginHelperRightOfPearlNecklaceStart, @NonNull View necklaceEndCircle,
      @NonNull Group necklaceFirstFootLeg, @NonNull Group necklaceLastFootLeg,
      @NonNull ImageView necklaceStartCircle, @NonNull View necklaceVerticalLine,
      @NonNull View necklaceVerticalLinePartOfTopNecklace,
      @NonNull PearlNecklaceRoundView pearlnecklaceFirstFootLeg,
      @NonNull PearlNecklaceRoundView pearlnecklaceLastFootLeg,
      @NonNull Space spaceHelperPearlBottom, @NonNull Space spaceHelperPearlTop,
      @NonNull AppCompatTextView textViewArrivalPointAdditionalInfo,
      @NonNull AppCompatTextView textViewArrivalPointName,
      @NonNull AppCompatTextView textViewDeparturePointAdditionalInfo,
      @NonNull AppCompatTextView textViewDeparturePointName,
      @NonNull AppCompatTextView textViewDirection, @NonNull TextView textViewDuration,
      @NonNull TextView textViewDurationNonTransportFirstLeg,
      @NonNull TextView textViewDurationNonTransportLastLeg,
      @NonNull TextView textViewDurationNonTransportLeg,
      @NonNull AppCompatTextView textViewFootDistance,
      @NonNull AppCompatTextView textViewFootDistanceFirstLeg,
      @NonNull AppCompatTextView textViewFootDistanceLastLeg,
      @NonNull AppCompatTextView textViewPrimaryArrivalTime,
      @NonNull AppCompatTextView textViewPrimaryDepartureTime,
      @NonNull AppCompatTextView textViewSecondaryArrivalTime,
      @NonNull AppCompatTextView textViewSecondaryDepartureTime, @NonNull TextView tripNumberInfo,
      @NonNull AppCompatTextView widthHelperForTimeLenghtAccrossLegs) {
    // Plain assignments with no checks; each field keeps the exact view instance that bind found.
    this.rootView = rootView;
    this.barrierAfterPearlnecklaceIncludingLineView = barrierAfterPearlnecklaceIncludingLineView;
    this.barrierAfterPearlnecklaceVerticalLine = barrierAfterPearlnecklaceVerticalLine;
    this.barrierBelowMiddleHorizontalLine = barrierBelowMiddleHorizontalLine;
    this.containerBetweenStops = containerBetweenStops;
    this.containerDetailsLeg = containerDetailsLeg;
    this.containerLegInformationsForDriver = containerLegInformationsForDriver;
    this.containerMiddleContent = containerMiddleContent;
    this.containerNecklaceStartCircle = containerNecklaceStartCircle;
    this.containerNonTransportLegDetails = containerNonTransportLegDetails;
    this.containerNonTransportLegDetailsFirstLeg = containerNonTransportLegDetailsFirstLeg;
    this.containerNonTransportLegDetailsLastLeg = containerNonTransportLegDetailsLastLeg;
    this.containerStep = containerStep;
    this.containerSummaryTransportTypes = containerSummaryTransportTypes;
    this.groupPearlNecklaceWithoutEmbeddedLineView = groupPearlNecklaceWithoutEmbeddedLineView;
    this.iconArrivalPointType = iconArrivalPointType;
    this.iconDeparturePointType = iconDeparturePointType;
    this.iconNonTransportLeg = iconNonTransportLeg;
    this.iconNonTransportLegFirstLeg = iconNonTransportLegFirstLeg;
    this.iconNonTransportLegLastLeg = iconNonTransportLegLastLeg;
    this.imageViewExpandBetweenStops = imageViewExpandBetweenStops;
    this.labelExpandStop = labelExpandStop;
    this.lineViewPearlNecklace = lineViewPearlNecklace;
    this.marginHelperRightOfPearlNecklaceStart = marginHelperRightOfPearlNecklaceStart;
    this.necklaceEndCircle = necklaceEndCircle;
    this.necklaceFirstFootLeg = necklaceFirstFootLeg;
    this.necklaceLastFootLeg = necklaceLastFootLeg;
    this.necklaceStartCircle = necklaceStartCircle;
    this.necklaceVerticalLine = necklaceVerticalLine;
    this.necklaceVerticalLinePartOfTopNecklace = necklaceVerticalLinePartOfTopNecklace;
    this.pearlnecklaceFirstFootLeg = pearlnecklaceFirstFootLeg;
    this.pearlnecklaceLastFootLeg = pearlnecklaceLastFootLeg;
    this.spaceHelperPearlBottom = spaceHelperPearlBottom;
    this.spaceHelperPearlTop = spaceHelperPearlTop;
    this.textViewArrivalPointAdditionalInfo = textViewArrivalPointAdditionalInfo;
    this.textViewArrivalPointName = textViewArrivalPointName;
    this.textViewDeparturePointAdditionalInfo = textViewDeparturePointAdditionalInfo;
    this.textViewDeparturePointName = textViewDeparturePointName;
    this.textViewDirection = textViewDirection;
    this.textViewDuration = textViewDuration;
    this.textViewDurationNonTransportFirstLeg = textViewDurationNonTransportFirstLeg;
    this.textViewDurationNonTransportLastLeg = textViewDurationNonTransportLastLeg;
    this.textViewDurationNonTransportLeg = textViewDurationNonTransportLeg;
    this.textViewFootDistance = textViewFootDistance;
    this.textViewFootDistanceFirstLeg = textViewFootDistanceFirstLeg;
    this.textViewFootDistanceLastLeg = textViewFootDistanceLastLeg;
    this.textViewPrimaryArrivalTime = textViewPrimaryArrivalTime;
    this.textViewPrimaryDepartureTime = textViewPrimaryDepartureTime;
    this.textViewSecondaryArrivalTime = textViewSecondaryArrivalTime;
    this.textViewSecondaryDepartureTime = textViewSecondaryDepartureTime;
    this.tripNumberInfo = tripNumberInfo;
    this.widthHelperForTimeLenghtAccrossLegs = widthHelperForTimeLenghtAccrossLegs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind; for a binding made by inflate, this is the newly
    // inflated layout root.
    return rootView;
  }

  @NonNull
  public static CommonTripViewLayoutMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so LayoutInflater builds no layout params from the root's XML
    // layout attributes, and the root is left detached; the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because addView is then called on it directly.
   */
  @NonNull
  public static CommonTripViewLayoutMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // for the parent's type while keeping it detached, so the returned view is the layout root
    // rather than parent.
    View root = inflater.inflate(R.layout.common_trip_view_layout_medium, parent, false);
    // Attaching here instead of through the inflater keeps bind's input the layout root; with
    // attachToRoot true, inflate would have returned parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may throw if the layout lacks a required id; when attachToParent was true, the root has
    // already been added to parent by then.
    return bind(root);
  }

  /**
   * Builds a binding over an inflated view. rootView must be a ConstraintLayout, since it is cast
   * both for containerStep and for the return, and its descendants must include every id looked up
   * below. ViewBindings.findChildViewById searches the children of rootView, not rootView itself.
   */
  @NonNull
  public static CommonTripViewLayoutMediumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id for the error.
    int id;
    // The block ends in a return, so it is left only through break missingId; the code after the
    // block therefore runs exactly when a lookup came back null.
    missingId: {
      // id is reassigned before each lookup so that, at a break, it still holds the id that
      // failed.
      id = R.id.barrier_after_pearlnecklace_including_line_view;
      // The cast comes before the null test: a null result casts without error, while a view of
      // the wrong class at this id throws ClassCastException instead of reaching the missing-view
      // path.
      Barrier barrierAfterPearlnecklaceIncludingLineView = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierAfterPearlnecklaceIncludingLineView == null) {
        break missingId;
      }

      id = R.id.barrier_after_pearlnecklace_vertical_line;
      Barrier barrierAfterPearlnecklaceVerticalLine = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierAfterPearlnecklaceVerticalLine == null) {
        break missingId;
      }

      id = R.id.barrier_below_middle_horizontal_line;
      Barrier barrierBelowMiddleHorizontalLine = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrierBelowMiddleHorizontalLine == null) {
        break missingId;
      }

      id = R.id.container_between_stops;
      LinearLayout containerBetweenStops = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerBetweenStops == null) {
        break missingId;
      }

      id = R.id.container_details_leg;
      ConstraintLayout containerDetailsLeg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerDetailsLeg == null) {
        break missingId;
      }

      id = R.id.container_leg_informations_for_driver;
      ConstraintLayout containerLegInformationsForDriver = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLegInformationsForDriver == null) {
        break missingId;
      }

      id = R.id.container_middle_content;
      FrameLayout containerMiddleContent = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerMiddleContent == null) {
        break missingId;
      }

      id = R.id.container_necklace_start_circle;
      ConstraintLayout containerNecklaceStartCircle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNecklaceStartCircle == null) {
        break missingId;
      }

      id = R.id.container_non_transport_leg_details;
      ConstraintLayout containerNonTransportLegDetails = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNonTransportLegDetails == null) {
        break missingId;
      }

      id = R.id.container_non_transport_leg_details_first_leg;
      ConstraintLayout containerNonTransportLegDetailsFirstLeg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNonTransportLegDetailsFirstLeg == null) {
        break missingId;
      }

      id = R.id.container_non_transport_leg_details_last_leg;
      ConstraintLayout containerNonTransportLegDetailsLastLeg = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerNonTransportLegDetailsLastLeg == null) {
        break missingId;
      }

      // No lookup and no break here: the root itself is used and cast like rootView at the return.
      // id keeps the previous value across this line, which is harmless because nothing here can
      // fail.
      ConstraintLayout containerStep = (ConstraintLayout) rootView;

      id = R.id.container_summary_transport_types;
      FlexboxLayout containerSummaryTransportTypes = (FlexboxLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSummaryTransportTypes == null) {
        break missingId;
      }

      id = R.id.group_pearl_necklace_without_embedded_line_view;
      Group groupPearlNecklaceWithoutEmbeddedLineView = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupPearlNecklaceWithoutEmbeddedLineView == null) {
        break missingId;
      }

      id = R.id.icon_arrival_point_type;
      AppCompatImageView iconArrivalPointType = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconArrivalPointType == null) {
        break missingId;
      }

      id = R.id.icon_departure_point_type;
      ImageView iconDeparturePointType = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconDeparturePointType == null) {
        break missingId;
      }

      id = R.id.icon_non_transport_leg;
      AppCompatImageView iconNonTransportLeg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconNonTransportLeg == null) {
        break missingId;
      }

      id = R.id.icon_non_transport_leg_first_leg;
      AppCompatImageView iconNonTransportLegFirstLeg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconNonTransportLegFirstLeg == null) {
        break missingId;
      }

      id = R.id.icon_non_transport_leg_last_leg;
      AppCompatImageView iconNonTransportLegLastLeg = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconNonTransportLegLastLeg == null) {
        break missingId;
      }

      id = R.id.image_view_expand_between_stops;
      ImageView imageViewExpandBetweenStops = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageViewExpandBetweenStops == null) {
        break missingId;
      }

      id = R.id.label_expand_stop;
      TextView labelExpandStop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelExpandStop == null) {
        break missingId;
      }

      id = R.id.line_view_pearl_necklace;
      LineView lineViewPearlNecklace = (LineView) ViewBindings.findChildViewById(rootView, id);
      if (lineViewPearlNecklace == null) {
        break missingId;
      }

      id = R.id.margin_helper_right_of_pearl_necklace_start;
      Space marginHelperRightOfPearlNecklaceStart = (Space) ViewBindings.findChildViewById(rootView, id);
      if (marginHelperRightOfPearlNecklaceStart == null) {
        break missingId;
      }

      id = R.id.necklace_end_circle;
      // No cast, so any View subclass fits; necklaceVerticalLine and
      // necklaceVerticalLinePartOfTopNecklace are handled the same way.
      View necklaceEndCircle = ViewBindings.findChildViewById(rootView, id);
      if (necklaceEndCircle == null) {
        break missingId;
      }

      id = R.id.necklace_first_foot_leg;
      Group necklaceFirstFootLeg = (Group) ViewBindings.findChildViewById(rootView, id);
      if (necklaceFirstFootLeg == null) {
        break missingId;
      }

      id = R.id.necklace_last_foot_leg;
      Group necklaceLastFootLeg = (Group) ViewBindings.findChildViewById(rootView, id);
      if (necklaceLastFootLeg == null) {
        break missingId;
      }

      id = R.id.necklace_start_circle;
      ImageView necklaceStartCircle = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (necklaceStartCircle == null) {
        break missingId;
      }

      id = R.id.necklace_vertical_line;
      View necklaceVerticalLine = ViewBindings.findChildViewById(rootView, id);
      if (necklaceVerticalLine == null) {
        break missingId;
      }

      id = R.id.necklace_vertical_line_part_of_top_necklace;
      View necklaceVerticalLinePartOfTopNecklace = ViewBindings.findChildViewById(rootView, id);
      if (necklaceVerticalLinePartOfTopNecklace == null) {
        break missingId;
      }

      id = R.id.pearlnecklace_first_foot_leg;
      PearlNecklaceRoundView pearlnecklaceFirstFootLeg = (PearlNecklaceRoundView) ViewBindings.findChildViewById(rootView, id);
      if (pearlnecklaceFirstFootLeg == null) {
        break missingId;
      }

      id = R.id.pearlnecklace_last_foot_leg;
      PearlNecklaceRoundView pearlnecklaceLastFootLeg = (PearlNecklaceRoundView) ViewBindings.findChildViewById(rootView, id);
      if (pearlnecklaceLastFootLeg == null) {
        break missingId;
      }

      id = R.id.space_helper_pearl_bottom;
      Space spaceHelperPearlBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceHelperPearlBottom == null) {
        break missingId;
      }

      id = R.id.space_helper_pearl_top;
      Space spaceHelperPearlTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spaceHelperPearlTop == null) {
        break missingId;
      }

      id = R.id.text_view_arrival_point_additional_info;
      AppCompatTextView textViewArrivalPointAdditionalInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewArrivalPointAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.text_view_arrival_point_name;
      AppCompatTextView textViewArrivalPointName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewArrivalPointName == null) {
        break missingId;
      }

      id = R.id.text_view_departure_point_additional_info;
      AppCompatTextView textViewDeparturePointAdditionalInfo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDeparturePointAdditionalInfo == null) {
        break missingId;
      }

      id = R.id.text_view_departure_point_name;
      AppCompatTextView textViewDeparturePointName = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDeparturePointName == null) {
        break missingId;
      }

      id = R.id.text_view_direction;
      AppCompatTextView textViewDirection = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDirection == null) {
        break missingId;
      }

      id = R.id.text_view_duration;
      TextView textViewDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDuration == null) {
        break missingId;
      }

      id = R.id.text_view_duration_non_transport_first_leg;
      TextView textViewDurationNonTransportFirstLeg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationNonTransportFirstLeg == null) {
        break missingId;
      }

      id = R.id.text_view_duration_non_transport_last_leg;
      TextView textViewDurationNonTransportLastLeg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationNonTransportLastLeg == null) {
        break missingId;
      }

      id = R.id.text_view_duration_non_transport_leg;
      TextView textViewDurationNonTransportLeg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewDurationNonTransportLeg == null) {
        break missingId;
      }

      id = R.id.text_view_foot_distance;
      AppCompatTextView textViewFootDistance = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFootDistance == null) {
        break missingId;
      }

      id = R.id.text_view_foot_distance_first_leg;
      AppCompatTextView textViewFootDistanceFirstLeg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFootDistanceFirstLeg == null) {
        break missingId;
      }

      id = R.id.text_view_foot_distance_last_leg;
      AppCompatTextView textViewFootDistanceLastLeg = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFootDistanceLastLeg == null) {
        break missingId;
      }

      id = R.id.text_view_primary_arrival_time;
      AppCompatTextView textViewPrimaryArrivalTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPrimaryArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_primary_departure_time;
      AppCompatTextView textViewPrimaryDepartureTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewPrimaryDepartureTime == null) {
        break missingId;
      }

      id = R.id.text_view_secondary_arrival_time;
      AppCompatTextView textViewSecondaryArrivalTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondaryArrivalTime == null) {
        break missingId;
      }

      id = R.id.text_view_secondary_departure_time;
      AppCompatTextView textViewSecondaryDepartureTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewSecondaryDepartureTime == null) {
        break missingId;
      }

      id = R.id.trip_number_info;
      TextView tripNumberInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tripNumberInfo == null) {
        break missingId;
      }

      id = R.id.width_helper_for_time_lenght_accross_legs;
      AppCompatTextView widthHelperForTimeLenghtAccrossLegs = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (widthHelperForTimeLenghtAccrossLegs == null) {
        break missingId;
      }

      // Reached only after all lookups succeed, so a partial binding is never returned; views
      // found before a break are discarded. The arguments follow the constructor's parameter order
      // one for one, and the root appears twice: cast here for rootView and already held as
      // containerStep.
      return new CommonTripViewLayoutMediumBinding((ConstraintLayout) rootView,
          barrierAfterPearlnecklaceIncludingLineView, barrierAfterPearlnecklaceVerticalLine,
          barrierBelowMiddleHorizontalLine, containerBetweenStops, containerDetailsLeg,
          containerLegInformationsForDriver, containerMiddleContent, containerNecklaceStartCircle,
          containerNonTransportLegDetails, containerNonTransportLegDetailsFirstLeg,
          containerNonTransportLegDetailsLastLeg, containerStep, containerSummaryTransportTypes,
          groupPearlNecklaceWithoutEmbeddedLineView, iconArrivalPointType, iconDeparturePointType,
          iconNonTransportLeg, iconNonTransportLegFirstLeg, iconNonTransportLegLastLeg,
          imageViewExpandBetweenStops, labelExpandStop, lineViewPearlNecklace,
          marginHelperRightOfPearlNecklaceStart, necklaceEndCircle, necklaceFirstFootLeg,
          necklaceLastFootLeg, necklaceStartCircle, necklaceVerticalLine,
          necklaceVerticalLinePartOfTopNecklace, pearlnecklaceFirstFootLeg,
          pearlnecklaceLastFootLeg, spaceHelperPearlBottom, spaceHelperPearlTop,
          textViewArrivalPointAdditionalInfo, textViewArrivalPointName,
          textViewDeparturePointAdditionalInfo, textViewDeparturePointName, textViewDirection,
          textViewDuration, textViewDurationNonTransportFirstLeg, textViewDurationNonTransportLastLeg,
          textViewDurationNonTransportLeg, textViewFootDistance, textViewFootDistanceFirstLeg,
          textViewFootDistanceLastLeg, textViewPrimaryArrivalTime, textViewPrimaryDepartureTime,
          textViewSecondaryArrivalTime, textViewSecondaryDepartureTime, tripNumberInfo,
          widthHelperForTimeLenghtAccrossLegs);
    }
    // getResourceName gives the full package:type/entry name of the failed id. For example, if
    // necklace_end_circle were absent, the message would end in ":id/necklace_end_circle" after
    // the package part. Only the first missing id in lookup order is reported, even if later ones
    // are also missing.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind and inflate are not forced to handle
    // it; it means the inflated layout does not contain every view this binding requires.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
