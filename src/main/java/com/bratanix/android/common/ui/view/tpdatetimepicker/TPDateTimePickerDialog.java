package com.bratanix.android.common.ui.view.tpdatetimepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bratanix.android.common.R;
import com.bratanix.android.common.utils.CommonWeekDayString;

import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * This class lets the user to choose a date and a time as the same time
 */
public class TPDateTimePickerDialog extends AlertDialog implements TPDateTimePickerView.OnDateSelectedListener {

  /**
   * Callbacks forwarded from the embedded TPDateTimePickerView to every registered listener.
   */
  public interface OnDateSelectedListener {

    /**
     * Call back function for a date changed within a TPDateTimePickerDialog
     * @param newTime The new date stored as a Date
     * @param departureRdf true if it was a departure date, false if it was an arrival date
     * @param operatingDays a list of the operating week days
     */
    public void dateChanged(final Date newTime, final boolean departureRdf, final List<CommonWeekDayString> operatingDays);

    /**
     * Call back function for a date selected within a TPDateTimePickerDialog
     * @param selectedTime The selected date stored as a Date
     * @param departureRdf true if it was a departure date, false if it was an arrival date
     * @param operatingDays a list of the operating week days
     */
    public void dateSelected(final Date selectedTime, final boolean departureRdf, final List<CommonWeekDayString> operatingDays);

    /**
     * Call back function for a date selection canceled
     */
    public void selectionCanceled();

  }

  /**
   * Options are held here because the view only exists after onCreate, which then applies them all
   * at once.
   */
  private Date dateToSelect;
  private Date minDate;
  private boolean onlyDateAfterMin;
  private boolean timeForDeparture = true;
  private boolean operatingDayBased = false;
  /**
   * A set, so adding the same listener twice registers it once; notification order is not defined.
   */
  private Set<OnDateSelectedListener> listeners;
  private List<CommonWeekDayString> preSelectedDays = null;
  private TPDateTimePickerView tpDateTimePickerView;

  /**
   * Constructor
   * @param context the current context
   */
  public TPDateTimePickerDialog(final Context context) {
    super(context);
    init();
  }

  /**
   * Constructor
   * @param context the current context
   * @param themeResId the resource id of the theme
   */
  public TPDateTimePickerDialog(final Context context, final int themeResId) {
    super(context, themeResId);
    init();
  }

  /**
   * Constructor
   * @param context the current context
   * @param cancelable define if we can cancel the dialog
   * @param cancelListener the listener called when the dialog is canceled
   */
  public TPDateTimePickerDialog(final Context context, final boolean cancelable, final DialogInterface.OnCancelListener cancelListener) {
    super(context, cancelable, cancelListener);
  init();
  }

  private void init() {
    this.listeners = new HashSet<>();
  }

  @Override
  public void actionCanceled() {
    // The dialog is dismissed before listeners are told, so listeners see it already closing.
    this.dismiss();
    for (final OnDateSelectedListener listener : listeners) {
      listener.selectionCanceled();
    }
  }

  /**
   * Add a listener that listens to date changes and selection
   * @param listener The listener to call
   */
  public void addOnDateSelectedListener(final OnDateSelectedListener listener) {
    listeners.add(listener);
  }

  @Override
  public void dateChanged(final Date newTime, final boolean departureRdf, final List<CommonWeekDayString> operatingDays) {
    for (final OnDateSelectedListener listener : listeners) {
      listener.dateChanged(newTime, departureRdf, operatingDays);
    }
  }

  @Override
  public void dateSelected(final Date selectedTime, final boolean departureRdf, final List<CommonWeekDayString> operatingDays) {
    // Dismisses before notifying, like a cancel.
    this.dismiss();
    for (final OnDateSelectedListener listener : listeners) {
      listener.dateSelected(selectedTime, departureRdf, operatingDays);
    }
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.tp_date_time_picker_dialog);
    this.tpDateTimePickerView = (TPDateTimePickerView) this.findViewById(R.id.tp_date_time_picker_view);
    tpDateTimePickerView.addOnDateSelectedListener(this);
    // Without a date set earlier, the view starts at the current moment.
    tpDateTimePickerView.setSelectedDate(this.dateToSelect != null? this.dateToSelect: new Date());
    tpDateTimePickerView.setMinDate(minDate);
    tpDateTimePickerView.setOnlyDatesAfterMin(onlyDateAfterMin);
    tpDateTimePickerView.setTimeForDeparture(this.timeForDeparture);
    tpDateTimePickerView.setOperatingDayBased(this.operatingDayBased);
    tpDateTimePickerView.setSelectedDays(preSelectedDays);
  }

  @Override
  public void onStop() {
    super.onStop();
  }

  /**
   * Removes a previously added date selected listener.
   * @param listener The listener to call
   */
  public void removeOnDateSelectedListener(final OnDateSelectedListener listener) {
    listeners.remove(listener);
  }

  /**
   * Sets the min Date to allowed to select
   * @param minDate min date allowed to select
   */
  public void setMinDate(final Date minDate) {
    // Each setter stores the value and, once the view exists, also pushes it to the view, so it
    // works before and after the dialog is shown.
    this.minDate = minDate;
    if (tpDateTimePickerView != null) {
      tpDateTimePickerView.setMinDate(minDate);
    }
  }

  /**
   * Whether we only authorize to select dates after the chosen min date or not
   * @param onlyDateAfterMin true if we only want to allow date after the min date
   */
  public void setOnlyDateAfterMin(final boolean onlyDateAfterMin) {
    this.onlyDateAfterMin = onlyDateAfterMin;
    if (tpDateTimePickerView != null) {
      tpDateTimePickerView.setOnlyDatesAfterMin(onlyDateAfterMin);
    }
  }

  public void setOperatingDayBased(final boolean operatingDayBased) {
    this.operatingDayBased = operatingDayBased;
    if (tpDateTimePickerView != null) {
      tpDateTimePickerView.setOperatingDayBased(this.operatingDayBased);
    }
  }

  /**
   * Sets the initial date to select (if null or not set the initial selected date will be the current one)
   * @param date the date to select as initial date to select
   */
  public void setSelectedDate(final Date date) {
    this.dateToSelect = date;
    if (tpDateTimePickerView != null) {
      // After onCreate a null date is passed to the view as is; the fallback to now only happens
      // in onCreate.
      tpDateTimePickerView.setSelectedDate(this.dateToSelect);
    }
  }

  public void setSelectedDays(final List<CommonWeekDayString> preSelectedDays) {
    this.preSelectedDays = preSelectedDays;
    if (tpDateTimePickerView != null) {
      tpDateTimePickerView.setSelectedDays(this.preSelectedDays);
    }
  }

  /**
   * Set whether the date will be a departure or not
   * @param timeForDeparture true if the date is for departure, false otherwise (default is true)
   */
  public void setTimeForDeparture(final boolean timeForDeparture) {
    this.timeForDeparture = timeForDeparture;
    if (tpDateTimePickerView != null) {
      tpDateTimePickerView.setTimeForDeparture(timeForDeparture);
    }
  }
}
