/*
 * Binds the views of the custom_accessible_rating_bar layout into typed fields, so callers reach
 * the radio group, rating bar and label without repeated lookups. The inflate overloads turn the
 * layout resource into a view tree and hand its root to bind. bind can also be used on its own for
 * a tree inflated elsewhere. It checks each required child in turn and throws on the first one
 * absent, so a returned binding holds every field non-null.
 */
package com.bratanix.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.bratanix.android.common.R;

public final class CustomAccessibleRatingBarBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same RelativeLayout object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final RelativeLayout layoutComponent;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView textViewRatingBar;

  private CustomAccessibleRatingBarBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout layoutComponent, @NonNull RadioGroup radioGroup,
      @NonNull RatingBar ratingBar, @NonNull TextView textViewRatingBar) {
    this.rootView = rootView;
    this.layoutComponent = layoutComponent;
    this.radioGroup = radioGroup;
    this.ratingBar = ratingBar;
    this.textViewRatingBar = textViewRatingBar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomAccessibleRatingBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root unattached, so its layout params are not
    // resolved against any container; the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomAccessibleRatingBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // done below by hand, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.custom_accessible_rating_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomAccessibleRatingBarBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the id of the first missing child view.
    int id;
    missingId: {
      // This cast runs before any child lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException rather than the missing-view message.
      RelativeLayout layoutComponent = (RelativeLayout) rootView;

      id = R.id.radio_group;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = (RatingBar) ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.text_view_rating_bar;
      TextView textViewRatingBar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewRatingBar == null) {
        break missingId;
      }

      return new CustomAccessibleRatingBarBinding((RelativeLayout) rootView, layoutComponent,
          radioGroup, ratingBar, textViewRatingBar);
    }
    // Reached only through a break, with id still set to the lookup that returned null; e.g. a
    // layout without rating_bar passes the radio_group check, stops at the second check and
    // reports rating_bar, never text_view_rating_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
