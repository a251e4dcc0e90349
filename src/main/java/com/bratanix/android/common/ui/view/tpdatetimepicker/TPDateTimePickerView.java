/*
 * Builds a date-and-time picker from a tabbed two-page ViewPager, a horizontal day scroller and a
 * weekday multi-selector, and reports the user's choice to registered OnDateSelectedListener
 * objects. The time of day comes from the current pager page through ViewPagerAdapter, and the
 * calendar day comes from the scroller's selected item; dateTimeCombiner merges the two. Page
 * events arrive through dateChanged and dateRequested, scroller changes through
 * notifiedDateChanged, and weekday toggles through selectionChanged. Each of these re-validates
 * and updates the OK button and error text. In operating-day mode the weekday selector replaces
 * the scroller, and the chosen weekdays are passed along with the date.
 */
package com.bratanix.android.common.ui.view.tpdatetimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.horizontalitemscroller.HorizontalItemScrollerView;
import com.bratanix.android.common.ui.view.horizontalitemscroller.Item;
import com.bratanix.android.common.ui.view.multiselectorview.MultiSelectorView;
import com.bratanix.android.common.utils.CommonWeekDayString;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TPDateTimePickerView extends FrameLayout implements ViewPagerAdapter.ViewPagerEventLister, HorizontalDateChangedListener, MultiSelectorView.MultiSelectorSelectionChangedListener<CommonWeekDayString> {

    private ViewPager tpDateTimePickerViewPager;
    private ViewPagerAdapter tpDateTimePickerPagerAdapter;
    private HorizontalItemScrollerView horizontalItemScrollerView;
    private MultiSelectorView<CommonWeekDayString> weekdaySelector;
    private HorizontalDateScrollerDataAdapter dataAdapter;
    /**
     * Set to true only when init already finds a selectedDate; otherwise setSelectedDate hands
     * dataAdapter to the scroller again on every call.
     */
    private boolean dataAdapterSet;
    private Button okButton;
    private TextView error;

    private Date minDate;

    /**
     * True maps to pager page 0 and false to page 1; see setTimeForDeparture.
     */
    private boolean timeForDeparture;
    private Date selectedDate;
    private List<CommonWeekDayString> selectedDays;

    /**
     * A HashSet, so adding the same listener twice has no effect, and listeners are notified in no
     * defined order.
     */
    private Set<OnDateSelectedListener> listeners;
    private boolean onlyDatesAfterMin = false;

    private boolean operatingDayBased = false;

    public TPDateTimePickerView(Context context) {
        super(context);
        init();
    }

    private void displayMessage(Date date) {
        // With onlyDatesAfterMin false, the date alone does not disable OK or show the error.
        if (onlyDatesAfterMin) {
            // Example: with minDate at 10:00 and date at 09:30, OK is disabled and the error is
            // shown, and the return skips the operating-day check entirely.
            if (minDate != null && date.before(minDate)) {
                okButton.setEnabled(false);
                error.setVisibility(View.VISIBLE);
                error.setText(R.string.common_error_min_date);
                return;
            }
        }
        // In operating-day mode the weekday selection decides OK and the error, so a valid date
        // still shows the no-day error when no weekday is ticked.
        if (operatingDayBased) {
            selectionChanged(weekdaySelector.getSelectedItems());
            return;
        }
        okButton.setEnabled(true);
        okButton.setText(getContext().getString(android.R.string.ok));
        error.setVisibility(INVISIBLE);
    }

    @Override
    public void dateChanged(Date date) {
        dateChanged();
    }

    public void dateChanged() {
        // Null until the pager adapter holds a date for the current page; in that case nothing is
        // validated or reported.
        Date selectedDatePart = getSelectedDate();
        Item selectedDateItem = horizontalItemScrollerView.getSelectedItem();
        if (selectedDateItem != null && selectedDatePart != null) {
            Date selectedDateTime = dateTimeCombiner(selectedDatePart, (Date) selectedDateItem.getValue());
            displayMessage(selectedDateTime);
            // Page 0 is the page that setTimeForDeparture(true) selects; a missing pager also
            // counts as set.
            boolean timeIsSet = tpDateTimePickerViewPager == null || tpDateTimePickerViewPager.getCurrentItem() == 0;

            // This local list shadows the selectedDays field and is rebuilt from the selector on
            // each call.
            List<CommonWeekDayString> selectedDays = new ArrayList<CommonWeekDayString>();
            for (MultiSelectorView.MultiSelectorOption<CommonWeekDayString> option : weekdaySelector.getSelectedItems()) {
                selectedDays.add(option.getValue());
            }


            for (OnDateSelectedListener listener : listeners) {
                // Weekdays are passed only in operating-day mode; otherwise listeners receive null
                // rather than an empty list.
                listener.dateChanged(selectedDateTime, timeIsSet, operatingDayBased ? selectedDays : null);
            }
        }
    }

    public TPDateTimePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    /**
     * An empty list disables OK and shows the no-operating-day error, for example when the user
     * unticks the last weekday.
     */
    private void displayMessage(List<CommonWeekDayString> selectedItems) {
        if (selectedItems.isEmpty()) {
            okButton.setEnabled(false);
            error.setVisibility(View.VISIBLE);
            error.setText(R.string.common_error_no_operating_day_selected);
        } else {
            okButton.setEnabled(true);
            okButton.setText(getContext().getString(android.R.string.ok));
            error.setVisibility(INVISIBLE);
        }
    }

    public TPDateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TPDateTimePickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private List<MultiSelectorView.MultiSelectorOption<CommonWeekDayString>> buildWeekDaySelectorOptionsForDayStrings(List<CommonWeekDayString> selectedDays) {
        List<MultiSelectorView.MultiSelectorOption<CommonWeekDayString>> selectedDaysOptions = new ArrayList<MultiSelectorView.MultiSelectorOption<CommonWeekDayString>>();
        if (selectedDays != null) {
            for (CommonWeekDayString selectedDay : selectedDays) {
                // Each weekday's representation becomes the option label, and the weekday itself
                // becomes its value.
                selectedDaysOptions.add((new MultiSelectorView.MultiSelectorOption.Builder<CommonWeekDayString>(selectedDay.representation, selectedDay)).build());
            }
        }

        return selectedDaysOptions;
    }

    /**
     * Runs when OK is pressed; it combines the date the same way as dateChanged but skips
     * validation and calls dateSelected on listeners instead.
     */
    private void dateSelected() {
        Date selectedDatePart = getSelectedDate();
        Item selectedDateItem = horizontalItemScrollerView.getSelectedItem();
        if (selectedDateItem != null && selectedDatePart != null) {
            Date selectedDateTime = dateTimeCombiner(selectedDatePart, (Date) selectedDateItem.getValue());

            boolean timeIsSet = tpDateTimePickerViewPager == null || tpDateTimePickerViewPager.getCurrentItem() == 0;
            List<CommonWeekDayString> selectedDays = new ArrayList<CommonWeekDayString>();
            for (MultiSelectorView.MultiSelectorOption<CommonWeekDayString> option : weekdaySelector.getSelectedItems()) {
                selectedDays.add(option.getValue());
            }

            for (OnDateSelectedListener listener : listeners) {
                listener.dateSelected(selectedDateTime, timeIsSet, operatingDayBased ? selectedDays : null);
            }
        }
    }

    // Takes the time of day from the first date and the calendar day from the second
    private Date dateTimeCombiner(Date date, Date timeday) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Calendar time = Calendar.getInstance();
        time.setTime(timeday);
        // Example: date at 14:35:20 on 3 May and timeday on 7 June at 00:00:00 gives 7 June at
        // 14:35:20.
        time.set(Calendar.HOUR_OF_DAY, c.get(Calendar.HOUR_OF_DAY));
        time.set(Calendar.MINUTE, c.get(Calendar.MINUTE));
        time.set(Calendar.SECOND, c.get(Calendar.SECOND));
        // MILLISECOND is never overwritten, so the result keeps timeday's milliseconds.
        return time.getTime();
    }

    private Date getSelectedDate() {
        if (tpDateTimePickerPagerAdapter != null && tpDateTimePickerViewPager != null) {
            // Reads the date stored for whichever page is showing, so switching tabs can change
            // the time that is combined.
            return tpDateTimePickerPagerAdapter.getSelectedDate(tpDateTimePickerViewPager.getCurrentItem());
        }
        return null;
    }

    /**
     * Called from every constructor after super returns, so fields still hold their initial
     * values: timeForDeparture and operatingDayBased are false, and minDate, selectedDate and
     * selectedDays are null.
     */
    private void init() {
        listeners = new HashSet<OnDateSelectedListener>();
        inflate(getContext(), R.layout.tp_date_time_picker, this);
        tpDateTimePickerViewPager = (ViewPager) findViewById(R.id.viewpager);
        //set view pager
        tpDateTimePickerPagerAdapter = new ViewPagerAdapter(getContext());
        tpDateTimePickerPagerAdapter.setListener(this);
        tpDateTimePickerViewPager.setAdapter(tpDateTimePickerPagerAdapter);
        // Since timeForDeparture is still false here, this opens the pager on page 1.
        setTimeForDeparture(timeForDeparture);


        TabLayout tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setupWithViewPager(tpDateTimePickerViewPager);

        // Remove viewpager scrolling
        tpDateTimePickerViewPager.beginFakeDrag();


        error = (TextView) findViewById(R.id.errors);
        okButton = (Button) findViewById(R.id.button_ok);
        okButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dateSelected();
            }
        });

        findViewById(R.id.button_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (OnDateSelectedListener listener : listeners) {
                    listener.actionCanceled();
                }
            }
        });
        horizontalItemScrollerView = (HorizontalItemScrollerView) findViewById(R.id.horizontal_date_scroller_view);
        weekdaySelector = (MultiSelectorView<CommonWeekDayString>) findViewById(R.id.multiselector_view_weekdays);
        // With operatingDayBased still false, this shows the scroller and hides the weekday
        // selector until setOperatingDayBased changes it.
        horizontalItemScrollerView.setVisibility(operatingDayBased ? View.GONE : View.VISIBLE);
        weekdaySelector.setVisibility(operatingDayBased ? View.VISIBLE : View.GONE);
        // Every weekday is offered as an option; setSelectedDays then controls which of them are
        // ticked.
        weekdaySelector.setOptions(buildWeekDaySelectorOptionsForDayStrings(CommonWeekDayString.getStringDaysForAllWeek()));
        // selectedDays is null during construction, so this only stores null and leaves the
        // selector untouched.
        setSelectedDays(selectedDays);


        dataAdapter = new HorizontalDateScrollerDataAdapter(DateFormat.getDateInstance());
        if (minDate != null) {
            dataAdapter.setMinDate(minDate);
        }
        // Without a selected date the scroller gets no adapter yet; setSelectedDate attaches it
        // later.
        if (selectedDate != null) {
            dataAdapter.setSelectedDate(selectedDate);
            horizontalItemScrollerView.setDataAdapter(dataAdapter);
            dataAdapterSet = true;
        }
        // Listeners are registered last, after the initial selections are made.
        dataAdapter.registerListener(this);
        weekdaySelector.addListener(this);
    }


    private void processDateRequested(Date date) {
        if (dataAdapter != null) {
            // A date equal to minDate takes the else branch; both branches select a date no
            // earlier than minDate.
            if (minDate == null || date.after(minDate)) {
                dataAdapter.setSelectedDate(date);
            } else {
                // Passes a new Date built from minDate instead of the minDate object itself.
                Calendar cal = Calendar.getInstance();
                cal.setTime(minDate);
                dataAdapter.setSelectedDate(cal.getTime());
            }

        }
        if (horizontalItemScrollerView != null) {
            // Rebuilds the scroller items after the adapter's selected date has moved.
            horizontalItemScrollerView.createDefaultItems();
        }
    }

    public void addOnDateSelectedListener(OnDateSelectedListener listener) {
        listeners.add(listener);
    }

    @Override
    public void dateRequested(Date date) {
        processDateRequested(date);
    }

    @Override
    public void notifiedDateChanged(Date date) {
        // Validates the raw scroller date first; dateChanged then validates again with the
        // combined date and time and notifies listeners.
        displayMessage(date);
        dateChanged();
    }

    public void removeOnDateSelectedListener(OnDateSelectedListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void selectionChanged(List<MultiSelectorView.MultiSelectorOption<CommonWeekDayString>> selectedItems) {
        List<CommonWeekDayString> selectedDays = new ArrayList<CommonWeekDayString>();
        for (MultiSelectorView.MultiSelectorOption<CommonWeekDayString> option : selectedItems) {
            selectedDays.add(option.getValue());
        }
        displayMessage(selectedDays);
    }

    public void setMinDate(Date minDate) {
        // Null is ignored, so once set, a minimum can only be replaced, never cleared.
        if (minDate != null) {
            this.minDate = minDate;
            if (dataAdapter != null) {
                dataAdapter.setMinDate(minDate);
            }
        }
    }

    public void setOnlyDatesAfterMin(boolean onlyDatesAfterMin) {
        // Only affects later validations; the current OK state is not recomputed.
        this.onlyDatesAfterMin = onlyDatesAfterMin;
    }

    public void setOperatingDayBased(boolean operatingDayBased) {
        this.operatingDayBased = operatingDayBased;
        // Swaps the visible control right away; validation switches mode on the next event.
        horizontalItemScrollerView.setVisibility(operatingDayBased ? View.GONE : View.VISIBLE);
        weekdaySelector.setVisibility(operatingDayBased ? View.VISIBLE : View.GONE);
    }

    public void setSelectedDate(Date selectedDate) {
        // A selected date earlier than the current minimum lowers the minimum to that date, so the
        // scroller can still show it.
        if (minDate != null && selectedDate.before(minDate)) {
            setMinDate(selectedDate);
        }
        this.selectedDate = selectedDate;
        if (tpDateTimePickerPagerAdapter != null) {
            // Pushes the date to every pager page, so both tabs show this selection.
            tpDateTimePickerPagerAdapter.setCurrentDate(selectedDate);
        }
        if (dataAdapter != null) {
            dataAdapter.setSelectedDate(this.selectedDate);
        }
        if (!dataAdapterSet) {
            horizontalItemScrollerView.setDataAdapter(dataAdapter);
        }
    }

    public void setSelectedDays(List<CommonWeekDayString> selectedDays) {
        this.selectedDays = selectedDays;
        // Null keeps the selector's current ticks; a non-null list is rebuilt into options and
        // applied.
        if (selectedDays != null) {
            weekdaySelector.setSelectedOptions(buildWeekDaySelectorOptionsForDayStrings(selectedDays));
        }
    }


    public void setTimeForDeparture(boolean timeForDeparture) {
        this.timeForDeparture = timeForDeparture;
        if (tpDateTimePickerViewPager != null) {
            // Has no effect while the pager is missing; the flag is still stored.
            tpDateTimePickerViewPager.setCurrentItem((!timeForDeparture) ? 1 : 0);
        }
    }


    /**
     * The time flag is true when page 0 is showing. operatingDays is null unless operating-day
     * mode is on.
     */
    public interface OnDateSelectedListener {
        void actionCanceled();

        void dateChanged(Date date, boolean time, List<CommonWeekDayString> operatingDays);

        void dateSelected(Date selectedDatePart, boolean time, List<CommonWeekDayString> operatingDays);
    }


}
