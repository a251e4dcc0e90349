/*
 * Holds typed references to the views of the journey_course_item_vertical_last_imp_veh_pos layout.
 * inflate creates the tree from that layout and delegates to bind. bind finds container_stop,
 * image_pearl, stop_name and time in that order and builds the object through the private
 * constructor only when all four are present. Otherwise it throws a NullPointerException carrying
 * the resource name of the first absent id.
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

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;

public final class JourneyCourseItemVerticalLastImpVehPosBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout containerStop;

    @NonNull
    public final PearlNecklaceRoundView imagePearl;

    @NonNull
    public final TextView stopName;

    @NonNull
    public final TextView time;

    @NonNull
    public static JourneyCourseItemVerticalLastImpVehPosBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for inflating without a container. The result is not attached to anything, and
        // the caller adds getRoot where needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public View getRoot() {
        // Same object as getRootLayout, exposed under the wider View type.
        return getRootLayout();
    }

    @NonNull
    public static JourneyCourseItemVerticalLastImpVehPosBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never asked to attach. With a non-null parent it still uses parent to
        // create layout params for the new root.
        View root = inflater.inflate(R.layout.journey_course_item_vertical_last_imp_veh_pos, parent, false);
        if (attachToParent) {
            // Here parent must not be null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JourneyCourseItemVerticalLastImpVehPosBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.container_stop;
            LinearLayout containerStop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (containerStop == null) {
                // The labeled block ends at the first null lookup, so later ids are not searched
                // once one is missing.
                break missingId;
            }

            id = R.id.image_pearl;
            PearlNecklaceRoundView imagePearl = (PearlNecklaceRoundView) ViewBindings.findChildViewById(rootView, id);
            if (imagePearl == null) {
                break missingId;
            }

            id = R.id.stop_name;
            TextView stopName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (stopName == null) {
                break missingId;
            }

            id = R.id.time;
            TextView time = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }

            // Constructed only after all four lookups succeed. The root must be a RelativeLayout
            // for this cast to pass.
            return new JourneyCourseItemVerticalLastImpVehPosBinding((RelativeLayout) rootView, containerStop,
                    imagePearl, stopName, time);
        }
        // getResourceName turns the failing id into a readable name such as one ending in
        // id/stop_name, for the message below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private JourneyCourseItemVerticalLastImpVehPosBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout containerStop, @NonNull PearlNecklaceRoundView imagePearl,
            @NonNull TextView stopName, @NonNull TextView time) {
        this.rootView = rootView;
        this.containerStop = containerStop;
        this.imagePearl = imagePearl;
        this.stopName = stopName;
        this.time = time;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

}
