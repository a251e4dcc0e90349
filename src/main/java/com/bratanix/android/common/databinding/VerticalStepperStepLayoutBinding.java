/*
 * Binds the vertical_stepper_step_layout layout, exposing nineteen required child views under a
 * LinearLayout root: frames, text views, image views, a button and nested linear and relative
 * layouts. Both inflate overloads inflate the layout and call bind. bind resolves every child in a
 * fixed order, roughly alphabetical by ID, and stores each in a final field. If any lookup fails,
 * bind stops at once and throws a NullPointerException carrying the resource name of that first
 * missing view, so a returned binding never holds a null field.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;

/**
 * Every public field is final and set only by the private constructor, so the view references
 * cannot be swapped after bind returns.
 */
public final class VerticalStepperStepLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerCircles;

  @NonNull
  public final FrameLayout containerSubtitle;

  @NonNull
  public final LinearLayout contentNextStep;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final ImageView errorIcon;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final Button nextStep;

  @NonNull
  public final LinearLayout nextStepButtonContainer;

  @NonNull
  public final LinearLayout orange;

  @NonNull
  public final RelativeLayout stepContent;

  @NonNull
  public final RelativeLayout stepContentAndError;

  @NonNull
  public final ImageView stepDone;

  @NonNull
  public final RelativeLayout stepHeader;

  @NonNull
  public final TextView stepIndicator;

  @NonNull
  public final LinearLayout stepIndicatorContainer;

  @NonNull
  public final TextView stepSubtitle;

  @NonNull
  public final TextView stepTitle;

  @NonNull
  public final FrameLayout verticalLine;

  @NonNull
  public final LinearLayout verticalLineSubtitle;

  /**
   * Arguments must be passed in this exact order. Several share a type, such as stepSubtitle and
   * stepTitle or stepContent and stepContentAndError, so swapping them would still compile but
   * bind the wrong views.
   */
  private VerticalStepperStepLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerCircles, @NonNull FrameLayout containerSubtitle,
      @NonNull LinearLayout contentNextStep, @NonNull LinearLayout errorContainer,
      @NonNull ImageView errorIcon, @NonNull TextView errorMessage, @NonNull Button nextStep,
      @NonNull LinearLayout nextStepButtonContainer, @NonNull LinearLayout orange,
      @NonNull RelativeLayout stepContent, @NonNull RelativeLayout stepContentAndError,
      @NonNull ImageView stepDone, @NonNull RelativeLayout stepHeader,
      @NonNull TextView stepIndicator, @NonNull LinearLayout stepIndicatorContainer,
      @NonNull TextView stepSubtitle, @NonNull TextView stepTitle, @NonNull FrameLayout verticalLine,
      @NonNull LinearLayout verticalLineSubtitle) {
    this.rootView = rootView;
    this.containerCircles = containerCircles;
    this.containerSubtitle = containerSubtitle;
    this.contentNextStep = contentNextStep;
    this.errorContainer = errorContainer;
    this.errorIcon = errorIcon;
    this.errorMessage = errorMessage;
    this.nextStep = nextStep;
    this.nextStepButtonContainer = nextStepButtonContainer;
    this.orange = orange;
    this.stepContent = stepContent;
    this.stepContentAndError = stepContentAndError;
    this.stepDone = stepDone;
    this.stepHeader = stepHeader;
    this.stepIndicator = stepIndicator;
    this.stepIndicatorContainer = stepIndicatorContainer;
    this.stepSubtitle = stepSubtitle;
    this.stepTitle = stepTitle;
    this.verticalLine = verticalLine;
    this.verticalLineSubtitle = verticalLineSubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalStepperStepLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalStepperStepLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Adding the root to it is a separate, optional step
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.vertical_stepper_step_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalStepperStepLayoutBinding bind(@NonNull View rootView) {
    // id tracks the latest lookup. Breaking out anywhere in the block leaves it on the view that
    // failed, which the message after the block reports.
    int id;
    missingId: {
      // First of nineteen lookups. A layout missing container_circles is reported here, even if
      // later views are missing too.
      id = R.id.container_circles;
      FrameLayout containerCircles = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerCircles == null) {
        break missingId;
      }

      id = R.id.container_subtitle;
      FrameLayout containerSubtitle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerSubtitle == null) {
        break missingId;
      }

      id = R.id.content_next_step;
      LinearLayout contentNextStep = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentNextStep == null) {
        break missingId;
      }

      // The three error views are looked up as separate required views, container then icon then
      // message, so each must exist on its own.
      id = R.id.error_container;
      LinearLayout errorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.error_icon;
      ImageView errorIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_message;
      TextView errorMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorMessage == null) {
        break missingId;
      }

      // For example, if next_step is missing but every earlier view exists, id is R.id.next_step
      // when the block is left, and that name appears in the exception.
      id = R.id.next_step;
      Button nextStep = (Button) ViewBindings.findChildViewById(rootView, id);
      if (nextStep == null) {
        break missingId;
      }

      id = R.id.next_step_button_container;
      LinearLayout nextStepButtonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (nextStepButtonContainer == null) {
        break missingId;
      }

      // orange is required like the rest, and is looked up only after the next-step views have
      // been found.
      id = R.id.orange;
      LinearLayout orange = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (orange == null) {
        break missingId;
      }

      id = R.id.step_content;
      RelativeLayout stepContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepContent == null) {
        break missingId;
      }

      // Shares the RelativeLayout type with step_content and step_header. Only the ID tells these
      // lookups apart.
      id = R.id.step_content_and_error;
      RelativeLayout stepContentAndError = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepContentAndError == null) {
        break missingId;
      }

      id = R.id.step_done;
      ImageView stepDone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (stepDone == null) {
        break missingId;
      }

      id = R.id.step_header;
      RelativeLayout stepHeader = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepHeader == null) {
        break missingId;
      }

      // step_indicator and step_indicator_container are distinct IDs with different types,
      // TextView and LinearLayout, looked up one after the other.
      id = R.id.step_indicator;
      TextView stepIndicator = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepIndicator == null) {
        break missingId;
      }

      id = R.id.step_indicator_container;
      LinearLayout stepIndicatorContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (stepIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.step_subtitle;
      TextView stepSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepSubtitle == null) {
        break missingId;
      }

      id = R.id.step_title;
      TextView stepTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stepTitle == null) {
        break missingId;
      }

      id = R.id.vertical_line;
      FrameLayout verticalLine = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (verticalLine == null) {
        break missingId;
      }

      // Last lookup. Reaching this line means the other eighteen child views were all found.
      id = R.id.vertical_line_subtitle;
      LinearLayout verticalLineSubtitle = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (verticalLineSubtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all nineteen
      // lookups have succeeded.
      return new VerticalStepperStepLayoutBinding((LinearLayout) rootView, containerCircles,
          containerSubtitle, contentNextStep, errorContainer, errorIcon, errorMessage, nextStep,
          nextStepButtonContainer, orange, stepContent, stepContentAndError, stepDone, stepHeader,
          stepIndicator, stepIndicatorContainer, stepSubtitle, stepTitle, verticalLine,
          verticalLineSubtitle);
    }
    // Reached only by breaking out of the block. getResourceName turns the failing id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
