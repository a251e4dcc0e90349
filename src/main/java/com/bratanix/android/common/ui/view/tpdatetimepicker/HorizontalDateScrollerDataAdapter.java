/*
 * Supplies day-by-day items for a horizontal item scroller, each pairing a text label with a Date.
 * getDefaultItems builds the first page around the selected date, getItemAfter and getItemBefore
 * step one calendar day at a time, and hasItemBefore stops backward steps at the min date while
 * forward steps are unbounded. notifyItemChanged forwards an item's date to every registered
 * listener. setSelectedDate must be called with a non-null date before getDefaultItems, which
 * passes the field straight to Calendar.setTime.
 */
package com.bratanix.android.common.ui.view.tpdatetimepicker;

import android.content.Context;

import com.bratanix.android.common.R;
import com.bratanix.android.common.ui.view.horizontalitemscroller.HorizontalItemScrollerDataAdapter;
import com.bratanix.android.common.ui.view.horizontalitemscroller.Item;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HorizontalDateScrollerDataAdapter implements HorizontalItemScrollerDataAdapter<Date> {

  /**
   * Thrown by getItemBefore when hasItemBefore refuses to step back past the min date.
   */
  public static class NoItemBeforeException extends Exception {

    public NoItemBeforeException(final String message) {
      super(message);
    }
  }

  /**
   * This is the start offset in days from the selected date. The loop adds a day before creating
   * each item, so the first item is four days before the selected date.
   */
  private static final int INDEX_PAGE_FROM_DATE_TO_CREATE = -5;

  private static final int INDEX_PAGE_SIZE_ON_CREATE = 10;

  private final DateFormat dateFormat;
  /**
   * registerListener keeps entries unique by equals.
   */
  private final ArrayList<HorizontalDateChangedListener> listeners;
  private Date minDate;
  private Date selectedDate;

  public HorizontalDateScrollerDataAdapter(final DateFormat dateFormat) {
    this.dateFormat = dateFormat;
    this.listeners = new ArrayList<>();
  }

  private Item<Date> getItemForDate(final Date date) {
    return new Item<>(dateFormat.format(date), date);
  }

  // Compares year and day of year so that days of other months are not taken for today
  private static boolean isSameDay(final Calendar first, final Calendar second) {
    return first.get(Calendar.YEAR) == second.get(Calendar.YEAR)
        && first.get(Calendar.DAY_OF_YEAR) == second.get(Calendar.DAY_OF_YEAR);
  }

  @Override
  public List<Item<Date>> getDefaultItems(final Context context) {
    final ArrayList<Item<Date>> defaultItems = new ArrayList<>();
    // Only the day moves, so every item keeps the time of day of selectedDate.
    final Calendar calendarTemp = Calendar.getInstance();
    calendarTemp.setTime(selectedDate);
    calendarTemp.add(Calendar.DATE, INDEX_PAGE_FROM_DATE_TO_CREATE);
    final Date currentDate = new Date();
    final Calendar currentCalendar = Calendar.getInstance();
    currentCalendar.setTime(currentDate);
    // Clones keep the today calendar unchanged while tomorrow and yesterday are derived from it.
    final Calendar tomorrowCalendar = (Calendar) currentCalendar.clone();
    tomorrowCalendar.add(Calendar.DATE, 1);
    final Calendar yesterdayCalendar = (Calendar) currentCalendar.clone();
    yesterdayCalendar.add(Calendar.DATE, -1);
    // Worked example: with the 10th selected and today being the 12th, the items run from the 6th
    // to the 15th. The 11th, 12th and 13th are labelled yesterday, today and tomorrow, and the
    // rest get the formatted date.
    for (int i = 0; i < INDEX_PAGE_SIZE_ON_CREATE; i++) {
      calendarTemp.add(Calendar.DATE, 1);
      if (isSameDay(calendarTemp, currentCalendar)) {
        // getItemForDate is used only for its value, which is the same instant; its formatted
        // label is replaced by the localized word.
        final Date todayDate = getItemForDate(calendarTemp.getTime()).getValue();
        defaultItems.add(new Item<>(context.getString(R.string.common_today), todayDate));
      } else if (isSameDay(calendarTemp, tomorrowCalendar)) {
        final Date tomorrowDate = getItemForDate(calendarTemp.getTime()).getValue();
        defaultItems.add(new Item<>(context.getString(R.string.common_tomorrow), tomorrowDate));
      } else if (isSameDay(calendarTemp, yesterdayCalendar)) {
        final Date yesterdayDate = getItemForDate(calendarTemp.getTime()).getValue();
        defaultItems.add(new Item<>(context.getString(R.string.common_yesterday), yesterdayDate));
      } else {
        final Date date = getItemForDate(calendarTemp.getTime()).getValue();
        defaultItems.add(new Item<>(dateFormat.format(date), date));
      }
    }
    return defaultItems;
  }

  @Override
  public Item<Date> getItemAfter(final Item<Date> item) {
    final Calendar tmpCalendar = Calendar.getInstance();
    tmpCalendar.setTime(item.getValue());
    // Calendar arithmetic rolls over month and year ends, so 31 Dec becomes 1 Jan.
    tmpCalendar.add(Calendar.DATE, 1);
    return getItemForDate(tmpCalendar.getTime());
  }

  @Override
  public Item<Date> getItemBefore(final Item<Date> item) throws NoItemBeforeException {
    if (hasItemBefore(item)) {
      final Calendar tmpCalendar = Calendar.getInstance();
      tmpCalendar.setTime(item.getValue());
      tmpCalendar.add(Calendar.DATE, -1);
      return getItemForDate(tmpCalendar.getTime());
    } else {
      throw new NoItemBeforeException("No item for date before the min authorized date can be created");
    }
  }

  @Override
  public boolean hasItemAfter(final Item<Date> item) {
    return true;
  }

  @Override
  public boolean hasItemBefore(final Item<Date> item) {
    final Calendar tmpCalendar = Calendar.getInstance();
    tmpCalendar.setTime(item.getValue());
    tmpCalendar.add(Calendar.DATE, -1);
    // A step back is allowed when the previous day is not earlier than minDate, and time of day
    // counts. With min 10th 08:00, an item on the 11th at 09:00 may go back, but one on the 11th
    // at 07:00 may not. A null minDate means there is no limit.
    return this.minDate == null || !this.minDate.after(tmpCalendar.getTime());
  }

  @Override
  public void notifyItemChanged(final Item<Date> item) {
    // Listeners are called in registration order.
    for (final HorizontalDateChangedListener listener : listeners) {
      listener.notifiedDateChanged(item.getValue());
    }
  }

  public void registerListener(final HorizontalDateChangedListener listener) {
    if (!listeners.contains(listener)) {
      listeners.add(listener);
    }
  }

  public void setMinDate(final Date minDate) {
    this.minDate = minDate;
  }

  public void setSelectedDate(final Date selectedDate) {
    this.selectedDate = selectedDate;
  }
}
