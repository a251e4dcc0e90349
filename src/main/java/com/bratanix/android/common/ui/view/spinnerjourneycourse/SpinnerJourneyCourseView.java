/*
 * Spinner that shows a journey's stops behind a leading hint entry and reports picks of real stops
 * to registered listeners. init builds the adapter with layout ids and a grey marker colour, then
 * initStyle applies XML attributes over those defaults. setItems keeps the view's own items list
 * and the adapter in step and always puts the hint at index 0, so list positions match adapter
 * positions. Selection helpers find positions by comparing item values, and getSelectedItem yields
 * null unless a stop is selected.
 */
package com.bratanix.android.common.ui.view.spinnerjourneycourse;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.bratanix.android.common.R;

import java.util.ArrayList;
import java.util.List;

public class SpinnerJourneyCourseView extends AppCompatSpinner {

    /**
     * Listeners are kept unique by equals in addListener and are notified in the order they were
     * added.
     */
    private final List<SpinnerJourneyCourseViewListener> listeners = new ArrayList<>();
    private final List<SpinnerJourneyCourseItem> items = new ArrayList<>();

    private SpinnerJourneyCourseAdapter adapter;

    /**
     * Starts as the string resource read in init and may be replaced by the hintMessage XML
     * attribute or setHintMessage.
     */
    private String hintMessage;

    @SuppressWarnings("WeakerAccess")
    public SpinnerJourneyCourseView(final Context context) {
        super(context, null);
        init(context, null);
    }

    @SuppressWarnings("WeakerAccess")
    public SpinnerJourneyCourseView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    @SuppressWarnings("WeakerAccess")
    public SpinnerJourneyCourseView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @SuppressWarnings("unused")
    public SpinnerJourneyCourseView(final Context context, final int mode) {
        super(context, null, R.attr.spinnerStyle, mode, null);
        init(context, null);
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public SpinnerJourneyCourseView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int mode) {
        super(context, attrs, defStyleAttr, mode, null);
        init(context, attrs);
    }

