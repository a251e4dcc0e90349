/*
 * Compound view showing a departure, an arrival and an optional via station, with the via station
 * shown either as a spinner or as a plain label. The constructor inflates a data-binding layout
 * and reads editable and compact from styled attributes. Only if editable is set, it attaches
 * click and selection listeners that are given this view. bindItem wraps a DepartureArrivalItem in
 * a DepartureArrivalBinding and hands it to the layout, while updateItems fills the via list and
 * sets its selection separately.
 */
package com.bratanix.android.bobapp.utils.views.departurearrivalvia;

import departure.SpinnerItemSelectedListener;
import departure.DepartureArrivalListener;
import departure.DepartureArrivalBinding;
import departure.ViaSpinnerAdapter;

import tripmodel.DepartureArrivalItem;

import app.binding2.DepartureArrivalViaBinding;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bratanix.android.bobapp.R;

import java.util.ArrayList;
import java.util.List;

import app.ui3.ThemeAttributes;

import departure.ViewClickListener;

public class DepartureArrivalViaView extends ConstraintLayout {
    public final AppCompatSpinner spinner;
    public final TextView label;
    public final View fromClickArea;
    public final View toClickArea;

    public DepartureArrivalListener listener;

    public final DepartureArrivalViaBinding viewBinding;
    public boolean editable;
    public boolean compact;

    public final TextView fromLabel;
    public final TextView toLabel;
    public final View viaClickArea;
    public final View viaClickArea2;

    public DepartureArrivalBinding binding;

    public DepartureArrivalViaView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        viewBinding = DepartureArrivalViaBinding.inflate(layoutInflater, this, true);
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, ThemeAttributes.buttonAttrs, -1, 0);
            // Each default is the field's current value, false here, so a missing attribute leaves
            // editable and compact false.
            editable = a.getBoolean(0, editable);
            compact = a.getBoolean(1, compact);
            a.recycle();
        }

        fromLabel = findViewById(R.id.departure_label);
        toLabel = findViewById(R.id.arrival_value);

        fromClickArea = findViewById(R.id.departure_arrival_values_view);
        toClickArea = findViewById(R.id.arrival_selector);

        spinner = findViewById(R.id.via_value_spinner);
        label = findViewById(R.id.via_label);

        viaClickArea = findViewById(R.id.dragme_icon);
        viaClickArea2 = findViewById(R.id.via_title_view);

        spinner.setPrompt(getContext().getString(R.string.DepartureArrivalViaView_via_prompt));

        // Checked only here: setting editable to true later through bindItem does not attach these
        // listeners.
        if (editable) {
            spinner.setOnItemSelectedListener(new SpinnerItemSelectedListener(0, this));

            // fromLabel and viaClickArea share code 0 and toLabel and viaClickArea2 share code 1,
            // while the two click areas get codes 2 and 3.
            final ViewClickListener clickListener = new ViewClickListener(this, 0);
            fromLabel.setOnClickListener(clickListener);
            viaClickArea.setOnClickListener(clickListener);

            final ViewClickListener clickListener2 = new ViewClickListener(this, 1);
            toLabel.setOnClickListener(clickListener2);
            viaClickArea2.setOnClickListener(clickListener2);

            fromClickArea.setOnClickListener(new ViewClickListener(this, 2));
            toClickArea.setOnClickListener(new ViewClickListener(this, 3));
        }
    }

    public DepartureArrivalListener getListener() {
        return listener;
    }

    public String selectedItem;
    /**
     * A null list throws NullPointerException at the size check. Lists of zero or one station hide
     * the spinner; longer lists get a new adapter over a copy, so later edits to the caller's list
     * don't reach it.
     */
    public final void updateItems(List<String> viaStations, String selectedItem) {
        this.selectedItem = selectedItem;
        label.setText(selectedItem);
        if (viaStations.isEmpty() || viaStations.size() == 1) {
            spinner.setVisibility(GONE);
            // The label shows only a non-empty selection, and only on a view that is not editable.
            if(selectedItem != null && !selectedItem.isEmpty() && !editable) {
                label.setVisibility(VISIBLE);
            } else {
                label.setVisibility(GONE);
            }
            // Passing false resets the position without animating.
            spinner.setSelection(0, false);
        } else {
            spinner.setVisibility(editable ? VISIBLE : GONE);
            label.setVisibility(editable ? GONE : VISIBLE);
            ViaSpinnerAdapter adapter = new ViaSpinnerAdapter(
                    getContext(),
                    new ArrayList<>(viaStations),
                    spinner.getPrompt()
            );
            spinner.setAdapter(adapter);
            // A null selection leaves the new adapter at its default position. Example: with
            // stations A, B, C and B selected, the index is 1; with X selected, the loop ends at
            // 3, equal to the size, and falls back to 0.
            if(selectedItem != null) {
                int selectedIndex = 0;
                for (String item : viaStations) {
                    if (item.equals(selectedItem)) {
                        break;
                    }
                    selectedIndex++;
                }
                // Fall back to the first entry if the selection isn't listed
                if (selectedIndex == viaStations.size()) {
                    selectedIndex = 0;
                }
                spinner.setSelection(selectedIndex, false);
            }
        }
    }

    /**
     * The editable argument overrides the attribute value, but compact always keeps the value read
     * from attributes. Each assignment to the binding is followed by a property-change
     * notification so bound views re-read it, and the binding is handed to the layout last.
     */
    public final void bindItem(DepartureArrivalItem viewModel, boolean editable) {
        this.editable = editable;
        this.binding = new DepartureArrivalBinding(viewModel);

        binding.editable = editable;
        binding.notifyPropertyChanged(12);

        binding.compact = compact;
        binding.notifyPropertyChanged(38);

        viewBinding.setViewModel(binding);
    }

    public void setListener(DepartureArrivalListener listener) {
        this.listener = listener;
    }
}
