package app.bookingui;

import com.bratanix.android.bobapp.bookinglist.presentation.exceptions.IdToCenterBookingPagerOnNotPresentException;

import pager.BookingPagerState;

/**
 * Screen operations presenters drive; showBookings can fail when the booking to centre on is not
 * in the list.
 */
public interface BookingListView {
  void showTitle(String type);
  void setCurrentPage(int position);
  void showBookings(BookingPagerState viewModel) throws IdToCenterBookingPagerOnNotPresentException;
  void showEmptyState();
  void selectPage(int position);
  void openBooking(String projectId, String bookingId);
  void refresh();
  void hideLoading();
}
