/*
 * Wraps an inflated row view whose root is a RelativeLayout and gives typed access to its eight
 * child views: three stop-name texts, a time, a connections label, a connections details text, a
 * stop container and a PearlNecklaceRoundView. Both inflate overloads end in bind. bind looks up
 * each child by ID in a fixed order, then either builds the binding or throws an exception that
 * names the first ID it could not find. The constructor is private, so every instance comes from
 * bind and every public field is set once to a view that was found.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;

public final class JourneyCourseItemVerticalMiddleNonimpBinding implements ViewBinding {
  /**
   * Kept as the exact root type so getRoot can return RelativeLayout and callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView additionalStopName;

  @NonNull
  public final TextView containerConnectionsDetails;

  @NonNull
  public final LinearLayout containerStop;

  @NonNull
  public final PearlNecklaceRoundView imagePearl;

  @NonNull
  public final TextView labelConnections;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final TextView stopNameTopLine;

  @NonNull
  public final TextView time;

  private JourneyCourseItemVerticalMiddleNonimpBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView additionalStopName, @NonNull TextView containerConnectionsDetails,
      @NonNull LinearLayout containerStop, @NonNull PearlNecklaceRoundView imagePearl,
      @NonNull TextView labelConnections, @NonNull TextView stopName,
      @NonNull TextView stopNameTopLine, @NonNull TextView time) {
    this.rootView = rootView;
    this.additionalStopName = additionalStopName;
    this.containerConnectionsDetails = containerConnectionsDetails;
    this.containerStop = containerStop;
    this.imagePearl = imagePearl;
    this.labelConnections = labelConnections;
    this.stopName = stopName;
    this.stopNameTopLine = stopNameTopLine;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JourneyCourseItemVerticalMiddleNonimpBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes are not turned into layout parameters until
    // some container adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JourneyCourseItemVerticalMiddleNonimpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflated row itself, not the parent, is returned
    // and bound; the parent only supplies layout parameters. If attachToParent is true and parent
    // is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.journey_course_item_vertical_middle_nonimp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JourneyCourseItemVerticalMiddleNonimpBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported
    int id;
    // Each lookup breaks out of this labelled block at its first null result, leaving id at that
    // view's resource ID. For example, if stop_name is absent, the five views before it are found,
    // id equals R.id.stop_name, and time is never searched for.
    missingId: {
      id = R.id.additional_stop_name;
      TextView additionalStopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (additionalStopName == null) {
        break missingId;
      }

      id = R.id.container_connections_details;
      TextView containerConnectionsDetails = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (containerConnectionsDetails == null) {
        break missingId;
      }

      id = R.id.container_stop;
      LinearLayout containerStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerStop == null) {
        break missingId;
      }

      id = R.id.image_pearl;
      PearlNecklaceRoundView imagePearl = (PearlNecklaceRoundView) ViewBindings.findChildViewById(rootView, id);
      if (imagePearl == null) {
        break missingId;
      }

      id = R.id.label_connections;
      TextView labelConnections = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelConnections == null) {
        break missingId;
      }

      id = R.id.stop_name;
      TextView stopName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.stop_name_top_line;
      TextView stopNameTopLine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (stopNameTopLine == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; binding any other view type
      // throws ClassCastException here, after all eight lookups have succeeded.
      return new JourneyCourseItemVerticalMiddleNonimpBinding((RelativeLayout) rootView,
          additionalStopName, containerConnectionsDetails, containerStop, imagePearl,
          labelConnections, stopName, stopNameTopLine, time);
    }
    // getResourceName gives the full "package:type/entry" name, so the message points at the exact
    // missing ID rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
