package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * List item view showing an icon, a name, a distance and a favorite state.
 */
public final class ApproachableItemView extends ConstraintLayout {
  public CheckBox favoriteCheckBox;
  public TextView distance;
  public TextView name;
  public ImageView icon;
  public ImageView modeIcon;
  public ApproachableItemListener listener;
  public ActivityMode activityMode;

  public final void setActivityMode(ActivityMode activityMode) {
    // Re-setting the same mode skips the visibility refresh.
    if (activityMode != this.activityMode) {
      this.activityMode = activityMode;
      refreshVisibility();
    }
  }

  /**
   * Distance appears only in near mode, the mode icon only in edit mode, and the checkbox keeps
   * its space but is hidden in edit mode.
   */
  public final void refreshVisibility() {
    this.distance.setVisibility(this.activityMode == ActivityMode.IN_NEAR_MODE ? View.VISIBLE : View.GONE);
    this.modeIcon.setVisibility(this.activityMode == ActivityMode.FAVORITE_EDIT_MODE ? View.VISIBLE : View.GONE);
    this.favoriteCheckBox.setVisibility(this.activityMode == ActivityMode.FAVORITE_EDIT_MODE ? View.INVISIBLE : View.VISIBLE);
  }

  /** Visualize the distance of the items from the current location */
  public final void setApproachableDistance(String distance) {
    this.distance.setText(distance);
  }

  /** Listener notified of clicks and touches on the item */
  public final void setListener(ApproachableItemListener listener) {
    this.listener = listener;
  }

  /** Shows favorite items state (checked/unchecked) */
  public final void setApproachableFavoriteState(boolean isFavorite) {
    this.favoriteCheckBox.setChecked(isFavorite);
  }

  public final void setApproachableName(final String name) {
    this.name.setText(name);
  }

  public final void setApproachableIcon(final Drawable icon) {
    this.icon.setImageDrawable(icon);
  }

  /** Icon and name are dimmed when the item is disabled */
  public final void setDisable(boolean disable) {
    // 0.3 alpha dims the icon and name; distance and checkbox keep full opacity.
    float alpha = disable ? 0.3F : 1.0F;

    this.icon.setAlpha(alpha);
    this.name.setAlpha(alpha);
  }

  public ApproachableItemView(Context context) {
    super(context);
  }
}
