/*
 * Inflates the titled_icon_output layout into itself and fills in an icon, a title and a content
 * description.
 */
package app.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratanix.android.bobapp.R;

/**
 * A simple composite view that displays an icon and a title.
 */
public final class TitledIconView extends ConstraintLayout {

  public TitledIconView(Context context, Drawable iconImg, String titleStr, String contentDescription) {
    super(context);
    View.inflate(context, R.layout.titled_icon_output, this);

    // Each argument is optional; a null value leaves the layout's own default in place.
    if (iconImg != null) {
      // Children are looked up by numeric resource id rather than by R.id names.
      ImageView icon = ((ImageView) this.findViewById(2131296698));
      icon.setImageDrawable(iconImg);
    }

    if (titleStr != null) {
      ((TextView) this.findViewById(2131297130)).setText(titleStr);
    }

    if (contentDescription != null) {
      this.setContentDescription(contentDescription);
    }
  }
}
