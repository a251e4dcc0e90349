/*
 * Operations of the booking list screen: showing bookings, errors, empty, failure and refresh
 * states, refreshing, hiding loading, and opening one booking by project and booking id.
 */
package app.bookingui;

import com.bratanix.android.bobapp.bookinglist.presentation.exceptions.IdToCenterBookingPagerOnNotPresentException;

import pager.BookingPagerState;

public interface BookingListView {
  void showError(String message);
  void showRefreshState(int state);
  void showBookings(BookingPagerState viewModel) throws IdToCenterBookingPagerOnNotPresentException;
  void showEmptyState();
  void showFailureState(int state);
  void openBooking(String projectId, String bookingId);
  void refresh();
  void hideLoading();
}
