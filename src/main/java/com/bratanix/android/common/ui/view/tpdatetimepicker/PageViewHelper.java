/*
 * Connects a page's TimePicker and clock icon to a PageEventListener while tracking currentDate:
 * the day of the last date set, combined with the picker's hour and minute. Each time change
 * recomputes currentDate and reports it through dateChanged. A click on the icon reports the
 * current moment through dateChanged and then dateRequested, and moves the picker to that time.
 * setCurrentDate moves the picker to a given date's time.
 */
package com.bratanix.android.common.ui.view.tpdatetimepicker;

import android.text.format.DateFormat;
import android.view.View;
import android.widget.TimePicker;

import com.bratanix.android.common.R;

import java.util.Calendar;
import java.util.Date;

class PageViewHelper {

  public interface PageEventListener {

    public void dateChanged(Date date);

    public void dateRequested(Date date);

  }

  private TimePicker timePicker;
  private View timeIcon;
  private Date currentDate;
  private PageEventListener listener;

  public PageViewHelper(final PageEventListener listener, final View rootView) {
    this.timePicker = (TimePicker) rootView.findViewById(R.id.time_picker);
    this.timeIcon = rootView.findViewById(R.id.clock_icon);
    // Switches between 12- and 24-hour display to match the device's time format setting.
    this.timePicker.setIs24HourView(DateFormat.is24HourFormat(rootView.getContext()));
    this.listener = listener;
    init();
  }

  /**
   * The day comes from currentDate, or from today when currentDate is unset, and hour and minute
   * come from the picker, with seconds zeroed. Example: 3 May 14:20:45 with the picker on 09:05
   * gives 3 May 09:05:00.
   */
  private void computeDisplayedDate() {
    final Calendar tmpCalendar = Calendar.getInstance();
    if (currentDate != null) {
      tmpCalendar.setTime(currentDate);
    } else {
      tmpCalendar.setTime(new Date());
    }
    tmpCalendar.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
    tmpCalendar.set(Calendar.MINUTE, timePicker.getMinute());
    tmpCalendar.set(Calendar.SECOND, 0);
    currentDate = tmpCalendar.getTime();
  }

  private void init() {
    this.timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

      @Override
      public void onTimeChanged(final TimePicker view, final int hourOfDay, final int minute) {
        computeDisplayedDate();
        // The listener may be null if the constructor or setListener received null.
        if (listener != null) {
          listener.dateChanged(currentDate);
        }
      }
    });
    timeIcon.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(final View view) {
        if (timePicker != null) {
          final Calendar calendar = Calendar.getInstance();
          calendar.setTime(new Date());
          listener.dateChanged(new Date());
          listener.dateRequested(calendar.getTime());
          timePicker.setHour(calendar.get(Calendar.HOUR_OF_DAY));
          timePicker.setMinute(calendar.get(Calendar.MINUTE));
        }
      }
    });
    computeDisplayedDate();
  }

  private void setTimePicker(final Date date) {
    final Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    // currentDate is assigned before the picker moves, so any time-changed callback raised by
    // setHour or setMinute computes from the new day.
    currentDate = calendar.getTime();
    if (timePicker != null) {
      final int hour = calendar.get(Calendar.HOUR_OF_DAY);
      final int minute = calendar.get(Calendar.MINUTE);
      this.timePicker.setHour(hour);
      this.timePicker.setMinute(minute);
    }
    // Reassigning afterwards restores the exact date passed in, including the seconds that a
    // callback recompute would have zeroed.
    currentDate = calendar.getTime();
  }

  public void setCurrentDate(final Date initialSelectedDate) {
    setTimePicker(initialSelectedDate);
  }

  /**
   * Replaces the listener given to the constructor; the picker and icon handlers read this field
   * on each event.
   */
  public void setListener(final PageEventListener listener) {
    this.listener = listener;
  }
}
