/*
 * Renders spinner entries in two forms: a compact closed view, and a dropdown row with a
 * pearl-necklace marker, name and time. Hint entries render as an empty View in the dropdown, show
 * only their name when closed, and are disabled so they cannot be picked. The marker shape depends
 * on the row's position plus the firstStopIsStart and lastStopIsEnd flags, and the marker colour
 * comes from viewColor. All three are set through setters and read each time a dropdown row is
 * built.
 */
package com.bratanix.android.common.ui.view.spinnerjourneycourse;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.PearlNecklaceRoundView;

import java.util.ArrayList;

/**
 * Adapter for drawing the items in the spinner
 */
public class SpinnerJourneyCourseAdapter extends ArrayAdapter<SpinnerJourneyCourseItem> {

    private final int groupIdView;
    private final int groupIdDropdownView;
    private final LayoutInflater inflater;

    private boolean firstStopIsStart;
    private boolean lastStopIsEnd;
    private int viewColor;

    @SuppressWarnings("unused")
    public SpinnerJourneyCourseAdapter(final Context context, final int groupIdView, final int groupIdDropdownView, final int viewColor) {
        // The backing list starts empty; the dropdown layout id is also handed to ArrayAdapter,
        // though both view methods inflate their own layouts.
        super(context, groupIdDropdownView, new ArrayList<SpinnerJourneyCourseItem>());
        this.groupIdView = groupIdView;
        this.groupIdDropdownView = groupIdDropdownView;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.firstStopIsStart = false;
        this.lastStopIsEnd = false;
        this.viewColor = viewColor;
    }

    @Override
    public View getDropDownView(final int position, final View convertView, final ViewGroup parent) {
        View view;
        final SpinnerJourneyCourseItem item = super.getItem(position);

        if (item != null && item.isToBeDisplayInDropDown()) {
            // Afficher dropdown que pour les stops sinon pour les Hint retourner une View vide
            view = inflater.inflate(groupIdDropdownView, parent, false);

            final PearlNecklaceRoundView imagePearl = view.findViewById(R.id.image_pearl);

            // Position 1 is the first stop because index 0 holds the hint. Example with items
            // [hint, A, B, C] and both flags set: position 1 gets FIRST, 3 gets LAST and 2 gets
            // MIDDLE. With only [hint, A], position 1 passes both tests and FIRST wins because it
            // is checked first.
            if (position == 1 && firstStopIsStart) {
                // don't display "first" on SpinnerJourneyCourseItemHint
                imagePearl.setPointType(PearlNecklaceRoundView.PointType.FIRST);
            } else if (position == super.getCount() - 1 && lastStopIsEnd) {
                imagePearl.setPointType(PearlNecklaceRoundView.PointType.LAST);
            } else {
                imagePearl.setPointType(PearlNecklaceRoundView.PointType.MIDDLE);
            }
            imagePearl.setInnerColor(getContext().getResources().getColor(R.color.m_white));
            imagePearl.setLineColor(viewColor);
            imagePearl.setLineColorTop(viewColor);
            imagePearl.setLineColorBottom(viewColor);
            imagePearl.setViewColor(viewColor);

            final TextView itemName = view.findViewById(R.id.item_name);
            itemName.setText(item.getName());

            final TextView itemTime = view.findViewById(R.id.item_time);
            itemTime.setText(item.getTime());

            // The content description joins name and time for accessibility.
            view.setContentDescription(item.getName() + " . " + item.getTime());
        } else {
            view = new View(getContext());
        }
        return view;
    }


    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View view;

        final SpinnerJourneyCourseItem item = super.getItem(position);
        if (item != null) {
            view = inflater.inflate(groupIdView, parent, false);
            final TextView itemName = view.findViewById(R.id.item_name);
            // Stops show name and time through a formatted string resource; the hint shows only
            // its name.
            if (item.isToBeDisplayInDropDown()) {
                itemName.setText(getContext().getString(R.string.common_spinner_journey_course_dep_at_stop_inline,
                        item.getName(), item.getTime()));
            } else {
                itemName.setText(item.getName());
            }
        } else {
            view = new View(getContext());
        }

        return view;
    }


    @Override
    public boolean isEnabled(final int position) {
        final SpinnerJourneyCourseItem item = getItem(position);
        // Hints are disabled so the spinner cannot select them from the dropdown; other positions
        // defer to ArrayAdapter.
        final boolean itemIsHint = item != null && item instanceof SpinnerJourneyCourseItemHint;

        if (itemIsHint) {
            return false;
        }

        return super.isEnabled(position);
    }

    /**
     * Flag values are read only when dropdown rows are built, so they apply to rows created
     * afterwards.
     */
    public void setFirstStopIsStart(final boolean firstStopIsStart) {
        this.firstStopIsStart = firstStopIsStart;
    }

    public void setLastStopIsEnd(final boolean lastStopIsEnd) {
        this.lastStopIsEnd = lastStopIsEnd;
    }

    public void setViewColor(final int viewColor) {
        this.viewColor = viewColor;
    }

}