    @SuppressWarnings("WeakerAccess")
    public SpinnerJourneyCourseView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes, final Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, defStyleRes, popupTheme);
        init(context, attrs);
    }

    @SuppressWarnings("WeakerAccess")
    public void addListener(final SpinnerJourneyCourseViewListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * These three setters forward to the adapter, which every constructor creates through init.
     */
    public void setFirstStopIsStart(final boolean firstStopIsStart) {
        adapter.setFirstStopIsStart(firstStopIsStart);
    }

    /**
     * Set the message that will be shown when no item is selected
     *
     * @param hintMssg {@link String}
     */
    public void setHintMessage(final String hintMssg) {
        this.hintMessage = hintMssg;

        // Updates the hint object already in the list; the adapter was given the same objects by
        // setItems, so nothing is re-added. Before setItems has run, only the stored message
        // changes, and it is used when the hint is created.
        for (SpinnerJourneyCourseItem item : items) {
            if (item instanceof SpinnerJourneyCourseItemHint) {
                ((SpinnerJourneyCourseItemHint) item).setHintName(hintMessage);
                break;
            }
        }
    }

    @SuppressWarnings("WeakerAccess")
    public void setItems(final List<SpinnerJourneyCourseItemStop> stops) {
        items.clear();
        items.addAll(stops);
        // The hint goes in front after the stops are added, so stops [A, B] become [hint, A, B]
        // and each stop's position shifts by one.
        items.add(0, new SpinnerJourneyCourseItemHint(hintMessage));

        if (adapter != null) {
            adapter.clear();
            adapter.addAll(items);
        }
    }

    public void setLastStopIsEnd(final boolean lastStopIsEnd) {
        adapter.setLastStopIsEnd(lastStopIsEnd);
    }

    public void setSelectedItem(final SpinnerJourneyCourseItemStop item) {
        if (item.isToBeDisplayInDropDown()) {
            for (int i = 0; i < items.size(); i++) {
                // Matches by value with equals from index 0, so the first entry with an equal
                // value is selected and the loop stops there.
                if (items.get(i).getValue().equals(item.getValue())) {
                    super.setSelection(i);
                    return;
                }
            }
        }
    }

    public void setSelectedItemByValue(final Object value) {
        // Unlike setSelectedItem, the loop does not stop after a match: if positions 2 and 4 both
        // hold the value, the selection ends at 4. Reaching a non-selectable entry with that value
        // ends the search at once.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getValue().equals(value)) {
                if (items.get(i).isToBeDisplayInDropDown()) {
                    super.setSelection(i);
                } else {
                    // item is not selectable, like "place holder"
                    // so don't do anything
                    return;
                }

            }
        }
    }

    public void setViewColor(final int viewColor) {
        adapter.setViewColor(viewColor);
    }

    @Override
    public SpinnerJourneyCourseItemStop getSelectedItem() {
        final SpinnerJourneyCourseItem selectedItem = (SpinnerJourneyCourseItem) super.getSelectedItem();

        // Narrows the return type: the hint, or no selection, yields null instead of an item.
        if (selectedItem != null && selectedItem.isToBeDisplayInDropDown() && selectedItem instanceof SpinnerJourneyCourseItemStop) {
            return (SpinnerJourneyCourseItemStop) super.getSelectedItem();
        }

        return null;
    }

    private void init(final Context context, final AttributeSet attrs) {
        hintMessage = context.getResources().getString(R.string.common_spinner_journey_course_hint_message);
        final int viewColor = getResources().getColor(R.color.m_grey_300);
        adapter = new SpinnerJourneyCourseAdapter(getContext(), R.layout.spinner_journey_course_item_view,
                R.layout.spinner_journey_course_item_dropdown_view, viewColor);
        super.setAdapter(adapter);
        super.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> parentView, final View selectedItemView, final int position, final long id) {
                // Guard against a position outside the items list
                if ((position < items.size()) && items.get(position).isToBeDisplayInDropDown()) {
                    // Only stop entries get here, so selecting the hint at position 0 notifies no
                    // one; the cast holds because stops are the only entries reporting true.
                    for (final SpinnerJourneyCourseViewListener listener : listeners) {
                        listener.onJourneyCourseItemSelected((SpinnerJourneyCourseItemStop) items.get(position));
                    }
                }
            }

            @SuppressWarnings("unused")
            @Override
            public void onNothingSelected(final AdapterView<?> parentView) {
                // no op
            }

        });

        // Styling runs last so XML attributes can override the defaults chosen above, including
        // the resource hint and the grey colour passed as fallback.
        initStyle(context, attrs, viewColor);
    }

    private void initStyle(final Context context, final AttributeSet attrs, final int defaultPearlColor) {
        // Without attributes the defaults stay: both flags false, the grey marker colour and the
        // resource hint.
        if (attrs == null) {
            return;
        }

        final TypedArray styledAttributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SpinnerJourneyCourseView, 0, 0);
        try {
            setFirstStopIsStart(styledAttributes.getBoolean(R.styleable.SpinnerJourneyCourseView_firstStopIsStart, false));
            setLastStopIsEnd(styledAttributes.getBoolean(R.styleable.SpinnerJourneyCourseView_lastStopIsEnd, false));
            setViewColor(styledAttributes.getColor(R.styleable.SpinnerJourneyCourseView_pearlColor, defaultPearlColor));

            // The hint is replaced only when the attribute is present; otherwise the resource
            // default is kept.
            final String hint = styledAttributes.getString(R.styleable.SpinnerJourneyCourseView_hintMessage);
            if (hint != null) {
                setHintMessage(hint);
            }
        } finally {
            // recycle sits in finally so the TypedArray is released even if a setter throws.
            styledAttributes.recycle();
        }
    }
}
