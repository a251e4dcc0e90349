/*
 * An activity that hosts a TPDateTimePickerView and turns its callbacks into an activity result.
 * onCreate reads the picker settings from the launching intent, using defaults for absent extras,
 * registers itself as the view's listener and then pushes the settings into the view. Each
 * dateChanged call stores a RESULT_OK result but keeps the activity open, and dateSelected stores
 * the same result and finishes. The view's cancel action and the toolbar up button both finish
 * with RESULT_CANCELED. onDestroy unregisters the activity from the view.
 */
package com.bratanix.android.common.ui.view.tpdatetimepicker;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.bratanix.android.common.R;
import com.bratanix.android.common.utils.CommonWeekDayString;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommonDateTimePickerActivity extends AppCompatActivity implements TPDateTimePickerView.OnDateSelectedListener {

  /**
   * These keys name extras read when the activity is launched; the departure flag, selected date
   * and operating days keys are also written back into the result intent.
   */
  public static final String KEY_EXTRA_DATE_FOR_DEPARTURE = "KEY_EXTRA_DATE_FOR_DEPARTURE";
  public static final String KEY_EXTRA_MIN_DATE = "KEY_EXTRA_MIN_DATE";
  public static final String KEY_EXTRA_ONLY_DATES_AFTER_MIN_DATE = "KEY_EXTRA_ONLY_DATES_AFTER_MIN_DATE";
  public static final String KEY_EXTRA_OPERATING_DAYS = "KEY_EXTRA_OPERATING_DAYS";
  public static final String KEY_EXTRA_OPERATING_DAY_MODE = "KEY_EXTRA_OPERATING_DAY_MODE";
  public static final String KEY_EXTRA_SELECTED_DATE = "KEY_EXTRA_SELECTED_DATE";

  private Date selectedDate;
  private boolean onlyDatesAfterMinDate;
  private Date minDate;
  private List<CommonWeekDayString> preSelectedDays;
  private boolean dateForDeparture;
  private boolean operatingDayMode;
  private TPDateTimePickerView tpDateTimePickerView;

  /**
   * A fresh empty intent is used, so a cancelled result carries none of the launching extras.
   */
  private void selectionCanceled() {
    final Intent resultIntent = new Intent();
    setResult(RESULT_CANCELED, resultIntent);
    finish();
  }

  @Override
  public void actionCanceled() {
    selectionCanceled();
  }

  @Override
  public void dateChanged(final Date date, final boolean rdf, final List<CommonWeekDayString> operatingDays) {
    // getIntent returns the launching intent, so the result keeps every input extra and only the
    // three keys below are overwritten. The activity stays open, so a later dateSelected or cancel
    // replaces this result.
    final Intent resultIntent = getIntent();
    resultIntent.putExtra(KEY_EXTRA_DATE_FOR_DEPARTURE, rdf);
    resultIntent.putExtra(KEY_EXTRA_SELECTED_DATE, date);
    // The list is copied into an ArrayList so the Serializable overload of putExtra applies; a
    // null list is stored as a null extra.
    resultIntent.putExtra(KEY_EXTRA_OPERATING_DAYS, operatingDays != null? new ArrayList<>(operatingDays): null);
    setResult(RESULT_OK, resultIntent);
  }

  @Override
  public void dateSelected(final Date date, final boolean rdf, final List<CommonWeekDayString> operatingDays) {
    // Same result as dateChanged, but the activity then finishes, so this is the final answer
    // returned to the caller.
    final Intent resultIntent = getIntent();
    resultIntent.putExtra(KEY_EXTRA_DATE_FOR_DEPARTURE, rdf);
    resultIntent.putExtra(KEY_EXTRA_SELECTED_DATE, date);
    resultIntent.putExtra(KEY_EXTRA_OPERATING_DAYS, operatingDays != null? new ArrayList<>(operatingDays): null);
    setResult(RESULT_OK, resultIntent);
    finish();
  }

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    final Intent dataIntent = getIntent();
    if (dataIntent != null) {
      if (dataIntent.hasExtra(KEY_EXTRA_MIN_DATE)) {
        // Without this extra minDate stays null, and null is passed on to the view.
        minDate = (Date) dataIntent.getSerializableExtra(KEY_EXTRA_MIN_DATE);
      }
      onlyDatesAfterMinDate = dataIntent.getBooleanExtra(KEY_EXTRA_ONLY_DATES_AFTER_MIN_DATE, false);
      if (dataIntent.hasExtra(KEY_EXTRA_SELECTED_DATE)) {
        selectedDate = (Date) dataIntent.getSerializableExtra(KEY_EXTRA_SELECTED_DATE);
      }
      // The departure flag defaults to true when absent, while the min-date and operating-day
      // flags default to false.
      dateForDeparture = dataIntent.getBooleanExtra(KEY_EXTRA_DATE_FOR_DEPARTURE, true);
      operatingDayMode = dataIntent.getBooleanExtra(KEY_EXTRA_OPERATING_DAY_MODE, false);
      // No hasExtra check is needed because getSerializableExtra returns null for a missing key,
      // which leaves no pre-selected days.
      preSelectedDays = (List<CommonWeekDayString>) dataIntent.getSerializableExtra(KEY_EXTRA_OPERATING_DAYS);
    }
    setContentView(R.layout.activity_date_time_picker);
    final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle(R.string.select_tp_time);
    toolbar.setSubtitle(null);
    setSupportActionBar(toolbar);
    // setSupportActionBar was just called, so the action bar is non-null here; the up arrow
    // enabled here is handled as a cancel in onOptionsItemSelected.
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    tpDateTimePickerView = (TPDateTimePickerView) findViewById(R.id.tp_date_time_picker_view);
    tpDateTimePickerView.addOnDateSelectedListener(this);
    // Falls back to the current moment when the caller passed no selected date.
    tpDateTimePickerView.setSelectedDate(selectedDate != null ? selectedDate : new Date());
    tpDateTimePickerView.setMinDate(minDate);
    tpDateTimePickerView.setOnlyDatesAfterMin(onlyDatesAfterMinDate);
    tpDateTimePickerView.setTimeForDeparture(dateForDeparture);
    tpDateTimePickerView.setOperatingDayBased(operatingDayMode);
    tpDateTimePickerView.setSelectedDays(preSelectedDays);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards the case where onCreate ended before the view was assigned.
    if (tpDateTimePickerView != null) {
      tpDateTimePickerView.removeOnDateSelectedListener(this);
    }
  }

  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    switch (item.getItemId()) {
      // The up arrow cancels the selection instead of performing normal up navigation.
      case android.R.id.home:
        selectionCanceled();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

}
